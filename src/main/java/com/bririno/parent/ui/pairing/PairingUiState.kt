/*
 * Holds pairing screen state: the current code, loading, failure, remaining validity and a
 * simulation flag.
 */
package com.bririno.parent.ui.pairing

import com.bririno.parent.data.model.PairingCode
import com.bririno.parent.ui.common.FailureReason

data class PairingUiState(
    val code: PairingCode? = null,
    val loadingCode: Boolean = true,
    val failure: FailureReason? = null,
    /** Remaining validity in millis. */
    val remainingMillis: Long = 0L,
    val simulating: Boolean = false,
) {
    /**
     * With no code it is never expired, while a code with 0 ms left is.
     */
    val expired: Boolean get() = code != null && remainingMillis <= 0L
}
