package com.bririno.parent.ui.settings

import com.bririno.parent.ui.common.FailureReason

/**
 * Outcome of an unlink: Done carries a name and a remaining count, and Failed carries a
 * FailureReason.
 */
sealed interface UnlinkResult {
    data class Done(val childName: String, val remaining: Int) : UnlinkResult
    data class Failed(val reason: FailureReason) : UnlinkResult
}
