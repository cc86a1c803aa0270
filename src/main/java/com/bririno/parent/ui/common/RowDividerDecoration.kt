package com.bririno.parent.ui.common

import android.content.Context
import com.bririno.parent.R
import com.bririno.parent.utilities.color
import com.google.android.material.divider.MaterialDividerItemDecoration

/** Hairline between list rows, inset past the row's leading avatar; none after the last row. */
class RowDividerDecoration(context: Context) :
    MaterialDividerItemDecoration(context, VERTICAL) {

    init {
        dividerColor = context.color(R.color.outline_soft)
        dividerInsetStart = context.resources.getDimensionPixelSize(R.dimen.divider_inset)
        isLastItemDecorated = false
    }
}
