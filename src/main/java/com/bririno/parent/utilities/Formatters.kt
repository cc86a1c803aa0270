/*
 * Builds the user-facing strings for durations, clock times, dates and relative ages. Day-based
 * choices all go through daysAgo, which compares local midnights from startOfDay, and date
 * patterns go through pattern, which lets the app's locale order a skeleton's fields. The wording
 * comes from string resources filled with the numbers computed here.
 */
package com.bririno.parent.utilities

import android.content.Context
import android.text.format.DateFormat
import com.bririno.parent.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Text for durations, times and dates as the screens show them, in the app's language.
 */
object Formatters {

    private const val MINUTE_MILLIS = 60_000L
    /**
     * 3_600_000 ms; relative and daysAgo divide by these to get whole minutes, hours and days.
     */
    private const val HOUR_MILLIS = 60 * MINUTE_MILLIS

    /** 45 → "45 min", 120 → "2 h", 135 → "2 h 15 min". */
    fun duration(context: Context, minutes: Int): String {
        // Integer division splits the count: 135 gives hours 2 and rest 15, and 0 gives the
        // minutes text with 0.
        val hours = minutes / 60
        val rest = minutes % 60
        return when {
            hours == 0 -> context.getString(R.string.duration_minutes, rest)
            rest == 0 -> context.getString(R.string.duration_hours, hours)
            else -> context.getString(R.string.duration_hours_minutes, hours, rest)
        }
    }

    /** The clock time of [millis], in the device's 12/24-hour setting. */
    fun clock(context: Context, millis: Long): String =
        DateFormat.getTimeFormat(context).format(Date(millis))

    /** The clock time of a minute of the day (0..1439), e.g. 1290 → "21:30". */
    fun clockOfDay(context: Context, minuteOfDay: Int): String {
        // Calendar.getInstance starts at now and only hour and minute are replaced, so the result
        // is that time today, with the current seconds left in but dropped by the time format.
        val time = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, minuteOfDay / 60)
            set(Calendar.MINUTE, minuteOfDay % 60)
        }
        return clock(context, time.timeInMillis)
    }

    /** The hour of [millis] as a chart label, e.g. "09". */
    fun hourLabel(millis: Long): String = SimpleDateFormat("HH", Locale.getDefault()).format(Date(millis))

    /** The short weekday name of [millis], e.g. "Mon". */
    fun weekday(context: Context, millis: Long): String =
        SimpleDateFormat("EEE", locale(context)).format(Date(millis))

    /** Day and short month, e.g. "12 Mar". */
    fun shortDate(context: Context, millis: Long): String = pattern(context, "dMMM", millis)

    /** Day, month and year, e.g. "12 March 2025". */
    fun longDate(context: Context, millis: Long): String = pattern(context, "dMMMMyyyy", millis)

    /** "Today", "Yesterday", else the weekday and date: the timeline's day headers. */
    fun dayHeader(context: Context, millis: Long): String = when (daysAgo(millis)) {
        // A future time gives a negative daysAgo and falls to the full weekday-and-date pattern.
        0 -> context.getString(R.string.day_today)
        1 -> context.getString(R.string.day_yesterday)
        else -> pattern(context, "EEEEdMMMM", millis)
    }

    /** "Today", "Yesterday", else the date. */
    fun relativeDays(context: Context, millis: Long): String = when (daysAgo(millis)) {
        0 -> context.getString(R.string.day_today)
        1 -> context.getString(R.string.day_yesterday)
        else -> shortDate(context, millis)
    }

    /**
     * How long ago [millis] was: "just now" under a minute (or in the future), minutes under an
     * hour, hours the same day, "yesterday at 21:30", else the date.
     */
    fun relative(context: Context, millis: Long): String {
        // Positive for a past timestamp; a future one gives a negative value and so the just-now
        // text.
        val ago = System.currentTimeMillis() - millis
        return when {
            ago < MINUTE_MILLIS -> context.getString(R.string.time_just_now)
            // Truncated: 119_999 ms ago is 1 minute.
            ago < HOUR_MILLIS -> context.getString(R.string.time_minutes_ago, (ago / MINUTE_MILLIS).toInt())
            // Past the hour but on the same calendar day: whole hours, so 150 minutes ago gives 2.
            daysAgo(millis) == 0 -> context.getString(R.string.time_hours_ago, (ago / HOUR_MILLIS).toInt())
            daysAgo(millis) == 1 -> context.getString(R.string.time_yesterday_at, clock(context, millis))
            else -> shortDate(context, millis)
        }
    }

    /** A countdown as minutes and seconds, rounded up: 59_001 → "1:00", 9_000 → "0:09". */
    fun countdown(millis: Long): String {
        // Adding 999 before dividing rounds up, so 1 ms left still shows 0:01; negative input is
        // clamped to 0 and shows 0:00.
        val seconds = (millis.coerceAtLeast(0L) + 999L) / 1000L
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60)
    }

    /** Calendar days between [millis] and today: 0 today, 1 yesterday, negative in the future. */
    private fun daysAgo(millis: Long): Int {
        // Both ends are moved to local midnight so the time of day doesn't count: 00:10 today and
        // 23:50 yesterday are one day apart.
        val day = startOfDay(millis)
        val today = startOfDay(System.currentTimeMillis())
        // Rounding rather than truncating absorbs daylight-saving days of 23 or 25 hours, where
        // midnight to midnight is not an exact multiple of 24 h.
        return Math.round((today - day) / (24.0 * HOUR_MILLIS)).toInt()
    }

    /**
     * Works in the default time zone, the same one the Calendar and SimpleDateFormat calls above
     * use.
     */
    private fun startOfDay(millis: Long): Long = Calendar.getInstance().apply {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /**
     * getBestDateTimePattern orders and punctuates the skeleton's fields for the locale, so one
     * skeleton can come out as day-month in one language and month-day in another.
     */
    private fun pattern(context: Context, skeleton: String, millis: Long): String {
        val locale = locale(context)
        return SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, skeleton), locale).format(Date(millis))
    }

    /** The language the app's resources are shown in (the per-app choice, else the device's). */
    private fun locale(context: Context): Locale = context.resources.configuration.locales[0]
}
