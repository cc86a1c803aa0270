package com.bririno.parent

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bririno.parent.data.remote.ApiAuthRepository
import com.bririno.parent.stubs.FamilyApiServer
import com.bririno.parent.ui.common.DeviceSwitcherSheet
import com.bririno.parent.utilities.datastore.sessionDataStore
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The app's start through MainActivity, against the family API stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val server = FamilyApiServer.start().apply { reset() }

    private var controller: ActivityController<MainActivity>? = null

    /**
     * ServiceLocator and its session store outlive a test: each one starts signed out, on a fresh
     * install, and leaves none of its state to the next.
     */
    @Before
    @After
    fun freshInstall() {
        controller?.pause()?.stop()?.destroy()
        runBlocking {
            (ServiceLocator.authRepository as ApiAuthRepository).clearLocal()
            ApplicationProvider.getApplicationContext<ParentApp>().sessionDataStore.edit { it.clear() }
        }
    }

    @Test
    fun firstLaunchRoutesToDeviceRole() {
        val activity = launch()
        awaitDestination(activity, R.id.deviceRoleFragment)
        assertFalse(activity.findViewById<View>(R.id.bottomNav).isShown)
    }

    @Test
    fun signedInWithPairedDeviceOpensHomeWithBottomBar() {
        signIn("Rafi")
        val activity = launch()
        awaitDestination(activity, R.id.homeFragment)
        assertTrue(activity.findViewById<View>(R.id.bottomNav).isShown)
        await { activity.findViewById<TextView>(R.id.switcherName).text == "Rafi" }
    }

    @Test
    fun switchingDeviceInTheSheetSelectsItEverywhere() {
        signIn("Rafi", "Nina")
        val activity = launch()
        awaitDestination(activity, R.id.homeFragment)
        activity.findViewById<View>(R.id.deviceSwitcher).performClick()
        val sheet = await { activity.supportFragmentManager.findFragmentByTag(DeviceSwitcherSheet.TAG)?.view }
        val list = sheet.findViewById<RecyclerView>(R.id.list)
        val nina = await {
            (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
                .firstOrNull { it.findViewById<TextView>(R.id.name).text == "Nina" }
        }
        nina.performClick()
        await { activity.findViewById<TextView>(R.id.switcherName).text == "Nina" }
        await { activity.supportFragmentManager.findFragmentByTag(DeviceSwitcherSheet.TAG) == null }
    }

    @Test
    fun expiredSessionReturnsToLogin() {
        signIn("Rafi")
        val activity = launch()
        awaitDestination(activity, R.id.homeFragment)
        // Past both tokens' lifetime: the next call is refused and the refresh too.
        server.advanceClock(31L * 24 * 60 * 60 * 1000)
        ServiceLocator.familyRepository.refresh()
        awaitDestination(activity, R.id.loginFragment)
        assertNull(activity.navController.previousBackStackEntry)
        assertNull(runBlocking { ServiceLocator.session.current().account })
        assertFalse(activity.findViewById<View>(R.id.bottomNav).isShown)
        val shown = ArrayList<View>()
        activity.window.decorView.findViewsWithText(shown, activity.getString(R.string.error_session_expired), View.FIND_VIEWS_WITH_TEXT)
        assertTrue(shown.isNotEmpty())
    }

    /** An account past role, onboarding and consent, signed in with these children paired. */
    private fun signIn(vararg children: String): Unit = runBlocking {
        server.addAccount("Sari", "sari@example.com", "rahasia123")
        children.forEach { server.addChild("sari@example.com", it) }
        ServiceLocator.session.setDeviceRoleChosen()
        ServiceLocator.session.setOnboardingDone()
        ServiceLocator.session.setConsentAccepted()
        ServiceLocator.authRepository.login("sari@example.com", "rahasia123")
        Unit
    }

    private fun launch(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).also { controller = it }.setup().get()

    private fun awaitDestination(activity: MainActivity, id: Int) {
        await { activity.navController.currentDestination?.id == id }
    }

    /** Runs the main looper (and lets the app's background work run) until [value] gives a result. */
    private fun <T : Any> await(value: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            value()?.takeIf { it != false }?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("Timed out")
    }
}
