package com.bririno.parent.data.model

/**
 * Pairs one Feature with whether its permission is currently granted.
 */
data class PermissionStatus(
    val feature: Feature,
    /** Whether the permission for [feature] is granted. */
    val granted: Boolean,
)
