package com.bririno.parent.ui.auth

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.isVisible
import com.bririno.parent.R
import com.bririno.parent.push.ParentMessagingService
import com.bririno.parent.push.Push
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthScreensTest {

    private lateinit var app: AppRun

    @After
    fun close() = app.close()

    private fun AppRun.error(id: Int) = view<TextInputLayout>(id).error?.toString()

    @Test
    fun registerChecksEveryFieldThenSignsUp() {
        app = AppRun { AppRun.firstRunDone() }
        assertEquals(R.id.loginFragment, app.destination)
        app.click(R.id.toRegister)
        app.until { app.destination == R.id.registerFragment }
        assertFalse(app.view<View>(R.id.google).isVisible || app.view<View>(R.id.divider).isVisible)

        app.type(R.id.email, "budi@")
        app.type(R.id.password, "rahasia123")
        app.type(R.id.confirm, "rahasia12")
        app.click(R.id.submit)
        val s = app.activity
        assertEquals(s.getString(R.string.error_name_required), app.error(R.id.nameLayout))
        assertEquals(s.getString(R.string.error_email_invalid), app.error(R.id.emailLayout))
        assertEquals(s.getString(R.string.error_password_weak), app.error(R.id.passwordLayout))
        assertEquals(s.getString(R.string.error_password_mismatch), app.error(R.id.confirmLayout))
        assertTrue(app.view<View>(R.id.termsError).isVisible)
        // Nothing was sent: no server answer, still here.
        app.idle(1_000)
        assertEquals(null, app.snackbar())
        assertEquals(R.id.registerFragment, app.destination)

        app.type(R.id.name, "Budi")
        app.type(R.id.email, "budi@example.com")
        app.type(R.id.password, "Rahasia123")
        app.type(R.id.confirm, "Rahasia123")
        app.view<CheckBox>(R.id.terms).isChecked = true
        assertFalse(app.view<View>(R.id.termsError).isVisible)
        app.click(R.id.submit)
        app.until { app.destination == R.id.pairingEmptyFragment }
    }

    @Test
    fun loginShowsFieldOfflineAndServerErrorsThenSignsIn() {
        app = AppRun { AppRun.firstRunDone() }
        app.server.addAccount("Sari", "sari@example.com", "rahasia123")
        app.server.addChild("sari@example.com", "Rafi")
        assertFalse(app.view<View>(R.id.google).isVisible || app.view<View>(R.id.divider).isVisible)

        app.click(R.id.submit)
        assertEquals(app.activity.getString(R.string.error_email_required), app.error(R.id.emailLayout))
        assertEquals(app.activity.getString(R.string.error_password_required), app.error(R.id.passwordLayout))

        app.type(R.id.email, "sari@example.com")
        app.type(R.id.password, "salah12345")
        app.offline {
            app.click(R.id.submit)
            app.until { app.snackbar() == app.activity.getString(R.string.error_offline_short) }
        }

        app.idle(5_000)
        app.click(R.id.submit)
        app.until { app.snackbar() == "These credentials do not match our records." }
        assertEquals(R.id.loginFragment, app.destination)

        app.type(R.id.password, "rahasia123")
        app.click(R.id.submit)
        app.until { app.destination == R.id.homeFragment }
    }

    @Test
    fun signingInSendsThisInstallsPushTokenAndANewTokenReplacesIt() {
        app = AppRun { AppRun.firstRunDone() }
        app.server.addAccount("Sari", "sari@example.com", "rahasia123")
        app.type(R.id.email, "sari@example.com")
        app.type(R.id.password, "rahasia123")
        app.click(R.id.submit)
        val token = runBlocking { Push.token() }
        assertNotNull(token)
        app.until { app.server.pushToken("sari@example.com") == token }

        Robolectric.setupService(ParentMessagingService::class.java).onNewToken("renewed-token")
        app.until { app.server.pushToken("sari@example.com") == "renewed-token" }
    }

    @Test
    fun forgotPasswordSendsAndLocksResendForAMinute() {
        app = AppRun { AppRun.firstRunDone() }
        app.click(R.id.forgot)
        app.until { app.destination == R.id.forgotPasswordFragment }
        app.type(R.id.email, "sari@example.com")
        app.click(R.id.submit)
        app.until { app.view<View>(R.id.sentGroup).isVisible }
        assertFalse(app.view<View>(R.id.formGroup).isVisible)
        assertTrue(app.view<TextView>(R.id.sentBody).text.contains("sari@example.com"))
        assertEquals(listOf("sari@example.com"), app.server.passwordResetRequests())

        val resend = app.view<Button>(R.id.resend)
        assertFalse(resend.isEnabled)
        app.idle(57_000)
        assertFalse(resend.isEnabled)
        assertNotNull(Regex("0:0[1-3]").find(resend.text))
        app.idle(3_000)
        assertTrue(resend.isEnabled)
        assertEquals(app.activity.getString(R.string.auth_forgot_resend), resend.text.toString())
    }
}
