package com.bririno.parent.ui.home

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.bririno.parent.R
import com.bririno.parent.ServiceLocator
import com.bririno.parent.data.model.ActivityType
import com.bririno.parent.stubs.FamilyApiServer
import com.bririno.parent.ui.activity.device
import com.bririno.parent.ui.activity.signedIn
import com.bririno.parent.ui.activity.texts
import com.bririno.parent.ui.auth.AppRun
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class HomeTest {

    private lateinit var app: AppRun

    @After
    fun close() = app.close()

    @Test
    fun showsTheChildsSummaryAndApproveClearsThePendingRequest() {
        app = signedIn { d ->
            reportAppUse(d, "com.whatsapp", "WhatsApp", "social", 40)
            reportLocation(d, -6.19642, 106.83265, "Jl. Kenanga No. 12", 12)
            requestMoreTime(d, 30, "Homework")
        }
        val home = app.screen as HomeFragment
        val b = home.binding
        app.until { b.timeRequestBanner.root.isVisible }
        assertEquals("Hi, Sari", b.greeting.text.toString())
        assertTrue(texts(home).containsAll(listOf("40 min", "WhatsApp", "Jl. Kenanga No. 12", "Opened WhatsApp")))

        app.idle(1_000)
        b.timeRequestBanner.root.performClick()
        app.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.until { !b.timeRequestBanner.root.isVisible }
        app.until { app.snackbar() == app.activity.getString(R.string.time_request_approved) }
        val timeline = runBlocking { ServiceLocator.familyRepository.timeline(app.device) }
        assertTrue(timeline.any { it.type == ActivityType.TIME_GRANTED && it.durationMinutes == 30 })
    }

    @Test
    fun aReviewAccountSeesTheDemoFamily() {
        app = AppRun {
            AppRun.firstRunDone()
            FamilyApiServer.start().addAccount("Reviewer", "review@example.com", "rahasia123", reviewMode = true)
            ServiceLocator.authRepository.login("review@example.com", "rahasia123")
        }
        app.until { app.destination == R.id.homeFragment }
        // The server pairs no child with this account: "Rafi" is the demo repository's.
        app.until { app.activity.findViewById<TextView>(R.id.switcherName).text == "Rafi" }
    }

    @Test
    fun aQuickActionOpensTheLiveTabOnItsPage() {
        app = signedIn()
        app.click(R.id.actionSnapshot)
        app.until { app.destination == R.id.liveTabFragment }
        app.until { app.view<ViewPager2>(R.id.pager).currentItem == 3 }
    }
}
