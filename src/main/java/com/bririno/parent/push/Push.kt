package com.bririno.parent.push

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await

/**
 * Push messaging (Firebase Cloud Messaging). It is available only in a build that carries a
 * Firebase configuration (the `google_app_id` resource the google-services plugin writes); without
 * one, as in this build, push is off: [enabled] stays false and there is no token.
 */
object Push {
    /** True once [init] found a Firebase configuration. */
    var enabled: Boolean = false
        private set

    fun init(context: Context) {
        // initializeApp gives null when the build has no Firebase options.
        enabled = FirebaseApp.getApps(context).isNotEmpty() || FirebaseApp.initializeApp(context) != null
    }

    /** This device's push token, or null when push is off. */
    suspend fun token(): String? = if (enabled) FirebaseMessaging.getInstance().token.await() else null
}
