/*
 * STAND-IN (test scope only): Firebase Cloud Messaging and the phone's Google Play services, which
 * mint this install's push token. Neither is rebuilt. Two Robolectric shadows (listed in
 * src/test/resources/robolectric.properties) stand in where they are reached; FirebaseApp,
 * FirebaseMessaging.getToken(), its token store and its sync run as served:
 * - [FirebaseOptionsStandIn]: the Firebase configuration that a build's google-services resources
 *   would give, so FirebaseApp.initializeApp(context) starts. It also lists the library registrars
 *   that the merged manifest's ComponentDiscoveryService would name, as this build merges no
 *   library manifest.
 * - [PlayServicesRegistrationStandIn]: Play services' registration, which gives each install a
 *   token of its own.
 * [reset] forgets the last install's Firebase app and stored token (a fresh install per run).
 */
package com.bririno.parent.stubs

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.components.ComponentDiscoveryService
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.messaging.FirebaseMessaging
import java.util.UUID
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * reset drops Firebase app instances and, by reflection, the messaging store; options adds the
 * discovery service, carrying each listed registrar, to the shadow package manager, then returns
 * fixed options.
 */
object FirebaseMessagingStandIn {
    /** The registrars in the firebase-common, -installations, -datatransport and -messaging manifests. */
    private val REGISTRARS = listOf(
        "com.google.firebase.FirebaseCommonKtxRegistrar",
        "com.google.firebase.installations.FirebaseInstallationsKtxRegistrar",
        "com.google.firebase.installations.FirebaseInstallationsRegistrar",
        "com.google.firebase.datatransport.TransportRegistrar",
        "com.google.firebase.messaging.FirebaseMessagingKtxRegistrar",
        "com.google.firebase.messaging.FirebaseMessagingRegistrar",
    )

    fun reset() {
        FirebaseApp.clearInstancesForTest()
        FirebaseMessaging::class.java.getDeclaredMethod("clearStoreForTest").apply { isAccessible = true }.invoke(null)
    }

    internal fun options(context: Context): FirebaseOptions {
        shadowOf(context.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = context.packageName
            name = ComponentDiscoveryService::class.java.name
            metaData = Bundle().apply {
                REGISTRARS.forEach { putString("com.google.firebase.components:$it", ComponentRegistrar::class.java.name) }
            }
        })
        return FirebaseOptions.Builder()
            .setApplicationId("1:100000000000:android:0000000000000000")
            .setGcmSenderId("100000000000")
            .setProjectId("parent-stand-in")
            .setApiKey("stand-in")
            .build()
    }
}

@Implements(FirebaseOptions::class)
class FirebaseOptionsStandIn {
    companion object {
        /**
         * Unlike the library, which reads string resources and gives null without an app id, this
         * always returns fixed options and also registers a service.
         */
        @Implementation
        @JvmStatic
        fun fromResource(context: Context): FirebaseOptions = FirebaseMessagingStandIn.options(context)
    }
}

@Implements(className = "com.google.firebase.messaging.GmsRegistrationClient")
class PlayServicesRegistrationStandIn {
    /** A new token, as Play services registers this install; FirebaseMessaging keeps it. */
    @Implementation
    fun register(): Task<String> = Tasks.forResult("stand-in:" + UUID.randomUUID())
}
