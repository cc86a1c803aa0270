/*
 * Reports whether the active network is connected, through the deprecated NetworkInfo API, hence
 * the suppression; no ConnectivityManager or no active network both give false.
 */
package com.bririno.parent.utilities

import android.content.Context
import android.net.ConnectivityManager

/** Whether the device has a connected network. */
object Connectivity {
    @Suppress("DEPRECATION")
    fun isOnline(context: Context): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }
}
