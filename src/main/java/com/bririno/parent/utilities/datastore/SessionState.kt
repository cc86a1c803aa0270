package com.bririno.parent.utilities.datastore

import com.bririno.parent.data.model.Account
import com.bririno.parent.data.model.ThemeMode

/** One read of [SessionStore]. */
data class SessionState(
    val deviceRoleChosen: Boolean,
    val onboardingDone: Boolean,
    val consentAccepted: Boolean,
    /** Null when signed out. */
    val account: Account?,
    val pairedDeviceIds: Set<String>,
    val selectedDeviceId: String?,
    val themeMode: ThemeMode,
)
