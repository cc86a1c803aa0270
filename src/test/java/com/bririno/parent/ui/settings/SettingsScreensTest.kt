/*
 * Exercises Settings and the screens reached from it, each test starting from openSettings. Small
 * helpers read a TextView or a settings row's value, take the latest showing AlertDialog, pick a
 * list item and press the positive button, each followed by app.idle. Because the language and
 * night mode are set app-wide, close restores the system language and the light theme after the
 * activity is closed.
 */
package com.bririno.parent.ui.settings

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bririno.parent.R
import com.bririno.parent.ServiceLocator
import com.bririno.parent.data.model.ThemeMode
import com.bririno.parent.stubs.FamilyApiServer
import com.bririno.parent.ui.activity.signedIn
import com.bririno.parent.ui.auth.AppRun
import com.bririno.parent.utilities.AppLanguage
import com.bririno.parent.utilities.ThemeController
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Settings and the screens it opens, signed in with one paired child. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {

    private lateinit var app: AppRun

    @After
    fun close() {
        app.close()
        // App-wide choices outlive the activity: back to the defaults once it is gone.
        AppLanguage.SYSTEM.apply()
        ThemeController.apply(ThemeMode.LIGHT)
    }

    /** Signed in as Sari with Rafi paired, on Settings. */
    private fun openSettings(seed: FamilyApiServer.(device: String) -> Unit = {}) {
        // The seed runs with FamilyApiServer as receiver and gets the paired device's id, so a
        // test can add accounts or parents to it.
        app = signedIn(seed)
        app.activity.navController.navigate(R.id.settingsFragment)
        // Checking the name as well as the destination makes the account's data be on screen
        // before a test reads other rows.
        app.until { app.destination == R.id.settingsFragment && app.text(R.id.name) == "Sari" }
    }

    private fun AppRun.text(id: Int) = view<TextView>(id).text.toString()
    private fun AppRun.rowValue(id: Int) = view<View>(id).findViewById<TextView>(R.id.value).text.toString()

    private fun dialog(): AlertDialog {
        app.until { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** Picks item [index] of the single-choice dialog on screen. */
    private fun pick(index: Int) {
        val list = dialog().listView
        // performItemClick with no view fires the list's item click for that position, as a tap on
        // the row of the single-choice dialog would.
        list.performItemClick(null, index, index.toLong())
        app.idle()
    }

    private fun confirm(dialog: AlertDialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.idle()
    }

    @Test
    fun showsAccountDevicesAndPlanAndRechecksThePlan() {
        openSettings()
        assertEquals("sari@example.com", app.text(R.id.email))
        val s = app.activity
        // One paired device gives the quantity string for 1. The plan row must read a 14-day
        // trial, because the server starts every new account on a TRIAL_DAYS trial and this test
        // never moves its clock.
        assertEquals(s.resources.getQuantityString(R.plurals.settings_devices_count, 1, 1), app.rowValue(R.id.rowDevices))
        app.until { app.rowValue(R.id.rowSubscription).isNotEmpty() }
        assertEquals(s.resources.getQuantityString(R.plurals.settings_sub_trial, 14, 14), app.rowValue(R.id.rowSubscription))
        // The API repository is no demo: the prototype rows stay hidden.
        assertFalse(app.view<View>(R.id.prototypeHeader).isVisible || app.view<View>(R.id.prototypeCard).isVisible)

        // After a paid plan with no end date is set on the server, tapping the row must fetch the
        // subscription again and show the plan's name.
        app.server.setPaidPlan("sari@example.com", "Premium")
        app.click(R.id.rowSubscription)
        app.until { app.snackbar() == s.getString(R.string.subscription_rechecked) }
        assertEquals(s.getString(R.string.settings_sub_active_plan, "Premium"), app.rowValue(R.id.rowSubscription))
    }

    @Test
    fun deviceDetailShowsParentsAndPermissionsAndUnlinksTheLastDevice() {
        // Rafi's phone redeems Budi's code too: Budi becomes its second parent, once for two codes.
        openSettings { rafi ->
            addAccount("Budi", "budi@example.com", "rahasia123")
            // The server links Budi once: the second code finds Budi already a parent, still marks
            // the code paired and returns the same id, so the detail lists two parents, not three.
            repeat(2) { assertEquals(rafi, addParent("budi@example.com", rafi)) }
        }
        app.click(R.id.rowDevices)
        app.until { app.destination == R.id.devicesFragment }
        val list = app.view<RecyclerView>(R.id.list)
        app.until { list.findViewHolderForAdapterPosition(0) != null }
        app.idle(1_000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        app.until { app.destination == R.id.deviceDetailFragment && app.text(R.id.name) == "Rafi" }

        val parents = app.view<LinearLayout>(R.id.parentsList)
        // Parents come back in the order they were linked, Sari first, and only she has the you
        // badge as the signed-in account.
        assertEquals(2, parents.childCount)
        assertEquals("Sari", parents.getChildAt(0).findViewById<TextView>(R.id.name).text)
        assertTrue(parents.getChildAt(0).findViewById<View>(R.id.youBadge).isVisible)
        assertEquals("Budi", parents.getChildAt(1).findViewById<TextView>(R.id.name).text)
        assertFalse(parents.getChildAt(1).findViewById<View>(R.id.youBadge).isVisible)
        assertTrue(app.view<LinearLayout>(R.id.permissionsList).childCount > 0)

        // Unlinking removes only Sari from Rafi's phone and Budi stays linked, but Sari is left
        // with no device, so the app must return to the empty pairing screen.
        app.click(R.id.unlink)
        confirm(dialog())
        app.until { app.destination == R.id.pairingEmptyFragment }
        assertTrue(runBlocking { ServiceLocator.session.current().pairedDeviceIds.isEmpty() })
    }

    @Test
    fun themeAndLanguageApplyAndPersist() {
        openSettings()
        app.click(R.id.rowLanguage)
        // Items are picked by enum position, so the dialog lists must follow the entries order of
        // AppLanguage and ThemeMode.
        pick(AppLanguage.entries.indexOf(AppLanguage.ENGLISH))
        assertEquals(AppLanguage.ENGLISH, AppLanguage.current())

        app.click(R.id.rowTheme)
        pick(ThemeMode.entries.indexOf(ThemeMode.DARK))
        // Choosing the dark theme must set the app-wide night mode to MODE_NIGHT_YES and save DARK
        // in the session.
        app.until { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
        assertEquals(ThemeMode.DARK, runBlocking { ServiceLocator.session.current().themeMode })
    }

    @Test
    fun transparencyOpensConsentReadOnlyAndPrivacyPolicyOpensTheLink() {
        openSettings()
        app.click(R.id.rowTransparency)
        app.until { app.destination == R.id.consentFragment }
        assertTrue(app.view<View>(R.id.readOnlyNote).isVisible)
        assertFalse(app.view<View>(R.id.footer).isVisible)

        // Back from consent must return to Settings before the privacy row can be tapped.
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.until { app.destination == R.id.settingsFragment }
        app.click(R.id.rowPrivacy)
        app.until { app.destination == R.id.privacyPolicyFragment }
        app.click(R.id.readFull)
        val intent = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertTrue(intent.data.toString().startsWith("https://"))
    }

    @Test
    fun deleteAccountRefusesABlankOrWrongPasswordThenDeletes() {
        openSettings()
        app.click(R.id.rowDeleteAccount)
        val dialog = dialog()
        val field = dialog.findViewById<TextInputLayout>(R.id.inputLayout)!!
        // Confirming with an empty field must set the required error locally and leave the dialog
        // open.
        confirm(dialog)
        assertEquals(app.activity.getString(R.string.delete_account_required), field.error)
        assertTrue(dialog.isShowing)

        dialog.findViewById<EditText>(R.id.input)!!.setText("salah12345")
        confirm(dialog)
        // The wrong password reaches the server, and its 422 message must appear as the field
        // error while the user stays on Settings.
        app.until { field.error == "The password is incorrect." }
        assertEquals(R.id.settingsFragment, app.destination)

        dialog.findViewById<EditText>(R.id.input)!!.setText("rahasia123")
        confirm(dialog)
        app.until { app.destination == R.id.loginFragment }
        // The right password deletes the account on the server and must clear the signed-in
        // account from the session.
        assertEquals(null, runBlocking { ServiceLocator.session.current().account })
    }

    @Test
    fun logoutLandsOnLogin() {
        openSettings()
        app.click(R.id.rowLogout)
        confirm(dialog())
        app.until { app.destination == R.id.loginFragment }
        assertEquals(null, runBlocking { ServiceLocator.session.current().account })
    }
}
