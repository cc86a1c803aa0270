package com.bririno.parent.ui.common

import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.bririno.parent.databinding.ViewBannerBinding
import com.bririno.parent.utilities.colorList
import com.bririno.parent.utilities.setSafeOnClickListener

/**
 * Paints the shared banner: a tinted callout with an icon, a title, an optional body and an
 * optional tap action.
 */
fun ViewBannerBinding.show(
    kind: StatusKind,
    @DrawableRes icon: Int,
    title: CharSequence,
    body: CharSequence? = null,
    onClick: (() -> Unit)? = null,
) {
    val context = root.context

    root.isVisible = true
    // The card takes the kind's container colour, and the icon, title, body and chevron take its
    // content colour.
    root.setCardBackgroundColor(context.colorList(kind.container))

    bannerIcon.setImageResource(icon)
    bannerIcon.imageTintList = context.colorList(kind.content)

    bannerTitle.text = title
    bannerTitle.setTextColor(context.colorList(kind.content))

    // Text is set even when null; visibility follows isNullOrBlank, so a blank body takes no
    // space.
    bannerBody.text = body
    bannerBody.isVisible = !body.isNullOrBlank()
    bannerBody.setTextColor(context.colorList(kind.content))

    // The trailing arrow shows only when the banner is tappable. Coloured to the banner's own
    // content so it reads against its tint.
    bannerChevron.isVisible = onClick != null
    bannerChevron.imageTintList = context.colorList(kind.content)

    // The listener is cleared when there is no action, so showing the banner again without one
    // can't fire an earlier tap action.
    root.isClickable = onClick != null
    if (onClick != null) {
        root.setSafeOnClickListener { onClick() }
    } else {
        root.setOnClickListener(null)
    }
}
