/*
 * Generates repeatable sample data for the parent app from fixed seed lists and a time supplied by
 * the caller. The usage figures build on each other: hourlyBars scales an hourly profile by a
 * per-device factor and by how much of each hour has passed. weeklyBars puts today's hourly total
 * after six fixed past days, and apps splits both totals among the app seeds by weight. Devices,
 * timeline, notifications, location and snapshots are fixed lists whose timestamps count back from
 * the base time passed in, so the same time gives the same results.
 */
package com.bririno.parent.data.fake

import com.bririno.parent.data.model.ActivityItem
import com.bririno.parent.data.model.ActivityType
import com.bririno.parent.data.model.AppCategory
import com.bririno.parent.data.model.AppUsage
import com.bririno.parent.data.model.ChildDevice
import com.bririno.parent.data.model.DeviceType
import com.bririno.parent.data.model.Feature
import com.bririno.parent.data.model.LocationPoint
import com.bririno.parent.data.model.LocationReport
import com.bririno.parent.data.model.NotificationItem
import com.bririno.parent.data.model.ParentLink
import com.bririno.parent.data.model.PermissionStatus
import com.bririno.parent.data.model.ScreenTimeConfig
import com.bririno.parent.data.model.Snapshot
import com.bririno.parent.data.model.SnapshotSource
import com.bririno.parent.data.model.UsageBar
import java.util.Calendar
import kotlin.math.roundToInt

/**
 * Bundled, hardcoded sample data for offline/demo use. None of this is server- or device-collected.
 */
object FakeData {
    /**
     * Units are milliseconds: DAY is 24 * HOUR and HOUR is 60 * MINUTE, so offsets such as base -
     * 2 * HOUR - 14 * MINUTE stay in epoch milliseconds.
     */
    const val DAY = 86_400_000L
    const val FULL_CHILD_NAME = "Dimas"
    const val HOUR = 3_600_000L
    const val MINUTE = 60_000L

    /**
     * One synthesized app. tone, opens and installedDaysAgo are copied into AppUsage on each call,
     * while weight only sets the share of minutes, so a weight of 0 gives 0 minutes today and this
     * week.
     */
    private data class AppSeed(
        val pkg: String,
        val name: String,
        val category: AppCategory,
        val tone: Int,
        /** Relative share of the day's and week's minutes given to this app. */
        val weight: Int,
        val opens: Int,
        val installedDaysAgo: Int,
        val blockedByDefault: Boolean = false,
    )

    /**
     * apps() returns apps in this order. The weights sum to 217, so YouTube's 52 takes about 24%
     * of each total; entries with blockedByDefault set feed defaultBlocked().
     */
    private val appSeeds = listOf(
        AppSeed("com.google.android.youtube", "YouTube", AppCategory.VIDEO, 7, 52, 9, 210),
        AppSeed("com.roblox.client", "Roblox", AppCategory.GAME, 3, 41, 6, 95),
        AppSeed("com.whatsapp", "WhatsApp", AppCategory.SOCIAL, 1, 28, 23, 300),
        AppSeed("com.zhiliaoapp.musically", "TikTok", AppCategory.SOCIAL, 4, 24, 11, 60),
        AppSeed("com.mobile.legends", "Mobile Legends", AppCategory.GAME, 2, 19, 4, 120),
        AppSeed("com.ruangguru.livestudents", "Ruangguru", AppCategory.EDUCATION, 0, 17, 3, 180),
        AppSeed("com.duolingo", "Duolingo", AppCategory.EDUCATION, 1, 12, 2, 0),
        AppSeed("com.android.chrome", "Chrome", AppCategory.OTHER, 3, 9, 5, 400),
        AppSeed("com.mojang.minecraftpe", "Minecraft", AppCategory.GAME, 5, 6, 1, 150),
        AppSeed("com.google.android.apps.classroom", "Google Classroom", AppCategory.EDUCATION, 1, 5, 2, 200),
        AppSeed("com.spotify.music", "Spotify", AppCategory.OTHER, 1, 4, 2, 90),
        AppSeed("com.instagram.android", "Instagram", AppCategory.SOCIAL, 4, 0, 0, 40, blockedByDefault = true),
        AppSeed("com.netflix.mediaclient", "Netflix", AppCategory.VIDEO, 7, 0, 0, 20),
    )

