/*
 * Builds the pairing instructions by inflating one step row per string resource into a
 * LinearLayout.
 */
package com.bririno.parent.ui.pairing

import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bririno.parent.R
import com.bririno.parent.databinding.ItemStepBinding

/** Fills a [LinearLayout] with the numbered 1–2–3 pairing steps. */
fun LinearLayout.setPairingSteps() {
    // Clearing first keeps repeated calls from appending a second set of rows.
    removeAllViews()
    val inflater = LayoutInflater.from(context)
    listOf(R.string.pairing_step_1, R.string.pairing_step_2, R.string.pairing_step_3)
        .forEachIndexed { index, textRes ->
            ItemStepBinding.inflate(inflater, this, true).apply {
                // The index is zero-based, so the first resource shows 1 and the third shows 3.
                number.text = (index + 1).toString()
                text.setText(textRes)
            }
        }
}
