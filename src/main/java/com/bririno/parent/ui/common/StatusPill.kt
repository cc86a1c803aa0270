/*
 * Styles an existing TextView as a status pill. applyStatus sets the label, a tinted pill
 * background, the text colour and a leading marker, then finishes with centerText and padding.
 */
package com.bririno.parent.ui.common

import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.bririno.parent.R
import com.bririno.parent.utilities.colorList
import com.bririno.parent.utilities.dp

/**
 * Centres text vertically and removes font padding and extra line spacing, so the label sits
 * centred in the pill.
 */
fun TextView.centerText() {
    gravity = Gravity.CENTER_VERTICAL
    includeFontPadding = false
    setLineSpacing(0f, 1f)
}

/**
 * Applies the tone pair, the outline and a mark of fixed visual size to an existing pill.
 */
fun TextView.applyStatus(
    kind: StatusKind,
    label: CharSequence,
    icon: Int = R.drawable.ic_dot
) {
    text = label
    setBackgroundResource(R.drawable.bg_pill)
    backgroundTintList = context.colorList(kind.container)
    setTextColor(ContextCompat.getColor(context, kind.content))
    // Mutated so that setting bounds and tint does not change other users of the same drawable.
    val marker = ContextCompat.getDrawable(context, icon)?.mutate()
    // The default dot is 8 dp, and any other icon is 14 dp.
    val size = (if (icon == R.drawable.ic_dot) 8 else 14).dp
    marker?.setBounds(0, 0, size, size)
    setCompoundDrawablesRelative(marker, null, null, null)
    compoundDrawablePadding = 6.dp
    TextViewCompat.setCompoundDrawableTintList(
        this,
        context.colorList(if (icon == R.drawable.ic_dot) kind.mark else kind.content)
    )
    centerText()
    setPaddingRelative(10.dp, 5.dp, 12.dp, 5.dp)
}
