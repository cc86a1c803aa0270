package com.bririno.parent.ui.common

import android.content.Context
import com.bririno.parent.R
import com.bririno.parent.data.model.ActivityItem
import com.bririno.parent.data.model.ActivityType
import com.bririno.parent.databinding.ItemActivityBinding
import com.bririno.parent.utilities.colorList
import com.bririno.parent.utilities.Formatters

/*
 * Turns a structured [ActivityItem] into feed copy and icons. A new [ActivityType] that lacks a
 * `when` branch in the title or icon mapping fails to compile, so every type needs a UI mapping.
 *
 * The icon and severity map off [ActivityType] directly; the title needs the item's subject
 * and so stays an extension on the whole item rather than the type alone.
 */

/** The event types the parent did themselves; the child's device gets a notice for these. */
private val PARENT_CONTROLS = setOf(
    ActivityType.LOCATION_REQUESTED, ActivityType.LIMIT_CHANGED,
    ActivityType.APP_BLOCKED, ActivityType.APP_UNBLOCKED,
    ActivityType.TIME_GRANTED, ActivityType.TIME_DECLINED,
)

/** Event types whose duration is already part of the title, so the meta line leaves it out. */
private val DURATION_IN_TITLE = setOf(
    ActivityType.LIMIT_CHANGED,
    ActivityType.TIME_GRANTED, ActivityType.TIME_DECLINED,
)

/** Screen views, camera grabs, and snapshots — the "watching the kid" events. */
val ActivityType.isTransparencyEvent: Boolean
    get() = this == ActivityType.SCREEN_VIEWED ||
        this == ActivityType.CAMERA_VIEWED ||
        this == ActivityType.SNAPSHOT_TAKEN

/** True when this was a parent act that the child's device sees. */
val ActivityType.isParentAction: Boolean
    get() = isTransparencyEvent || this in PARENT_CONTROLS

/** The feed sentence. */
fun ActivityItem.title(context: Context): String {
    // Names the actor: "you" when the parent did it themselves, otherwise the actor's name,
    // falling back to the subject.
    val who = if (actorIsYou) context.getString(R.string.act_you) else (actorName ?: subject)
    // Formatted once and shared by the limit and time-request branches; null when the item carries
    // no minutes.
    val dur = durationMinutes?.let { Formatters.duration(context, it) }
    return when (type) {
        ActivityType.APP_OPENED -> context.getString(R.string.act_app_opened, subject)
        ActivityType.APP_INSTALLED -> context.getString(R.string.act_app_installed, subject)
        ActivityType.LIMIT_REACHED -> context.getString(R.string.act_limit_reached, subject)
        ActivityType.BLOCKED_APP_ATTEMPT -> context.getString(R.string.act_blocked_attempt, subject)
        ActivityType.ARRIVED -> context.getString(R.string.act_arrived, subject)
        ActivityType.LEFT -> context.getString(R.string.act_left, subject)
        // Unlock and bedtime take no format arguments, so neither the subject nor the actor
        // appears in them.
        ActivityType.PHONE_UNLOCKED -> context.getString(R.string.act_unlocked)
        ActivityType.BEDTIME_STARTED -> context.getString(R.string.act_bedtime)
        // Watching events and parent controls name the actor; app blocks take both the actor and
        // the subject as format arguments.
        ActivityType.SCREEN_VIEWED -> context.getString(R.string.act_screen_viewed, who)
        ActivityType.CAMERA_VIEWED -> context.getString(R.string.act_camera_viewed, who)
        ActivityType.SNAPSHOT_TAKEN -> context.getString(R.string.act_snapshot, who)
        ActivityType.LOCATION_REQUESTED -> context.getString(R.string.act_location_requested, who)
        // A limit change with no minutes switches to the generic "rules changed" sentence rather
        // than leaving its duration slot empty.
        ActivityType.LIMIT_CHANGED -> if (dur != null) {
            context.getString(R.string.act_limit_changed, who, dur)
        } else {
            context.getString(R.string.act_rules_changed, who)
        }
        ActivityType.APP_BLOCKED -> context.getString(R.string.act_app_blocked, who, subject)
        ActivityType.APP_UNBLOCKED -> context.getString(R.string.act_app_unblocked, who, subject)
        // Granted and declined keep one string each; with no minutes the duration slot is filled
        // with an empty string.
        ActivityType.TIME_GRANTED -> context.getString(R.string.act_time_granted, who, dur ?: "")
        ActivityType.TIME_DECLINED -> context.getString(R.string.act_time_declined, who, dur ?: "")
    }
}

