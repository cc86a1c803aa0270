package com.bririno.parent.data.model

/**
 * A notification captured on the child's phone.
 */
data class NotificationItem(
    val id: String,
    val appName: String,
    val appTone: Int,
    val title: String,
    val text: String,
    val at: Long,
)
