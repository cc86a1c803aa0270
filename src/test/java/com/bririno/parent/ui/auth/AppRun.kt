package com.bririno.parent.ui.auth

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.bririno.parent.MainActivity
import com.bririno.parent.R
import com.bririno.parent.ServiceLocator
import com.bririno.parent.stubs.FamilyApiServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The app as its user starts it: MainActivity against a fresh family API stand-in and an empty
 * session (then what [setUp] stores), run until the splash has routed.
 */
internal class AppRun(setUp: suspend () -> Unit = {}) {
    val server = FamilyApiServer.start().apply { reset() }
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    val activity: MainActivity get() = controller.get()

    init {
        // The host starts each run as a fresh install (stubs/RobolectricHostStandIns).
        runBlocking { setUp() }
        controller.setup()
        until { activity.navController.currentDestination?.id != R.id.splashFragment }
    }

    val destination: Int? get() = activity.navController.currentDestination?.id

    /** The screen shown now. */
    val screen: Fragment
        get() = (activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    fun <T : View> view(id: Int): T = screen.requireView().findViewById(id)

    /** Clicks [id] on the shown screen, past the double-tap guard, and lets the app run. */
    fun click(id: Int) {
        idle(1_000)
        view<View>(id).performClick()
        idle()
    }

    /** Types [text] into the edit text [id]. */
    fun type(id: Int, text: String) = view<EditText>(id).setText(text)

    /** The text of the snackbar on screen, if one is. */
    fun snackbar(): String? = activity.window.decorView
        .findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /** Runs the main looper [millis] further (coroutine delays and timers included). */
    fun idle(millis: Long = 50) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Runs the app until [done] holds; the network and DataStore work on threads of their own. */
    fun until(done: () -> Boolean) {
        repeat(300) {
            idle(100)
            if (done()) return
            // Real time for the network and DataStore threads, so a slow machine is not a failure.
            Thread.sleep(50)
        }
        fail("Timed out; on ${activity.resources.getResourceEntryName(destination ?: R.id.splashFragment)}")
    }

    /** Runs [block] with the phone's network off, then turns it back on. */
    fun offline(block: () -> Unit) {
        val manager = activity.getSystemService(ConnectivityManager::class.java)
        val connected = manager.activeNetworkInfo
        shadowOf(manager).setActiveNetworkInfo(null)
        block()
        shadowOf(manager).setActiveNetworkInfo(connected)
    }

    /** Ends the activity inside its own test, so no screen of it is torn down in the next one. */
    fun close() {
        controller.pause().stop().destroy()
        idle()
    }

    companion object {
        /** A session that has passed the device role, onboarding and consent. */
        suspend fun firstRunDone() = ServiceLocator.session.run {
            setDeviceRoleChosen()
            setOnboardingDone()
            setConsentAccepted()
        }
    }
}
