package com.bririno.parent.data.model

/** Which kind of event an activity-feed item is. */
enum class ActivityType {
    /**
     * Renaming or reordering these constants changes their name() or ordinal, so any value saved
     * by either stops matching.
     */
    APP_OPENED, APP_INSTALLED, LIMIT_REACHED, BLOCKED_APP_ATTEMPT,
    ARRIVED, LEFT,
    PHONE_UNLOCKED, BEDTIME_STARTED,
    SCREEN_VIEWED, CAMERA_VIEWED, SNAPSHOT_TAKEN, LOCATION_REQUESTED,
    /** Budget / daily limit created or changed. */
    LIMIT_CHANGED,
    /** A specific app put on the block list. */
    APP_BLOCKED, APP_UNBLOCKED,
    /** Time request approved or declined. */
    TIME_GRANTED, TIME_DECLINED,
}
