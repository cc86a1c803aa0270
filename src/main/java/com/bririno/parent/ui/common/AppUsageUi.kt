package com.bririno.parent.ui.common

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.bririno.parent.R
import com.bririno.parent.data.model.AppUsage
import com.bririno.parent.data.model.MeterLevel
import com.bririno.parent.databinding.ItemAppUsageBinding
import com.bririno.parent.utilities.color
import com.bririno.parent.utilities.colorList
import com.bririno.parent.utilities.Formatters
import com.google.android.material.progressindicator.LinearProgressIndicator

/**
 * Renders one app's measured usage as a row: the app's own logo (or the globe fallback), its name
 * and time, and a bar showing its share of [maxMinutes].
 */
fun ItemAppUsageBinding.bindUsage(app: AppUsage, minutes: Int, maxMinutes: Int, meta: CharSequence) {
    val context = root.context

    // The app's own logo, or the globe fallback on a brand disc.
    bindAppIcon(this, app)

    name.text = app.name
    value.text = Formatters.duration(context, minutes)
    this.meta.text = meta

    // Every visibility is set on each bind, so the row's state never depends on an earlier bind.
    // The progress value is in thousandths of the top app's minutes, with integer division: 30 of
    // 120 gives 250.
    bar.isVisible = true
    // Share of the top app, so rows read as a comparison rather than restating the time.
    // A non-positive maximum pins the bar to zero instead of dividing by zero.
    bar.setProgressCompat(if (maxMinutes <= 0) 0 else minutes * 1000 / maxMinutes, false)

    badge.isVisible = false
    toggle.isVisible = false

    // Reuses the already formatted value text, so it must come after value is set; the meta line
    // is not spoken.
    root.contentDescription = "${app.name}, ${value.text}"
}

/**
 * Puts an app's single visual on the icon view: the official brand mark for packages the logo map
 * knows, otherwise the generic globe on the brand disc.
 *
 * Tint, background and padding are reset on every bind, so a row that shows a logo doesn't keep the
 * globe fallback's disc, tint or padding from an earlier bind.
 */
private fun bindAppIcon(binding: ItemAppUsageBinding, app: AppUsage) {
    val context = binding.root.context
    val brandLogo = appLogoFor(app.packageName)

    binding.appLogo.background = null
    binding.appLogo.backgroundTintList = null
    binding.appLogo.imageTintList = null
    binding.appLogo.setPadding(0, 0, 0, 0)

    if (brandLogo != null) {
        binding.appLogo.setImageResource(brandLogo)
    } else {
        // Padding is applied only to the fallback, so the globe sits inside its disc while a brand
        // logo fills the view.
        val glyphPadding = context.resources.getDimensionPixelSize(R.dimen.app_icon_glyph_padding)
        binding.appLogo.setBackgroundResource(R.drawable.bg_circle)
        binding.appLogo.backgroundTintList = context.colorList(R.color.brand)
        binding.appLogo.setImageResource(R.drawable.ic_language)
        binding.appLogo.imageTintList = context.colorList(R.color.on_brand)
        binding.appLogo.setPadding(glyphPadding, glyphPadding, glyphPadding, glyphPadding)
    }
    // Shown after either branch, so the icon view is visible whether a logo was found or not.
    binding.appLogo.isVisible = true
}

/** Colours a limit meter by its level — the chart colour, or one of the two semantic weights. */
fun LinearProgressIndicator.applyMeter(level: MeterLevel) {
    // Fill and track come from the same level, so the bar and its track always change together.
    val (fill, track) = when (level) {
        MeterLevel.NORMAL -> R.color.chart_bar to R.color.meter_track
        MeterLevel.NEAR_LIMIT -> R.color.warning to R.color.warning_container
        MeterLevel.OVER_LIMIT -> R.color.danger to R.color.danger_container
    }
    setIndicatorColor(context.color(fill))
    trackColor = context.color(track)
}

/**
 * How a meter position reads against its limit. The fill colour carries the urgency; [label] and
 * [icon] give the same reading without relying on colour.
 */
val MeterLevel.statusKind: StatusKind
    get() = when (this) {
        // NORMAL reads SUCCESS here, while applyMeter fills the bar with the chart colour at that
        // level.
        MeterLevel.NORMAL -> StatusKind.SUCCESS
        MeterLevel.NEAR_LIMIT -> StatusKind.WARNING
        MeterLevel.OVER_LIMIT -> StatusKind.DANGER
    }

@get:StringRes
val MeterLevel.label: Int
    get() = when (this) {
        // Keep label and icon in step with statusKind; all three cover the same three levels.
        MeterLevel.NORMAL -> R.string.meter_ok
        MeterLevel.NEAR_LIMIT -> R.string.meter_near
        MeterLevel.OVER_LIMIT -> R.string.meter_over
    }

@get:DrawableRes
val MeterLevel.icon: Int
    get() = when (this) {
        MeterLevel.NORMAL -> R.drawable.ic_check_circle
        MeterLevel.NEAR_LIMIT -> R.drawable.ic_warning
        MeterLevel.OVER_LIMIT -> R.drawable.ic_block
    }
