/*
 * Wraps a click callback with a time gate: each click reads the monotonic clock and runs
 * onSafeClick only when the interval has passed since the last click that went through.
 */
package com.bririno.parent.utilities

import android.os.SystemClock
import android.view.View

/**
 * A click listener that drops a click arriving within [interval] ms of the last one it let
 * through, so a double tap can't open a screen twice or send a request twice.
 */
class SafeClickListener(
    private val interval: Long = 600L,
    private val onSafeClick: (View) -> Unit,
) : View.OnClickListener {

    /** Zero until the first click, which always goes through. */
    private var lastClickAt = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // Measured from the last accepted click, not the last tap: with 600 ms, taps at 1000, 1400
        // and 1700 run the first and the third.
        if (lastClickAt != 0L && now - lastClickAt < interval) return
        lastClickAt = now
        onSafeClick(v)
    }
}
