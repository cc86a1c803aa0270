package com.bririno.parent.data.model

/**
 * What one child is doing in one of their apps.
 */
data class AppUsage(
    val packageName: String,
    val name: String,
    val category: AppCategory,
    val tone: Int,
    val minutesToday: Int,
    val minutesWeek: Int,
    val opensToday: Int,
    val installedAt: Long,
    val isBlocked: Boolean,
)
