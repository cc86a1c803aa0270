package com.bririno.parent.data.model

/** One bar in the usage chart. */
data class UsageBar(
    val startAt: Long,
    val minutes: Int,
)
