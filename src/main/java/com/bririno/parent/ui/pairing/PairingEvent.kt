/*
 * Models the two outcomes a pairing attempt can report: a PairResult or a FailureReason.
 */
package com.bririno.parent.ui.pairing

import com.bririno.parent.data.model.PairResult
import com.bririno.parent.ui.common.FailureReason

sealed interface PairingEvent {
    data class Result(val result: PairResult) : PairingEvent
    data class Failed(val reason: FailureReason) : PairingEvent
}