/**
 * The quiet line under the sentence: time, duration where it applies, and — for a parent act — a
 * note that the kid's device notified them, joined with a middle dot.
 *
 * The duration is suppressed for events whose duration is already in the title — repeating it
 * here would say it twice.
 */
fun ActivityItem.meta(context: Context): String =
    buildList {
        // The clock time is always added first, so the joined meta line is never empty.
        add(Formatters.clock(context, at))
        // Example: LIMIT_CHANGED with 30 minutes puts the duration only in the title, so its meta
        // reads time · child-notified note.
        if (type !in DURATION_IN_TITLE) {
            durationMinutes?.let { add(context.getString(R.string.act_for_duration, Formatters.duration(context, it))) }
        }
        // Follows isParentAction, so it covers the watching events as well as PARENT_CONTROLS.
        if (type.isParentAction) add(context.getString(R.string.act_child_notified))
    }.joinToString(" · ")

/** Icons where several events share one sensible glyph. */
@get:androidx.annotation.DrawableRes
val ActivityType.icon: Int
    get() = when (this) {
        ActivityType.APP_OPENED -> R.drawable.ic_apps
        ActivityType.APP_INSTALLED -> R.drawable.ic_download
        ActivityType.LIMIT_REACHED -> R.drawable.ic_hourglass_top
        ActivityType.BLOCKED_APP_ATTEMPT -> R.drawable.ic_block
        ActivityType.ARRIVED -> R.drawable.ic_pin_drop
        ActivityType.LEFT -> R.drawable.ic_location_on
        ActivityType.PHONE_UNLOCKED -> R.drawable.ic_lock_open
        ActivityType.BEDTIME_STARTED -> R.drawable.ic_bedtime
        ActivityType.SCREEN_VIEWED -> R.drawable.ic_screenshot_monitor
        ActivityType.CAMERA_VIEWED -> R.drawable.ic_videocam
        ActivityType.SNAPSHOT_TAKEN -> R.drawable.ic_photo_camera
        ActivityType.LOCATION_REQUESTED -> R.drawable.ic_my_location
        ActivityType.LIMIT_CHANGED -> R.drawable.ic_timer
        ActivityType.APP_BLOCKED -> R.drawable.ic_app_blocking
        // APP_UNBLOCKED shares ic_apps with APP_OPENED; only the BRAND tint from statusKind tells
        // the two rows apart.
        ActivityType.APP_UNBLOCKED -> R.drawable.ic_apps
        ActivityType.TIME_GRANTED -> R.drawable.ic_add
        ActivityType.TIME_DECLINED -> R.drawable.ic_close
    }

/** Tint vocabulary: only the events a caregiver must spot wear colour; the rest stay neutral. */
val ActivityType.statusKind: StatusKind
    get() = when (this) {
        // Unlike title and icon, this mapping has an else branch, so a new type compiles and
        // quietly renders NEUTRAL.
        ActivityType.LIMIT_REACHED -> StatusKind.WARNING
        ActivityType.BLOCKED_APP_ATTEMPT -> StatusKind.DANGER
        ActivityType.ARRIVED, ActivityType.LEFT -> StatusKind.SUCCESS
        // Observing the kid is marked, so it can't be mistaken for their own phone activity.
        ActivityType.SCREEN_VIEWED, ActivityType.CAMERA_VIEWED, ActivityType.SNAPSHOT_TAKEN ->
            StatusKind.BRAND
        // Your own controls read as distinct from the child's activity feed.
        ActivityType.LOCATION_REQUESTED, ActivityType.LIMIT_CHANGED, ActivityType.APP_BLOCKED,
        ActivityType.APP_UNBLOCKED, ActivityType.TIME_GRANTED, ActivityType.TIME_DECLINED ->
            StatusKind.BRAND
        else -> StatusKind.NEUTRAL
    }

/** Paints the shared activity row. */
fun ItemActivityBinding.bind(item: ActivityItem) {
    val context = root.context
    // One kind drives both the glyph tint and the box tint, so the pair always matches.
    val kind = item.type.statusKind

    icon.setImageResource(item.type.icon)
    icon.imageTintList = context.colorList(kind.content)
    iconBox.backgroundTintList = context.colorList(kind.container)

    title.text = item.title(context)
    meta.text = item.meta(context)
}
