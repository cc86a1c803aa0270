@file:JvmName("SessionStoreKt")

package com.bririno.parent.utilities.datastore

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The top-level delegate keeps one store per process; renaming it orphans the stored session.
 */
internal val Context.sessionDataStore: DataStore<Preferences> by preferencesDataStore(name = "session")
