/*
 * Fills a LinearLayout with one inflated bullet row per Bullet, tinting each icon and its rounded
 * box from the given color resources.
 */
package com.bririno.parent.ui.common

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import com.bririno.parent.R
import com.bririno.parent.databinding.ItemBulletBinding
import com.bririno.parent.utilities.colorList

fun LinearLayout.setBullets(
    items: List<Bullet>,
    @ColorRes iconColor: Int = R.color.brand,
    @ColorRes boxColor: Int = R.color.brand_soft,
) {
    // Clearing first makes repeated calls replace the rows instead of appending; an empty list
    // leaves the layout empty.
    removeAllViews()
    val inflater = LayoutInflater.from(context)
    items.forEach { item ->
        val row = ItemBulletBinding.inflate(inflater, this, true)
        row.icon.setImageResource(item.icon)
        row.icon.imageTintList = context.colorList(iconColor)
        row.iconBox.backgroundTintList = context.colorList(boxColor)
        row.text.text = item.text
    }
}
