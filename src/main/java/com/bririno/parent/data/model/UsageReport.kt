package com.bririno.parent.data.model

/** Child screen-time report over a [range], with per-bar and per-app usage. */
data class UsageReport(
    val range: UsageRange,
    val bars: List<UsageBar>,
    val totalMinutes: Int,
    val apps: List<AppUsage>,
) {
    /**
     * Integer division truncates, so 95 minutes over 2 bars gives 47.
     */
    val averageMinutes: Int get() = if (bars.isEmpty()) 0 else totalMinutes / bars.size
}
