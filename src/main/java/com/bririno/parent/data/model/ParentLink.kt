package com.bririno.parent.data.model

/**
 * An account linked to the same child.
 */
data class ParentLink(
    val id: String,
    val name: String,
    val isYou: Boolean,
    val linkedAt: Long,
)
