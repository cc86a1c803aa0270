/*
 * Drives the pairing screens against FamilyApiServer. openCode signs a fresh account in with no
 * child, goes from the empty screen to the code screen, and returns the digits the server last
 * issued. The tests then act as the child's phone or the server clock through app.server. They
 * check the grouped code, QR, countdown and copy, a new code after expiry, the success sheet then
 * home, and the dialog for a phone that already has all its parents.
 */
package com.bririno.parent.ui.pairing

import android.content.ClipboardManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.bririno.parent.R
import com.bririno.parent.ServiceLocator
import com.bririno.parent.stubs.FamilyApiServer
import com.bririno.parent.ui.auth.AppRun
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Pairing a child's phone, from the empty screen through the code to its result. */
@RunWith(RobolectricTestRunner::class)
class PairingScreensTest {

    private lateinit var app: AppRun

    @After
    fun close() = app.close()

    /** Signed in with no child yet: the empty screen, then the code screen with a fresh code. */
    private fun openCode(): String {
        app = AppRun {
            AppRun.firstRunDone()
            FamilyApiServer.start().addAccount("Sari", "sari@example.com", "rahasia123")
            ServiceLocator.authRepository.login("sari@example.com", "rahasia123")
        }
        assertEquals(R.id.pairingEmptyFragment, app.destination)
        app.click(R.id.add)
        app.until { app.destination == R.id.pairingCodeFragment && app.view<View>(R.id.qr).isVisible }
        // latestPairingCode returns only a pending, unexpired code of the account, so a non-null
        // value proves the code screen created one.
        return app.server.latestPairingCode("sari@example.com")!!
    }

    private fun shown(id: Int): Boolean = app.view<View>(id).isVisible

    @Test
    fun codeScreenShowsDigitsQrAndCountdownAndCopies() {
        val digits = openCode()
        // The server makes 12-digit codes and the screen groups them in fours with spaces, e.g.
        // 123456789012 is shown as 1234 5678 9012.
        assertEquals(12, digits.length)
        assertEquals(digits.chunked(4).joinToString(" "), app.view<TextView>(R.id.code).text.toString())
        app.until { app.view<ImageView>(R.id.qr).drawable != null }
        val countdown = app.view<TextView>(R.id.countdown)
        val first = countdown.text.toString()
        assertTrue(first, first.contains(Regex("[0-9]+:[0-5][0-9]")))
        // Sleeping just over a second of real time lets the countdown text change; the server
        // clock is not moved, so the code stays pending.
        Thread.sleep(1_100)
        app.until { countdown.text.toString() != first }
        // The API repository is no demo: no demo buttons, the waiting row and its text instead.
        assertFalse(shown(R.id.demoSuccess) || shown(R.id.demoFull) || shown(R.id.demoTitle))
        assertTrue(shown(R.id.waitingRow) && shown(R.id.waitingBody) && !shown(R.id.regenerate))

        app.click(R.id.copy)
        val clipboard = app.activity.getSystemService(ClipboardManager::class.java)
        assertEquals(digits, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // The screen's view built again for the same code draws the QR again.
        val screen = app.screen
        // Detaching and reattaching the fragment rebuilds its view while the fragment keeps its
        // code, so the QR must be drawn again into the new ImageView.
        screen.parentFragmentManager.beginTransaction().detach(screen).commitNow()
        app.idle(1_000)
        screen.parentFragmentManager.beginTransaction().attach(screen).commitNow()
        app.until { screen.requireView().findViewById<ImageView>(R.id.qr).drawable != null }
    }

    @Test
    fun expiredCodeOffersANewOne() {
        val digits = openCode()
        // Eleven minutes on is past the server's ten-minute code lifetime, so the screen must show
        // the expired text, disable copy and offer regenerate.
        app.server.advanceClock(11 * 60_000L)
        app.until { shown(R.id.regenerate) }
        assertEquals(app.activity.getString(R.string.pairing_code_expired), app.view<TextView>(R.id.countdown).text)
        assertFalse(app.view<View>(R.id.copy).isEnabled)

        app.click(R.id.regenerate)
        app.until { !shown(R.id.regenerate) && app.view<View>(R.id.copy).isEnabled }
        val next = app.server.latestPairingCode("sari@example.com")!!
        // The server draws digits at random and draws again while they match any stored code, and
        // the expired one is still stored, so the new code always differs.
        assertNotEquals(digits, next)
        assertEquals(next.chunked(4).joinToString(" "), app.view<TextView>(R.id.code).text.toString())
    }

    @Test
    fun childRedeemingTheCodeShowsSuccessThenHomeWithTheDevice() {
        val digits = openCode()
        // Redeeming as a new phone creates the device, links Sari as its first parent and marks
        // the code paired, which the screen must turn into the success sheet.
        app.server.redeemPairingCode(digits, "Rafi", "Pixel 7")
        val sheets = app.screen.childFragmentManager
        app.until { sheets.findFragmentByTag(PairingSuccessSheet.TAG)?.view != null }
        val sheet = sheets.findFragmentByTag(PairingSuccessSheet.TAG)!!.requireView()
        assertTrue(sheet.findViewById<TextView>(R.id.title).text.contains("Rafi"))

        app.idle(1_000)
        sheet.findViewById<View>(R.id.done).performClick()
        app.until { app.destination == R.id.homeFragment }
        assertEquals(listOf("Rafi"), runBlocking { ServiceLocator.familyRepository.devices.first() }.map { it.childName })
    }

    @Test
    fun fullChildShowsTheDialog() {
        val digits = openCode()
        // Dimas's phone already has all its parents, each linked by a code of theirs.
        val emails = (1..FamilyApiServer.MAX_PARENTS).map { "parent$it@example.com" }
        emails.forEach { app.server.addAccount("Parent", it, "rahasia123") }
        val phone = app.server.addChild(emails[0], "Dimas", "Pixel 7")
        emails.drop(1).forEach { assertEquals(phone, app.server.addParent(it, phone)) }
        assertEquals(null, app.server.redeemPairingCode(digits, phone))
        app.until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val title = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)
        assertEquals(app.activity.getString(R.string.pairing_full_title), title?.text.toString())
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.contains("Dimas"))
        // The full-phone dialog opens over the code screen without any navigation.
        assertEquals(R.id.pairingCodeFragment, app.destination)
    }
}

