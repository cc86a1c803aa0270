/*
 * Walks the first-run flow: the role choice, the child's download page, the three onboarding
 * pages, the consent screen and its read-only form. Each test checks both the screen reached and
 * what the session stores at the end. Each test builds its own AppRun, which the @After method
 * closes.
 */
package com.bririno.parent.ui.onboarding

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.bririno.parent.R
import com.bririno.parent.ServiceLocator
import com.bririno.parent.ui.auth.AppRun
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirstRunTest {

    private lateinit var app: AppRun

    @After
    fun close() = app.close()

    @Test
    fun childDeviceIsSentToTheDownloadLink() {
        app = AppRun()
        assertEquals(R.id.deviceRoleFragment, app.destination)
        app.click(R.id.child)
        assertEquals(R.id.childDownloadFragment, app.destination)
        assertEquals("download.example", app.view<TextView>(R.id.url).text.toString())
        app.click(R.id.download)
        val opened = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://download.example/", opened.dataString)
        // Choosing the child role only leads to the download link; the session does not record
        // deviceRoleChosen for it.
        assertFalse(runBlocking { ServiceLocator.session.current().deviceRoleChosen })
    }

    @Test
    fun parentGoesThroughOnboardingAndConsentToLogin() {
        app = AppRun()
        app.click(R.id.parent)
        app.until { app.destination == R.id.onboardingFragment }
        val pager = app.view<ViewPager2>(R.id.pager)
        app.click(R.id.next)
        assertEquals(1, pager.currentItem)
        app.click(R.id.next)
        assertEquals(2, pager.currentItem)
        // On the third and last page the next button carries the action_get_started text, and one
        // more tap leaves the pager for consent.
        assertEquals(app.activity.getString(R.string.action_get_started), app.view<Button>(R.id.next).text.toString())
        app.click(R.id.next)
        app.until { app.destination == R.id.consentFragment }

        val accept = app.view<Button>(R.id.accept)
        // Accept is enabled only while the agree box is checked; the uncheck in between shows the
        // button follows every change, not just the first.
        assertFalse(accept.isEnabled)
        assertFalse(app.view<View>(R.id.toolbar).isVisible)
        app.view<CheckBox>(R.id.agree).isChecked = true
        assertTrue(accept.isEnabled)
        app.view<CheckBox>(R.id.agree).isChecked = false
        assertFalse(accept.isEnabled)
        app.view<CheckBox>(R.id.agree).isChecked = true
        app.click(R.id.accept)
        app.until { app.destination == R.id.loginFragment }
        val session = runBlocking { ServiceLocator.session.current() }
        assertTrue(session.deviceRoleChosen && session.onboardingDone && session.consentAccepted)
    }

    @Test
    fun skipLeavesOnboardingAndSettingsShowsConsentReadOnly() {
        // With the role already chosen in the session, the first screen is onboarding rather than
        // the role choice.
        app = AppRun { ServiceLocator.session.setDeviceRoleChosen() }
        assertEquals(R.id.onboardingFragment, app.destination)
        app.click(R.id.skip)
        app.until { app.destination == R.id.consentFragment }

        // Consent opened with ARG_READ_ONLY set must show the toolbar and the read-only note and
        // hide the footer, the form Settings reaches through its transparency row.
        app.activity.navController.navigate(R.id.consentFragment, bundleOf(ConsentFragment.ARG_READ_ONLY to true))
        app.idle(1_000)
        assertTrue(app.view<View>(R.id.toolbar).isVisible)
        assertTrue(app.view<View>(R.id.readOnlyNote).isVisible)
        assertFalse(app.view<View>(R.id.footer).isVisible)
    }
}
