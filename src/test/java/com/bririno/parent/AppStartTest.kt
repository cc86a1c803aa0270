/*
 * Launches MainActivity through AppRun and checks where navigation lands and what the screen shows
 * in four start situations: a first launch, a signed-in account with one or two paired children,
 * and a session whose tokens have run out. signIn prepares the stored flags, a FamilyApiServer
 * account and the login inside AppRun's setup block, then waits for home; later checks poll with
 * until because data arrives asynchronously.
 */
package com.bririno.parent

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bririno.parent.stubs.FamilyApiServer
import com.bririno.parent.ui.auth.AppRun
import com.bririno.parent.ui.common.DeviceSwitcherSheet
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's start through MainActivity, against the family API stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private lateinit var app: AppRun

    @After
    fun close() = app.close()

    @Test
    fun firstLaunchRoutesToDeviceRole() {
        // No setup block: nothing is stored, so the first screen is the device-role choice.
        app = AppRun()
        assertEquals(R.id.deviceRoleFragment, app.destination)
        assertFalse(app.activity.findViewById<View>(R.id.bottomNav).isShown)
    }

    @Test
    fun signedInWithPairedDeviceOpensHomeWithBottomBar() {
        signIn("Rafi")
        assertTrue(app.activity.findViewById<View>(R.id.bottomNav).isShown)
        // The switcher's name fills in after the device list loads, so it is polled rather than
        // read once.
        app.until { app.activity.findViewById<TextView>(R.id.switcherName).text == "Rafi" }
    }

    @Test
    fun switchingDeviceInTheSheetSelectsItEverywhere() {
        signIn("Rafi", "Nina")
        app.activity.findViewById<View>(R.id.deviceSwitcher).performClick()
        var nina: View? = null
        // The sheet's list binds its rows after it opens, and only rows with a bound view holder
        // can be found, so the search repeats until the row with the second child's name is there.
        app.until {
            val list = app.activity.supportFragmentManager.findFragmentByTag(DeviceSwitcherSheet.TAG)
                ?.view?.findViewById<RecyclerView>(R.id.list)
            nina = (0 until (list?.adapter?.itemCount ?: 0)).mapNotNull { list!!.findViewHolderForAdapterPosition(it)?.itemView }
                .firstOrNull { it.findViewById<TextView>(R.id.name).text == "Nina" }
            nina != null
        }
        nina!!.performClick()
        app.until { app.activity.findViewById<TextView>(R.id.switcherName).text == "Nina" }
        // Picking a row also closes the sheet, so its fragment tag disappears from the manager.
        app.until { app.activity.supportFragmentManager.findFragmentByTag(DeviceSwitcherSheet.TAG) == null }
    }

    @Test
    fun expiredSessionReturnsToLogin() {
        signIn("Rafi")
        // Past both tokens' lifetime: the next call is refused and the refresh too.
        app.server.advanceClock(31L * 24 * 60 * 60 * 1000)
        // The refresh makes the refused call that sets off session expiry.
        ServiceLocator.familyRepository.refresh()
        app.until { app.destination == R.id.loginFragment }
        // No earlier entry: the back stack is cleared, so Back can't return to signed-in screens.
        assertNull(app.activity.navController.previousBackStackEntry)
        assertNull(runBlocking { ServiceLocator.session.current().account })
        assertFalse(app.activity.findViewById<View>(R.id.bottomNav).isShown)
        val shown = ArrayList<View>()
        // The expiry message has to be visible text somewhere in the window.
        app.activity.window.decorView.findViewsWithText(shown, app.activity.getString(R.string.error_session_expired), View.FIND_VIEWS_WITH_TEXT)
        assertTrue(shown.isNotEmpty())
    }

    /** An account past role, onboarding and consent, signed in with these children paired, on home. */
    private fun signIn(vararg children: String) {
        // The block prepares what AppRun needs at launch: the finished first-run flags, a server
        // account with one child per given name, and a completed login.
        app = AppRun {
            AppRun.firstRunDone()
            val server = FamilyApiServer.start()
            server.addAccount("Sari", "sari@example.com", "rahasia123")
            children.forEach { server.addChild("sari@example.com", it) }
            ServiceLocator.authRepository.login("sari@example.com", "rahasia123")
        }
        app.until { app.destination == R.id.homeFragment }
    }
}
