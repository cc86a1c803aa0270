package com.bririno.parent.data.model

/** Aggregated data the home screen consumes. */
data class HomeSummary(
    val device: ChildDevice,
    val screenTime: ScreenTimeConfig,
    val topApps: List<AppUsage>,
    val lastLocation: LocationPoint?,
    val recentActivity: List<ActivityItem>,
    val pendingRequest: TimeRequest? = null,
)
