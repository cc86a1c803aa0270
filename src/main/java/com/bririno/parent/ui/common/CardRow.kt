package com.bririno.parent.ui.common

import android.view.View
import android.view.ViewGroup
import com.bririno.parent.R

/**
 * Draws a View as a bordered card row with consistent top spacing.
 */
fun View.asCardRow() {
    // Top margin applies only when the current layout params support margins; otherwise only the
    // background changes.
    setBackgroundResource(R.drawable.bg_card_outlined)
    (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
        resources.getDimensionPixelSize(R.dimen.card_gap)
}
