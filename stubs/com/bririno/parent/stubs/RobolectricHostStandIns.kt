/*
 * STAND-IN HOOK (test scope only): Robolectric loads this plugin (listed in
 * src/test/resources/META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin)
 * before every application it sets up, in tests and in the start alike. It installs the
 * AndroidKeyStore stand-in and starts the family API stand-in, pointing the app at it, so no run
 * reaches the real keystore or the real server.
 */
package com.bririno.parent.stubs

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

class RobolectricHostStandIns : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        AndroidKeyStoreStandIn.install()
        FamilyApiServer.start()
    }
}