    /** Per-device scale applied to the synthesized usage minutes. */
    private val usageFactor = mapOf("dev_rafi" to 1f, "dev_nadia" to 0.65f, "dev_kiara" to 0.85f)

    /**
     * Builds the seed devices with a zero base only to read their ids, because the base changes
     * timestamps and never ids.
     */
    fun deviceIds(): Set<String> = seeds(0L).map { it.id }.toSet()

    /**
     * Packages whose seed sets blockedByDefault, in a form that can be passed to apps() as the
     * blocked set.
     */
    fun defaultBlocked(): Set<String> = appSeeds.filter { it.blockedByDefault }.map { it.pkg }.toSet()

    /**
     * Truncates a timestamp to local midnight in the default time zone of Calendar.getInstance();
     * hourlyBars and weeklyBars both place their bars from this value.
     */
    fun startOfDay(time: Long): Long = Calendar.getInstance().apply {
        timeInMillis = time
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    // Base minutes of use per hour of the day (none from 22:00 to 06:00).
    private val hourlyProfile = intArrayOf(0, 0, 0, 0, 0, 0, 12, 10, 0, 0, 0, 0, 8, 6, 10, 22, 28, 20, 12, 26, 18, 6, 0, 0)

    /**
     * Returns 24 bars starting at midnight, where each hour's profile minutes are scaled by the
     * device factor and by the fraction of that hour already past. At 15:30 (minOfDay 930), hour
     * 15 gets 22 * 0.5 = 11 with factor 1, hour 16 gets 0, and earlier hours get their full value.
     */
    fun hourlyBars(deviceId: String, now: Long): List<UsageBar> {
        // Unknown device ids fall back to full scale.
        val factor = usageFactor[deviceId] ?: 1f
        val startOfDay = startOfDay(now)
        val minOfDay = ((now - startOfDay) / MINUTE).toInt()
        return (0 until 24).map { h ->
            val elapsed = ((minOfDay - h * 60) / 60f).coerceIn(0f, 1f)
            UsageBar(startOfDay + h * HOUR, (hourlyProfile[h] * factor * elapsed).roundToInt())
        }
    }

    /**
     * Returns seven bars, oldest first and today last. Past days use the fixed table scaled by the
     * device factor, while today reuses the hourly total so the daily and weekly charts agree.
     */
    fun weeklyBars(deviceId: String, now: Long): List<UsageBar> {
        val factor = usageFactor[deviceId] ?: 1f
        val startOfDay = startOfDay(now)
        val past = intArrayOf(186, 142, 205, 168, 231, 254) // the six days before today, oldest first
        val todayTotal = hourlyBars(deviceId, now).sumOf { it.minutes }
        return (6 downTo 0).map { daysAgo ->
            val minutes = if (daysAgo == 0) todayTotal else (past[6 - daysAgo] * factor).roundToInt()
            // Each bar starts at today's midnight minus whole 24-hour days.
            UsageBar(startOfDay - daysAgo * DAY, minutes)
        }
    }

    /**
     * Splits today's and the week's totals across apps by weight fraction. Each share is rounded
     * on its own, so the shares may not add up exactly to the totals. With today at 120 minutes,
     * YouTube gets 120 * 52 / 217 ≈ 28.8, rounded to 29.
     */
    fun apps(deviceId: String, now: Long, blocked: Set<String>): List<AppUsage> {
        val today = hourlyBars(deviceId, now).sumOf { it.minutes }
        val week = weeklyBars(deviceId, now).sumOf { it.minutes }
        // Stays positive while any seed has a nonzero weight; it is 217 for the list above.
        val totalWeight = appSeeds.sumOf { it.weight }
        return appSeeds.map { s ->
            val frac = s.weight.toFloat() / totalWeight
            // installedAt sits an extra three hours back, so a seed installed 0 days ago shows as
            // three hours before now. isBlocked reflects only the caller's set, not
            // blockedByDefault.
            AppUsage(
                packageName = s.pkg, name = s.name, category = s.category, tone = s.tone,
                minutesToday = (today * frac).roundToInt(),
                minutesWeek = (week * frac).roundToInt(),
                opensToday = s.opens,
                installedAt = now - s.installedDaysAgo * DAY - 3 * HOUR,
                isBlocked = s.pkg in blocked,
            )
        }
    }

    /**
     * Used minutes come from the same hourly total. dev_nadia gets a 120-minute limit and every
     * other id gets 180. Bedtime is in minutes from midnight and spans midnight, so the start of
     * 1260 is greater than the end of 360.
     */
    fun screenTime(deviceId: String, now: Long): ScreenTimeConfig = ScreenTimeConfig(
        usedTodayMinutes = hourlyBars(deviceId, now).sumOf { it.minutes },
        dailyLimitEnabled = true,
        dailyLimitMinutes = if (deviceId == "dev_nadia") 120 else 180,
        bedtimeEnabled = true,
        bedtimeStartMinute = 21 * 60, // 21:00
        bedtimeEndMinute = 6 * 60,    // 06:00
    )

    /**
     * Gives one status per Feature entry, in enum order; the flag is false only for features
     * listed in missing.
     */
    private fun permissions(missing: Set<Feature> = emptySet()) =
        Feature.entries.map { PermissionStatus(it, it !in missing) }

    /**
     * Three devices whose lastSeenAt and parent-link times count back from base. dev_nadia has no
     * parent links, which drops the optional entry from timeline().
     */
    fun seeds(base: Long): List<ChildDevice> = listOf(
        ChildDevice(
            id = "dev_rafi", childName = "Rafi", deviceModel = "Samsung Galaxy A54",
            type = DeviceType.PHONE, tone = 0, isOnline = true,
            lastSeenAt = base - 2 * MINUTE, batteryPercent = 76, isCharging = false,
            parents = listOf(ParentLink("p_budi", "Budi (Ayah)", false, base - 30 * DAY)),
            permissions = permissions(),
        ),
        ChildDevice(
            id = "dev_nadia", childName = "Nadia", deviceModel = "Xiaomi Pad 6",
            type = DeviceType.TABLET, tone = 4, isOnline = false,
            lastSeenAt = base - 2 * HOUR - 14 * MINUTE, batteryPercent = 34, isCharging = false,
            parents = emptyList(),
            permissions = permissions(missing = setOf(Feature.NOTIFICATIONS)),
        ),
        ChildDevice(
            id = "dev_kiara", childName = "Kiara", deviceModel = "OPPO A78",
            type = DeviceType.PHONE, tone = 1, isOnline = true,
            lastSeenAt = base - 5 * MINUTE, batteryPercent = 91, isCharging = true,
            parents = listOf(ParentLink("p_rina", "Rina (Tante)", false, base - 12 * DAY)),
            permissions = permissions(),
        ),
    )

    /**
     * Builds a fixed activity feed with times counted back from base, then sorts it newest first.
     */
    fun timeline(device: ChildDevice, base: Long): List<ActivityItem> {
        // Only the first linked parent whose isYou is false is used. With none, item t4 is left
        // out and the feed has 14 items instead of 15.
        val other = device.parents.firstOrNull { !it.isYou }
        fun ago(min: Long) = base - min * MINUTE
        val items = buildList {
            add(ActivityItem("t1", ActivityType.APP_OPENED, ago(4), "YouTube", durationMinutes = 18))
            add(ActivityItem("t2", ActivityType.LIMIT_REACHED, ago(25), "Roblox"))
            add(ActivityItem("t3", ActivityType.BLOCKED_APP_ATTEMPT, ago(48), "Instagram"))
            if (other != null) add(ActivityItem("t4", ActivityType.SCREEN_VIEWED, ago(75), other.name, durationMinutes = 3))
            add(ActivityItem("t5", ActivityType.ARRIVED, ago(110), "Rumah"))
            add(ActivityItem("t6", ActivityType.LEFT, ago(150), "Taman Suropati"))
            add(ActivityItem("t7", ActivityType.ARRIVED, ago(200), "Taman Suropati"))
            add(ActivityItem("t8", ActivityType.LEFT, ago(240), "Sekolah"))
            add(ActivityItem("t9", ActivityType.APP_INSTALLED, ago(300), "Duolingo"))
            add(ActivityItem("t10", ActivityType.SNAPSHOT_TAKEN, ago(420), "", actorIsYou = true))
            add(ActivityItem("t11", ActivityType.ARRIVED, ago(540), "Sekolah"))
            add(ActivityItem("t12", ActivityType.PHONE_UNLOCKED, ago(600), ""))
            add(ActivityItem("t13", ActivityType.CAMERA_VIEWED, ago(1080), "", durationMinutes = 2, actorIsYou = true))
            add(ActivityItem("t14", ActivityType.BEDTIME_STARTED, ago(1200), ""))
            add(ActivityItem("t15", ActivityType.APP_OPENED, ago(1290), "Minecraft", durationMinutes = 35))
        }
        // Items are already added in order of increasing age, so the sort keeps that order; it
        // only matters if entries are added out of sequence.
        return items.sortedByDescending { it.at }
    }

    /**
     * Nine fixed notifications, listed newest first, from 6 to 1300 minutes before base.
     */
    fun notifications(base: Long): List<NotificationItem> {
        fun ago(min: Long) = base - min * MINUTE
        return listOf(
            NotificationItem("n1", "WhatsApp", 1, "Grup Kelas 5B", "Bu Wati: Besok bawa buku gambar dan krayon ya", ago(6)),
            NotificationItem("n2", "Roblox", 3, "Roblox", "Temanmu mengajak bermain Adopt Me!", ago(31)),
            NotificationItem("n3", "Ruangguru", 0, "Ruangguru", "Saatnya latihan soal Matematika bab Pecahan", ago(64)),
            NotificationItem("n4", "YouTube", 7, "YouTube", "Video baru: Eksperimen Sains Seru di Rumah", ago(95)),
            NotificationItem("n5", "Duolingo", 1, "Duolingo", "Pertahankan streak 12 hari! Latihan 5 menit saja", ago(180)),
            NotificationItem("n6", "WhatsApp", 1, "Mama", "Jangan lupa makan siang ya, Nak", ago(260)),
            NotificationItem("n7", "Google Classroom", 1, "Tugas baru", "IPA: Rangkuman siklus air, dikumpulkan Jumat", ago(410)),
            NotificationItem("n8", "Mobile Legends", 2, "Mobile Legends", "Event akhir pekan sudah dimulai", ago(720)),
            NotificationItem("n9", "Spotify", 1, "Spotify", "Playlist belajar fokus untukmu", ago(1300)),
        )
    }

    /**
     * Returns a current point 6 minutes old plus a history listed newest first, from 110 to 660
     * minutes back.
     */
    fun location(base: Long): LocationReport {
        fun ago(min: Long) = base - min * MINUTE
        val current = LocationPoint(
            id = "l1", label = "Rumah", address = "Jl. Kenanga No. 12, Menteng, Jakarta Pusat",
            at = ago(6), latitude = -6.19642, longitude = 106.83265, accuracyMeters = 12,
            mapX = 0.38f, mapY = 0.58f, stayMinutes = null,
        )
        // h1 and h4 reuse the current point's coordinates and change only id, time and stayMinutes.
        val history = listOf(
            current.copy(id = "h1", at = ago(110)),
            LocationPoint("h2", "Taman Suropati", "Jl. Taman Suropati, Menteng, Jakarta Pusat", ago(200), -6.19950, 106.83260, 18, 0.56f, 0.40f, 50),
            LocationPoint("h3", "Sekolah", "SD Harapan Bangsa, Jl. Cikini Raya No. 40, Jakarta Pusat", ago(540), -6.19140, 106.83950, 15, 0.74f, 0.24f, 300),
            current.copy(id = "h4", at = ago(660), stayMinutes = 85),
        )
        return LocationReport(current, history)
    }

    /**
     * Six snapshots, newest first, from 20 minutes to two days before base.
     */
    fun snapshots(base: Long): List<Snapshot> = listOf(
        Snapshot("s1", SnapshotSource.SCREEN, base - 20 * MINUTE, tone = 0),
        Snapshot("s2", SnapshotSource.BACK_CAMERA, base - 3 * HOUR, tone = 1),
        Snapshot("s3", SnapshotSource.SCREEN, base - 5 * HOUR, tone = 3),
        Snapshot("s4", SnapshotSource.FRONT_CAMERA, base - 26 * HOUR, tone = 4),
        Snapshot("s5", SnapshotSource.SCREEN, base - 28 * HOUR, tone = 6),
        Snapshot("s6", SnapshotSource.BACK_CAMERA, base - 2 * DAY, tone = 2),
    )
}
