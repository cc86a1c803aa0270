package com.bririno.parent.data.model

/**
 * Screen time settings: daily limit and bedtime, in minutes.
 */
data class ScreenTimeConfig(
    val usedTodayMinutes: Int,
    /** Daily limit. */
    val dailyLimitEnabled: Boolean,
    val dailyLimitMinutes: Int,
    /** Bedtime window. */
    val bedtimeEnabled: Boolean,
    val bedtimeStartMinute: Int,
    val bedtimeEndMinute: Int,
    /**
     * Extra minutes granted by the parent for today.
     * Added to the effective limit; bedtime is unchanged.
     */
    val bonusTodayMinutes: Int = 0,
) {
    /** Effective limit = base limit + today's parent bonus. */
    val effectiveLimitMinutes: Int get() = dailyLimitMinutes + bonusTodayMinutes
}
