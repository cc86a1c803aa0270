package com.bririno.parent.data.model

/**
 * A child's device as the parent sees it.
 */
data class ChildDevice(
    val id: String,
    val childName: String,
    val deviceModel: String,
    val type: DeviceType,
    val tone: Int,
    val isOnline: Boolean,
    val lastSeenAt: Long,
    val batteryPercent: Int,
    val isCharging: Boolean,
    val parents: List<ParentLink>,
    val permissions: List<PermissionStatus>,
    /** Most parents one device may be linked to. */
    val maxParents: Int = DEFAULT_MAX_PARENTS,
) {
    /**
     * Empty childName yields an empty initial, not a placeholder letter.
     */
    val initial: String get() = childName.take(1).uppercase()
    /**
     * Only features listed in permissions can appear here; a feature with no entry is not reported
     * missing.
     */
    val missingPermissions: List<Feature>
        get() = permissions.filter { !it.granted }.map { it.feature }

    companion object {
        const val DEFAULT_MAX_PARENTS = 5
    }
}
