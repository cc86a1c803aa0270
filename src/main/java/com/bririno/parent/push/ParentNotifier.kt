package com.bririno.parent.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.bririno.parent.R

/** The app's notification channel for alerts about the child's phone. */
class ParentNotifier(private val context: Context) {

    /** Creates (or renames, on a language change) the alerts channel; safe to call on every start. */
    fun createChannel() {
        val channel = NotificationChannel(
            CHANNEL_ALERTS,
            context.getString(R.string.push_channel_alerts),
            NotificationManager.IMPORTANCE_HIGH,
        )
        context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
    }

    companion object {
        const val CHANNEL_ALERTS = "alerts"
    }
}
