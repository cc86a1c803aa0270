package com.bririno.parent.data.model

/**
 * One row of the activity feed, of kind [ActivityType].
 */
data class ActivityItem(
    val id: String,
    val type: ActivityType,
    val at: Long,
    val subject: String,
    val durationMinutes: Int? = null,
    /** True when the parent themselves triggered this event. */
    val actorIsYou: Boolean = false,
    val actorName: String? = null,
)
