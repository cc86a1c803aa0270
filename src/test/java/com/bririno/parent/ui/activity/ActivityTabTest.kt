package com.bririno.parent.ui.activity

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.bririno.parent.R
import com.bririno.parent.ui.auth.AppRun
import com.bririno.parent.utilities.Formatters
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class ActivityTabTest {

    private lateinit var app: AppRun

    @After
    fun close() = app.close()

    @Test
    fun timelineGroupsEntriesUnderDayHeaders() {
        val now = System.currentTimeMillis()
        app = signedIn { d ->
            reportAppUse(d, "com.roblox.client", "Roblox", "game", 40)
            advanceClock(DAY)
            reportAppUse(d, "com.google.android.youtube", "YouTube", "video", 30)
        }
        val page = app.open<TimelineFragment>(R.string.nav_activity, R.id.activityTabFragment, 0)
        val s = app.activity
        val roblox = s.getString(R.string.act_app_opened, "Roblox")
        app.until { roblox in texts(page) }

        val rows = texts(page)
        val later = Formatters.dayHeader(s, now + DAY)
        val earlier = Formatters.dayHeader(s, now)
        assertEquals(1, rows.count { it == later })
        assertEquals(1, rows.count { it == earlier })
        assertTrue(rows.indexOf(later) < rows.indexOf(s.getString(R.string.act_app_opened, "YouTube")))
        assertTrue(rows.indexOf(s.getString(R.string.act_app_opened, "YouTube")) < rows.indexOf(earlier))
        assertTrue(rows.indexOf(earlier) < rows.indexOf(roblox))
    }

    @Test
    fun notificationsAreListedNewestFirst() {
        app = signedIn { d ->
            reportNotification(d, "com.whatsapp", "WhatsApp", "Ibu", "Jangan lupa makan siang")
            reportNotification(d, "com.instagram.android", "Instagram", "rafi_22", "Suka foto kamu")
        }
        val page = app.open<NotificationsFragment>(R.string.nav_activity, R.id.activityTabFragment, 1)
        app.until { "Jangan lupa makan siang" in texts(page) }

        val rows = texts(page)
        assertTrue(app.activity.getString(R.string.notifications_note) in rows)
        assertEquals(listOf("Instagram", "rafi_22", "Suka foto kamu", "WhatsApp", "Ibu", "Jangan lupa makan siang"),
            rows.filter { it in setOf("Instagram", "rafi_22", "Suka foto kamu", "WhatsApp", "Ibu", "Jangan lupa makan siang") })
    }

    @Test
    fun dailyUsageSwitchesBetweenTodayAndWeek() {
        app = signedIn { d ->
            reportAppUse(d, "com.roblox.client", "Roblox", "game", 60)
            advanceClock(DAY)
            reportAppUse(d, "com.google.android.youtube", "YouTube", "video", 30)
            reportAppUse(d, "com.duolingo", "Duolingo", "education", 15)
        }
        val page = app.open<DailyUsageFragment>(R.string.nav_activity, R.id.activityTabFragment, 2)
        val b = page.binding
        val s = app.activity
        fun rows(list: LinearLayout) = list.children.map { it.findViewById<TextView>(R.id.name).text.toString() }.toList()
        app.until { b.totalValue.text == Formatters.duration(s, 45) }
        assertEquals(listOf("YouTube", "Duolingo"), rows(b.appList))

        app.click(R.id.rangeWeek)
        app.until { b.totalValue.text == Formatters.duration(s, 105) }
        assertEquals(listOf("Roblox", "YouTube", "Duolingo"), rows(b.appList))
        // The busiest day is preselected; tapping today's bar shows today's minutes.
        assertTrue(b.selected.text.endsWith(Formatters.duration(s, 60)))
        b.chart.select(6)
        assertTrue(b.selected.text.endsWith(Formatters.duration(s, 45)))
    }

    @Test
    fun lockedPlanShowsLockedPanelUntilThePlanIsRechecked() {
        app = signedIn { d ->
            reportAppUse(d, "com.roblox.client", "Roblox", "game", 40)
            endTrial(PARENT)
        }
        val page = app.open<TimelineFragment>(R.string.nav_activity, R.id.activityTabFragment, 0)
        val s = app.activity
        app.until { s.getString(R.string.state_locked_title) in texts(page) }
        assertTrue(s.getString(R.string.action_refresh_plan) in texts(page))

        app.server.setPaidPlan(PARENT, "Premium")
        app.idle(1_000)
        page.requireView().findViewById<TextView>(R.id.stateAction).performClick()
        app.until { s.getString(R.string.act_app_opened, "Roblox") in texts(page) }
    }
}
