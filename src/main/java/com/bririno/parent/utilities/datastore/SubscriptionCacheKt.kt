/*
 * Gives any Context a property for one Preferences DataStore named "subscription", which
 * SubscriptionCache reaches through the application context.
 */
@file:JvmName("SubscriptionCacheKt")

package com.bririno.parent.utilities.datastore

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.subscriptionDataStore: DataStore<Preferences> by preferencesDataStore(name = "subscription")
