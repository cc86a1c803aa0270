/*
 * Keeps the app's session state in a preferences store: onboarding flags, the signed-in account,
 * the set of paired device ids with one selected id, and the theme mode. Reads go through one flow
 * that turns the raw preferences into a SessionState and fills in a default for each missing key.
 * Each setter is a single edit transaction, so keys that change together are written together. The
 * paired-device setters also keep the selected id in line with the set.
 */
package com.bririno.parent.utilities.datastore

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.bririno.parent.data.model.Account
import com.bririno.parent.data.model.ThemeMode
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/** Persistent app state: onboarding flags, the current account, paired devices and the theme mode. */
class SessionStore(context: Context) {
    private val store = context.applicationContext.sessionDataStore

    /**
     * A read that fails with IOException emits empty preferences, so collectors get an all-default
     * state instead of an error. Any other exception is rethrown to the collector.
     */
    val state: Flow<SessionState> =
        store.data
            .catch { if (it is IOException) emit(emptyPreferences()) else throw it }
            .map { p ->
                val email = p[Keys.ACCOUNT_EMAIL]
                SessionState(
                    deviceRoleChosen = p[Keys.DEVICE_ROLE_CHOSEN] ?: false,
                    onboardingDone = p[Keys.ONBOARDING_DONE] ?: false,
                    consentAccepted = p[Keys.CONSENT_ACCEPTED] ?: false,
                    account =
                        email?.let {
                            Account(
                                name = p[Keys.ACCOUNT_NAME].orEmpty(),
                                email = it,
                                viaGoogle = p[Keys.ACCOUNT_GOOGLE] ?: false,
                                reviewMode = p[Keys.ACCOUNT_REVIEW] ?: false,
                                hasPassword = p[Keys.ACCOUNT_HAS_PASSWORD] ?: true,
                            )
                        },
                    pairedDeviceIds = p[Keys.PAIRED_IDS] ?: emptySet(),
                    selectedDeviceId = p[Keys.SELECTED_ID],
                    // Missing or unknown stored values fall back to LIGHT.
                    themeMode =
                        p[Keys.THEME_MODE]?.let { stored ->
                            ThemeMode.entries.firstOrNull { it.name == stored } ?: ThemeMode.LIGHT
                        } ?: ThemeMode.LIGHT,
                )
            }

    /**
     * Takes one snapshot of the flow, so values written later are not seen by the caller.
     */
    suspend fun current(): SessionState = state.first()

    suspend fun setDeviceRoleChosen() = store.edit { it[Keys.DEVICE_ROLE_CHOSEN] = true }

    suspend fun setOnboardingDone() = store.edit { it[Keys.ONBOARDING_DONE] = true }

    suspend fun setConsentAccepted() = store.edit { it[Keys.CONSENT_ACCEPTED] = true }

    /**
     * All five account keys are written in one transaction, so a reader never sees a mix of two
     * accounts.
     */
    suspend fun saveAccount(account: Account) =
        store.edit {
            it[Keys.ACCOUNT_NAME] = account.name
            it[Keys.ACCOUNT_EMAIL] = account.email
            it[Keys.ACCOUNT_GOOGLE] = account.viaGoogle
            it[Keys.ACCOUNT_REVIEW] = account.reviewMode
            it[Keys.ACCOUNT_HAS_PASSWORD] = account.hasPassword
        }

    /**
     * Removing the email alone would already make the account read back as null. The other keys
     * are removed in the same edit so none are left behind.
     */
    suspend fun clearAccount() =
        store.edit {
            it.remove(Keys.ACCOUNT_NAME)
            it.remove(Keys.ACCOUNT_EMAIL)
            it.remove(Keys.ACCOUNT_GOOGLE)
            it.remove(Keys.ACCOUNT_REVIEW)
            it.remove(Keys.ACCOUNT_HAS_PASSWORD)
        }

    /**
     * Pairing also selects the new device. Adding an id that is already present leaves the set
     * unchanged but still selects it.
     */
    suspend fun addPairedDevice(id: String) =
        store.edit {
            it[Keys.PAIRED_IDS] = (it[Keys.PAIRED_IDS] ?: emptySet()) + id
            it[Keys.SELECTED_ID] = id
        }

    /**
     * If the removed device was the selected one, the selection is cleared and no other device is
     * picked. With {"a","b"}, selected "a", removing "a" leaves {"b"} and no selection.
     */
    suspend fun removePairedDevice(id: String) =
        store.edit {
            it[Keys.PAIRED_IDS] = (it[Keys.PAIRED_IDS] ?: emptySet()) - id
            if (it[Keys.SELECTED_ID] == id) it.remove(Keys.SELECTED_ID)
        }

    suspend fun selectDevice(id: String) = store.edit { it[Keys.SELECTED_ID] = id }

    /** Replaces the paired-device set with the given ids. */
    suspend fun setPairedDevices(ids: Set<String>) =
        store.edit {
            // With selected "b" and ids {"a","c"}, the selection becomes "a". With empty ids, it
            // is removed. "First" follows the passed set's iteration order.
            it[Keys.PAIRED_IDS] = ids
            val current = it[Keys.SELECTED_ID]
            if (current == null || current !in ids) {
                // Select the first remaining device, or clear the selection when none is left.
                ids.firstOrNull()?.let { first -> it[Keys.SELECTED_ID] = first } ?: it.remove(Keys.SELECTED_ID)
            }
        }

    suspend fun clearDevices() =
        store.edit {
            it.remove(Keys.PAIRED_IDS)
            it.remove(Keys.SELECTED_ID)
        }

    /**
     * The enum name is stored, so renaming a ThemeMode entry makes existing stored values read
     * back as LIGHT.
     */
    suspend fun setThemeMode(mode: ThemeMode) = store.edit { it[Keys.THEME_MODE] = mode.name }

    /**
     * These key strings are the stored identifiers. Changing one makes previously saved values
     * unreachable.
     */
    private object Keys {
        val DEVICE_ROLE_CHOSEN = booleanPreferencesKey("device_role_chosen")
        val ONBOARDING_DONE = booleanPreferencesKey("onboarding_done")
        val CONSENT_ACCEPTED = booleanPreferencesKey("consent_accepted")
        val ACCOUNT_NAME = stringPreferencesKey("account_name")
        val ACCOUNT_EMAIL = stringPreferencesKey("account_email")
        val ACCOUNT_GOOGLE = booleanPreferencesKey("account_google")
        val ACCOUNT_REVIEW = booleanPreferencesKey("account_review")
        val ACCOUNT_HAS_PASSWORD = booleanPreferencesKey("account_has_password")
        val PAIRED_IDS = stringSetPreferencesKey("paired_device_ids")
        val SELECTED_ID = stringPreferencesKey("selected_device_id")
        val THEME_MODE = stringPreferencesKey("theme_mode")
    }
}
