/*
 * STAND-IN HOOK (test scope only): Robolectric loads this plugin (listed in
 * src/test/resources/META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin)
 * before every application it sets up, in tests and in the start alike. It installs the
 * AndroidKeyStore stand-in and starts the family API stand-in, pointing the app at it, so no run
 * reaches the real keystore or the real server. Each run starts as a fresh install: ServiceLocator
 * and its stores, and Firebase's app and token store, outlive an application in this JVM, so the
 * last run's session and token are cleared first (the Firebase stand-in's shadows are listed in
 * robolectric.properties).
 */
package com.bririno.parent.stubs

import androidx.datastore.preferences.core.edit
import com.bririno.parent.ServiceLocator
import com.bririno.parent.data.remote.ApiAuthRepository
import com.bririno.parent.utilities.datastore.sessionDataStore
import kotlinx.coroutines.runBlocking
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

class RobolectricHostStandIns : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        AndroidKeyStoreStandIn.install()
        FirebaseMessagingStandIn.reset()
        FamilyApiServer.start()
        val app = try {
            ServiceLocator.app
        } catch (e: UninitializedPropertyAccessException) {
            return // the first run in this JVM
        }
        runBlocking {
            (ServiceLocator.authRepository as ApiAuthRepository).clearLocal()
            app.sessionDataStore.edit { it.clear() }
        }
    }
}
