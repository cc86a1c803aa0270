package com.bririno.parent.data.model

/** Request for more time, in [minutes], with an optional [message]. */
data class TimeRequest(
    val id: String,
    val minutes: Int,
    val message: String?,
    val at: Long,
)
