package com.bririno.parent.data.model

/**
 * Outcome of redeeming a pairing code; only Success carries the paired device.
 */
sealed interface PairResult {
    data class Success(val device: ChildDevice) : PairResult

    /** The code has expired. */
    data object Expired : PairResult

    /** No more demo devices can be paired. */
    data object NoMoreDemoDevices : PairResult

    /** The child already has all the parents it can link. */
    data class ChildFull(val childName: String) : PairResult
}
