/*
 * Maps child-device state and model enums to display text, icons and status styling for views.
 * statusText builds the status line, and bindDeviceStatus puts it on a TextView with a dot tinted
 * by online state. The getters map each enum constant to one string or drawable resource. JvmName
 * fixes the Java class name that holds these top-level functions.
 */
@file:JvmName("DeviceUiKt")

package com.bririno.parent.ui.common

import android.content.Context
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.bririno.parent.R
import com.bririno.parent.data.model.AppCategory
import com.bririno.parent.data.model.ChildDevice
import com.bririno.parent.data.model.DeviceType
import com.bririno.parent.data.model.Feature
import com.bririno.parent.utilities.colorList
import com.bririno.parent.utilities.dp
import com.bririno.parent.utilities.Formatters

/** Online with battery or charging state, otherwise the time since the device was last seen. */
fun ChildDevice.statusText(context: Context): String {
    // Online devices show the online label plus a charging or battery string, both built from
    // batteryPercent; offline devices show a relative time since lastSeenAt.
    if (isOnline) {
        val battery =
            if (isCharging) context.getString(R.string.device_charging, batteryPercent)
            else context.getString(R.string.device_battery, batteryPercent)
        return context.getString(R.string.device_summary, context.getString(R.string.status_online), battery)
    }
    return context.getString(R.string.status_active_ago, Formatters.relative(context, lastSeenAt))
}

/**
 * Binds [statusText] to this view with a leading 8dp status dot, tinted with
 * the success colour when online and the disabled text colour otherwise.
 */
fun TextView.bindDeviceStatus(device: ChildDevice) {
    val ctx = context
    text = device.statusText(ctx)
    centerText()
    setCompoundDrawablesRelative(
        ContextCompat.getDrawable(ctx, R.drawable.ic_dot)?.mutate()?.apply {
            // setCompoundDrawablesRelative draws with the drawable's current bounds, so an
            // explicit 8dp square, converted to pixels, is needed.
            setBounds(0, 0, 8.dp, 8.dp)
        },
        null, null, null,
    )
    TextViewCompat.setCompoundDrawableTintList(
        this,
        ctx.colorList(if (device.isOnline) R.color.success else R.color.text_disabled),
    )
}

@get:DrawableRes
val ChildDevice.typeIcon: Int
    get() = if (type == DeviceType.TABLET)
        /**
         * Every type other than TABLET, including any future type, falls back to the smartphone
         * icon.
         */
        R.drawable.ic_tablet_android else R.drawable.ic_smartphone

@get:StringRes
val Feature.label: Int
    get() = when (this) {
        Feature.LOCATION -> R.string.feature_location
        Feature.APP_USAGE -> R.string.feature_app_usage
        Feature.NOTIFICATIONS -> R.string.feature_notifications
        Feature.APP_BLOCKER -> R.string.feature_app_blocker
        Feature.SCREEN -> R.string.feature_screen
        Feature.CAMERA -> R.string.feature_camera
    }

@get:DrawableRes
val Feature.icon: Int
    get() = when (this) {
        Feature.LOCATION -> R.drawable.ic_location_on
        Feature.APP_USAGE -> R.drawable.ic_insights
        Feature.NOTIFICATIONS -> R.drawable.ic_notifications
        Feature.APP_BLOCKER -> R.drawable.ic_app_blocking
        Feature.SCREEN -> R.drawable.ic_screenshot_monitor
        Feature.CAMERA -> R.drawable.ic_photo_camera
    }

@get:StringRes
val AppCategory.label: Int
    get() = when (this) {
        AppCategory.GAME -> R.string.category_game
        AppCategory.SOCIAL -> R.string.category_social
        AppCategory.VIDEO -> R.string.category_video
        AppCategory.EDUCATION -> R.string.category_education
        AppCategory.OTHER -> R.string.category_other
    }
