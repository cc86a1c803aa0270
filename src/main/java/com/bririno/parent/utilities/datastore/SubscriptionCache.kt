/*
 * Caches one account's subscription snapshot in a Preferences DataStore, keeping at most one
 * entry. write replaces the whole store with the snapshot fields, the fetch time and a validity
 * deadline from SubscriptionCachePolicy. read returns a snapshot only when the stored email
 * matches and the policy does not judge the entry stale; otherwise it clears the store and returns
 * null.
 */
package com.bririno.parent.utilities.datastore

import android.content.Context

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import com.bririno.parent.data.model.SubscriptionCachePolicy
import com.bririno.parent.data.model.SubscriptionSnapshot

import java.io.IOException

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

class SubscriptionCache(context: Context) {
    /**
     * These names are what is persisted on disk, so renaming one leaves earlier stored values
     * unreadable.
     */
    private object Keys {
        val EMAIL = stringPreferencesKey("account_email")
        val PLAN_NAME = stringPreferencesKey("plan_name")
        val PLAN_TYPE = stringPreferencesKey("plan_type")
        val EXPIRED = booleanPreferencesKey("server_expired")
        val ENDS_AT = longPreferencesKey("ends_at")
        val LICENSE = stringPreferencesKey("license_code")
        val FETCHED_AT = longPreferencesKey("fetched_at")
        val VALID_UNTIL = longPreferencesKey("valid_until")
    }

    private val store = context.applicationContext.subscriptionDataStore

    suspend fun read(email: String, now: Long): SubscriptionSnapshot? {
        // An I/O failure while reading is treated as an empty cache.
        val p = store.data.catch { if (it is IOException) emit(emptyPreferences()) else throw it }.first()
        // An entry missing either timestamp reads as absent but, unlike a mismatched or stale one,
        // is left in place.
        val fetchedAt = p[Keys.FETCHED_AT] ?: return null
        val validUntil = p[Keys.VALID_UNTIL] ?: return null
        // Entries for another account or past their validity are dropped.
        if (p[Keys.EMAIL] != email || SubscriptionCachePolicy.isStale(fetchedAt, validUntil, now)) {
            clear(); return null
        }
        return SubscriptionSnapshot(
            planName = p[Keys.PLAN_NAME], planType = p[Keys.PLAN_TYPE],
            serverExpired = p[Keys.EXPIRED] ?: true, endsAt = p[Keys.ENDS_AT],
            licenseCode = p[Keys.LICENSE],
        )
    }

    suspend fun write(email: String, snapshot: SubscriptionSnapshot, now: Long) {
        store.edit { p ->
            p.clear()
            p[Keys.EMAIL] = email
            snapshot.planName?.let { p[Keys.PLAN_NAME] = it }
            snapshot.planType?.let { p[Keys.PLAN_TYPE] = it }
            p[Keys.EXPIRED] = snapshot.serverExpired
            snapshot.endsAt?.let { p[Keys.ENDS_AT] = it }
            snapshot.licenseCode?.let { p[Keys.LICENSE] = it }
            p[Keys.FETCHED_AT] = now
            // endsAt may be null here; the policy receives it as it is.
            p[Keys.VALID_UNTIL] = SubscriptionCachePolicy.validUntil(now, snapshot.endsAt)
        }
    }

    /**
     * Removes every key in the store, not only the ones listed in Keys.
     */
    suspend fun clear() {
        store.edit { it.clear() }
    }
}
