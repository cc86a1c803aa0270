package com.bririno.parent.ui.control

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bririno.parent.R
import com.bririno.parent.ServiceLocator
import com.bririno.parent.ui.activity.device
import com.bririno.parent.ui.activity.open
import com.bririno.parent.ui.activity.shown
import com.bririno.parent.ui.activity.signedIn
import com.bririno.parent.ui.auth.AppRun
import com.google.android.material.chip.Chip
import com.google.android.material.materialswitch.MaterialSwitch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class ControlTabTest {

    private lateinit var app: AppRun

    @After
    fun close() = app.close()

    /** The app rows shown in [list]: name and, when shown, badge text. */
    private fun rows(list: RecyclerView) = shown(list).filter { it.id == R.id.appLogo }.map { (it.parent as View) }
        .map { row ->
            val badge = row.findViewById<TextView>(R.id.badge)
            row.findViewById<TextView>(R.id.name).text.toString() to badge.text.toString().takeIf { badge.isVisible }
        }

    @Test
    fun screenTimeEditsLimitAndBedtimeAndSavesThemOnTheServer() {
        app = signedIn { d -> reportAppUse(d, "com.google.android.youtube", "YouTube", "video", 30) }
        val page = app.open<ScreenTimeFragment>(R.string.nav_control, R.id.controlTabFragment, 0)
        val b = page.binding
        app.until { b.usedValue.text.isNotEmpty() }
        assertFalse(b.save.isEnabled)

        b.limitSwitch.performClick()
        app.idle()
        // A tap a quarter along the slider.
        val x = b.limitSlider.width / 4f
        val y = b.limitSlider.height / 2f
        val t = SystemClock.uptimeMillis()
        b.limitSlider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        b.limitSlider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        val limit = b.limitSlider.value.toInt()
        assertNotEquals(120, limit)

        b.bedtimeSwitch.performClick()
        app.idle()
        assertTrue(b.bedtimeGroup.isShown && b.save.isEnabled)

        app.click(R.id.save)
        app.until { app.snackbar() == app.activity.getString(R.string.screen_time_saved, "Rafi") }
        val stored = runBlocking { ServiceLocator.familyRepository.screenTime(app.device) }
        assertEquals(listOf(true, limit, true), listOf(stored.dailyLimitEnabled, stored.dailyLimitMinutes, stored.bedtimeEnabled))
        assertFalse(b.save.isEnabled)
    }

    @Test
    fun appBlockerFiltersAndBlocksAndRollsBackAFailedToggle() {
        app = signedIn { d ->
            reportAppUse(d, "com.roblox.client", "Roblox", "game", 20)
            reportAppUse(d, "com.google.android.youtube", "YouTube", "video", 30)
            reportAppUse(d, "com.mojang.minecraftpe", "Minecraft", "game", 5)
        }
        val page = app.open<AppBlockerFragment>(R.string.nav_control, R.id.controlTabFragment, 1)
        val b = page.binding
        fun names() = rows(b.list).map { it.first }
        app.until { names().size == 3 }
        assertEquals(listOf("Minecraft", "Roblox", "YouTube"), names())

        app.type(R.id.search, "rob")
        app.until { names() == listOf("Roblox") }
        app.type(R.id.search, "")
        shown(b.categories).filterIsInstance<Chip>().first { it.text == app.activity.getString(R.string.category_game) }.performClick()
        app.until { names() == listOf("Minecraft", "Roblox") }

        // Blocking reaches the server; a blocked app ranks first.
        fun toggle(name: String) = shown(b.list).filter { it.id == R.id.appLogo }.map { it.parent as View }
            .first { it.findViewById<TextView>(R.id.name).text == name }.findViewById<MaterialSwitch>(R.id.toggle)
        toggle("Roblox").performClick()
        app.until { app.snackbar() == app.activity.getString(R.string.blocker_blocked, "Roblox", "Rafi") }
        assertEquals(listOf("Roblox", "Minecraft"), names())
        fun blocked() = runBlocking { ServiceLocator.familyRepository.apps(app.device) }.filter { it.isBlocked }.map { it.name }
        assertEquals(listOf("Roblox"), blocked())

        // Offline, the toggle is rolled back.
        app.offline {
            toggle("Minecraft").performClick()
            app.until { app.snackbar() == app.activity.getString(R.string.error_offline_short) }
            assertFalse(toggle("Minecraft").isChecked)
        }
        assertEquals(listOf("Roblox"), blocked())
    }

    @Test
    fun appTrackingRanksByWeeklyMinutesWithBadges() {
        app = signedIn { d ->
            reportAppUse(d, "com.mojang.minecraftpe", "Minecraft", "game", 10)
            reportAppUse(d, "com.roblox.client", "Roblox", "game", 25)
            reportAppUse(d, "com.google.android.youtube", "YouTube", "video", 50)
        }
        runBlocking { ServiceLocator.familyRepository.setAppBlocked(app.device, "com.roblox.client", true) }
        val page = app.open<AppTrackingFragment>(R.string.nav_control, R.id.controlTabFragment, 2)
        val list = page.binding.list
        app.until { rows(list).size == 3 }
        val s = app.activity
        assertEquals(
            listOf("YouTube" to s.getString(R.string.tracking_new), "Roblox" to s.getString(R.string.app_blocked_label), "Minecraft" to s.getString(R.string.tracking_new)),
            rows(list),
        )
    }
}
