/*
 * Turns failures into screen text in two steps. toFailureReason matches a data-layer exception
 * against six known types and maps anything else to GENERIC. shortMessage then picks a short
 * string resource for a FailureReason.
 */
@file:JvmName("UiStateKt")

package com.bririno.parent.ui.common

import com.bririno.parent.R
import com.bririno.parent.data.FeatureUnavailableException
import com.bririno.parent.data.LockedException
import com.bririno.parent.data.NoResponseException
import com.bririno.parent.data.OfflineException
import com.bririno.parent.data.SnapshotDeclinedException
import com.bririno.parent.data.UnreachableException

/** Short message string resource for space-tight failure slots. */
val FailureReason.shortMessage: Int
    get() = when (this) {
        // Only these four reasons get their own short text. LOCKED, DECLINED, GENERIC and any
        // other reason share the generic short string, so a new reason needs its own branch here
        // to show distinct text.
        FailureReason.OFFLINE -> R.string.error_offline_short
        FailureReason.UNREACHABLE -> R.string.error_unreachable_short
        FailureReason.UNAVAILABLE -> R.string.error_unavailable_short
        FailureReason.NO_RESPONSE -> R.string.error_no_response_short
        else -> R.string.error_generic_short
    }

/** Map a data-layer exception to the screen-facing [FailureReason]. */
fun Throwable.toFailureReason(): FailureReason = when (this) {
    is OfflineException -> FailureReason.OFFLINE
    is UnreachableException -> FailureReason.UNREACHABLE
    is LockedException -> FailureReason.LOCKED
    is FeatureUnavailableException -> FailureReason.UNAVAILABLE
    is NoResponseException -> FailureReason.NO_RESPONSE
    is SnapshotDeclinedException -> FailureReason.DECLINED
    else -> FailureReason.GENERIC
}
