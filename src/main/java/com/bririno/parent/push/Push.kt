package com.bririno.parent.push

import android.content.Context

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
        enabled = context.resources.getIdentifier("google_app_id", "string", context.packageName) != 0
    }

    /**
     * This device's push token, or null when push is off. This build has no Firebase messaging
     * client, so there is no token to fetch.
     */
    suspend fun token(): String? = null
}
