package com.bririno.parent.data.remote

import com.bririno.parent.data.model.Account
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
import com.bririno.parent.data.model.SnapshotStatus
import com.bririno.parent.data.model.SubscriptionSnapshot
import com.bririno.parent.data.model.TimeRequest
import com.bririno.parent.data.model.UsageBar
import com.bririno.parent.data.model.UsageRange
import com.bririno.parent.data.model.UsageReport

import java.time.Instant
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

/**
 * Converts backend JSON into the app's Kotlin models.
 *
 * The wire format uses snake_case keys, ISO-8601 strings and lowercase enum
 * names; the models use epoch millis and Kotlin enums. Map positions for
 * location points are derived here with [MapProjection] and [CENTER].
 */
internal object ApiMappers {

    // ── Scalars ────────────────────────────────────────────────────────────

    /** ISO-8601 timestamp → epoch millis, as the app stores times. */
    fun time(value: String): Long = Instant.parse(value).toEpochMilli()

    /**
     * A missing or null key gives null, but a malformed timestamp makes Instant.parse throw.
     */
    private fun JSONObject.timeOrNull(key: String): Long? =
        stringOrNull(key)?.let { time(it) }

    /**
     * Absent keys and JSON null both give null.
     */
    private fun JSONObject.stringOrNull(key: String): String? =
        if (!isNull(key) && has(key)) getString(key) else null

    /**
     * Absent keys and JSON null give null. A value that cannot be read as an int throws.
     */
    private fun JSONObject.intOrNull(key: String): Int? =
        if (!isNull(key) && has(key)) getInt(key) else null

    /**
     * A null result from transform drops that element, so the result can be shorter than the
     * array. Every element must be an object, or getJSONObject throws.
     */
    private inline fun <T> JSONArray.map(transform: (JSONObject) -> T?): List<T> =
        (0 until length()).mapNotNull { transform(getJSONObject(it)) }

    /** A stable avatar tone (0..7) derived from [key]. */
    fun tone(key: String): Int = Math.floorMod(key.hashCode(), TONES)

    // ── Account / billing ──────────────────────────────────────────────────

    fun account(json: JSONObject) = Account(
        name = json.getString("name"),
        email = json.getString("email"),
        viaGoogle = false,
        reviewMode = json.has("review_mode") && !json.isNull("review_mode") && json.getBoolean("review_mode"),
        hasPassword = !json.has("has_password") || json.isNull("has_password") || json.getBoolean("has_password"),
    )

    /**
     * When "is_expired" is absent or null, the subscription counts as expired.
     */
    fun subscription(json: JSONObject): SubscriptionSnapshot {
        val plan = if (json.isNull("plan") || !json.has("plan")) null else json.getJSONObject("plan")
        return SubscriptionSnapshot(
            planName = plan?.stringOrNull("name"),
            planType = plan?.stringOrNull("type"),
            serverExpired = if (json.isNull("is_expired") || !json.has("is_expired")) true else json.getBoolean("is_expired"),
            endsAt = json.timeOrNull("ends_at"),
            licenseCode = json.stringOrNull("license_code"),
        )
    }

    // ── Devices ────────────────────────────────────────────────────────────

    /** Permission key on the wire → the app's feature. */
    private val FEATURE_KEYS = linkedMapOf(
        "location" to Feature.LOCATION,
        "app_usage" to Feature.APP_USAGE,
        "notification_access" to Feature.NOTIFICATIONS,
        "app_blocker" to Feature.APP_BLOCKER,
        "camera" to Feature.CAMERA,
    )

    /**
     * A missing "permissions" object reports every feature as off. The permission list always
     * follows FEATURE_KEYS insertion order. Without "max_parents" the limit is 5, and without
     * "last_seen_at" the time is 0.
     */
    fun device(json: JSONObject): ChildDevice {
        val id = json.getString("id")
        val perms = json.optJSONObject("permissions") ?: JSONObject()
        val owners = json.optJSONArray("parents") ?: JSONArray()

        // The type is always PHONE, and a missing or blank model shows as "Android".
        return ChildDevice(
            id = id,
            childName = json.getString("child_name"),
            deviceModel = json.optString("model").ifBlank { "Android" },
            type = DeviceType.PHONE,
            tone = tone(id),
            isOnline = json.optBoolean("is_online"),
            lastSeenAt = json.timeOrNull("last_seen_at") ?: 0L,
            batteryPercent = json.intOrNull("battery_percent") ?: 0,
            isCharging = json.optBoolean("is_charging"),
            parents = (0 until owners.length()).map { i ->
                val parent = owners.getJSONObject(i)
                // The id comes from the parent's position in the array, so the third entry gets
                // "p2". It changes if the server reorders the parents.
                ParentLink(
                    id = "p$i",
                    name = parent.getString("name"),
                    isYou = parent.optBoolean("is_you"),
                    linkedAt = parent.timeOrNull("linked_at") ?: 0L,
                )
            },
            permissions = FEATURE_KEYS.map { (key, feature) ->
                PermissionStatus(feature, perms.optBoolean(key))
            },
            maxParents = json.intOrNull("max_parents") ?: ChildDevice.DEFAULT_MAX_PARENTS,
        )
    }

    /**
     * One malformed device throws and fails the whole list.
     */
    fun devices(array: JSONArray): List<ChildDevice> = array.map { device(it) }

    // ── Screen time ────────────────────────────────────────────────────────

    fun screenTime(json: JSONObject) = ScreenTimeConfig(
        usedTodayMinutes = json.optInt("used_today_minutes"),
        dailyLimitEnabled = json.getBoolean("daily_limit_enabled"),
        dailyLimitMinutes = json.getInt("daily_limit_minutes"),
        bedtimeEnabled = json.getBoolean("bedtime_enabled"),
        bedtimeStartMinute = json.getInt("bedtime_start"),
        bedtimeEndMinute = json.getInt("bedtime_end"),
        bonusTodayMinutes = json.optInt("bonus_today_minutes"),
    )

    // ── Apps ───────────────────────────────────────────────────────────────

    fun app(json: JSONObject): AppUsage {
        val pkg = json.getString("package")
        return AppUsage(
            packageName = pkg,
            name = json.optString("name").ifBlank { pkg },
            category = AppCategory.entries.firstOrNull {
                // A missing category reads as "" and matches nothing, so it falls back to OTHER.
                it.name.equals(json.optString("category"), ignoreCase = true)
            } ?: AppCategory.OTHER,
            tone = tone(pkg),
            minutesToday = json.optInt("minutes_today"),
            minutesWeek = json.optInt("minutes_week"),
            opensToday = json.optInt("opens_today"),
            installedAt = json.timeOrNull("installed_at") ?: 0L,
            isBlocked = json.optBoolean("is_blocked"),
        )
    }

    fun apps(array: JSONArray): List<AppUsage> = array.map { app(it) }

    // ── Usage report ───────────────────────────────────────────────────────

    fun usage(json: JSONObject, range: UsageRange): UsageReport {
        // Each bar needs start_at and minutes, or the whole report fails.
        val bars = json.getJSONArray("bars").map { b ->
            UsageBar(startAt = time(b.getString("start_at")), minutes = b.getInt("minutes"))
        }
        // The total comes from the server and is not summed from the bars.
        return UsageReport(
            range = range,
            bars = bars,
            totalMinutes = json.getInt("total_minutes"),
            apps = apps(json.getJSONArray("apps")),
        )
    }

    // ── Activity ───────────────────────────────────────────────────────────

    /** Wire activity types onto the app's; unknown types are skipped. */
    private val ACTIVITY_TYPES: Map<String, ActivityType> =
        ActivityType.entries.associateBy { it.name.lowercase() }

    /**
     * Returns null for an unknown type, and the array mapper drops those items. Keys are matched
     * exactly against lowercase enum names, with no case folding.
     */
    fun activity(json: JSONObject): ActivityItem? {
        val type = ACTIVITY_TYPES[json.getString("type")] ?: return null
        val actor = json.optJSONObject("actor")
        // The subject falls back to the actor's name, then to "".
        val actorName = actor?.stringOrNull("name")
        return ActivityItem(
            id = json.getString("id"),
            type = type,
            at = time(json.getString("occurred_at")),
            subject = json.stringOrNull("subject") ?: actorName ?: "",
            durationMinutes = json.intOrNull("duration_minutes"),
            actorIsYou = actor?.optBoolean("is_you") ?: false,
            actorName = actorName,
        )
    }

    fun activities(array: JSONArray): List<ActivityItem> = array.map { activity(it) }

    // ── Notifications ──────────────────────────────────────────────────────

    fun notification(json: JSONObject): NotificationItem {
        // The tone is keyed by package, so a notification gets the same tone as that app's usage
        // row.
        val pkg = json.getString("app_package")
        return NotificationItem(
            id = json.getString("id"),
            appName = json.getString("app_name"),
            appTone = tone(pkg),
            title = json.stringOrNull("title") ?: "",
            text = json.stringOrNull("text") ?: "",
            at = time(json.getString("posted_at")),
        )
    }

    fun notifications(array: JSONArray): List<NotificationItem> = array.map { notification(it) }

    // ── Snapshots ──────────────────────────────────────────────────────────

    /** Wire snapshot sources onto the app's; unknown ones fall back to [SnapshotSource.SCREEN]. */
    private val SNAPSHOT_SOURCES: Map<String, SnapshotSource> =
        SnapshotSource.entries.associateBy { it.name.lowercase() }

    /**
     * A missing or unknown status is treated as READY.
     */
    private val SNAPSHOT_STATUS: Map<String, SnapshotStatus> =
        SnapshotStatus.entries.associateBy { it.name.lowercase() }

    /**
     * When captured_at is absent, created_at is required and used instead.
     */
    fun snapshot(json: JSONObject): Snapshot {
        val id = json.getString("id")
        return Snapshot(
            id = id,
            source = SNAPSHOT_SOURCES[json.optString("source")] ?: SnapshotSource.SCREEN,
            at = json.timeOrNull("captured_at") ?: time(json.getString("created_at")),
            tone = tone(id),
            status = SNAPSHOT_STATUS[json.optString("status")] ?: SnapshotStatus.READY,
            imagePath = json.stringOrNull("image_path"),
        )
    }

    fun snapshots(array: JSONArray): List<Snapshot> = array.map { snapshot(it) }

    /** The lowercase wire form of [source]. */
    fun snapshotSourceKey(source: SnapshotSource): String = source.name.lowercase()

    // ── Time requests ──────────────────────────────────────────────────────

    fun timeRequest(json: JSONObject) = TimeRequest(
        id = json.getString("id"),
        minutes = json.getInt("minutes"),
        message = json.stringOrNull("message"),
        at = time(json.getString("created_at")),
    )

    // ── Location ───────────────────────────────────────────────────────────

    /** Map position for a point placed on its own. */
    private val CENTER = 0.5f to 0.5f

    /**
     * The device's current location plus its history.
     *
     * All points are projected together, so each point's `mapX`/`mapY`
     * depends on the whole track.
     */
    fun locationReport(json: JSONObject): LocationReport? {
        // Without a "current" object the whole report is null, even when history is present. When
        // "current" exists, "history" is required and a missing array throws.
        val currentJson = json.optJSONObject("current") ?: return null
        val history = json.getJSONArray("history").map { it }
        // The current point is index 0, so projected[0] is its map position and drop(1) below
        // returns the history in wire order. This relies on place returning exactly one position
        // per input, in input order.
        val tracked = listOf(currentJson) + history

        val projected = MapProjection.place(
            tracked.map { it.getDouble("latitude") to it.getDouble("longitude") },
        )
        val points = tracked.mapIndexed { i, o -> location(o, projected[i]) }
        return LocationReport(current = points.first(), history = points.drop(1))
    }

    /**
     * A lone point is not projected and always sits at CENTER.
     */
    fun singleLocation(json: JSONObject): LocationPoint =
        location(json, CENTER)

    /**
     * Without an address the label is the coordinates. Locale.ROOT keeps a '.' decimal separator
     * on every device, so 48.8566, 2.3522 gives "48.85660, 2.35220".
     */
    private fun location(json: JSONObject, mapXY: Pair<Float, Float>): LocationPoint {
        val lat = json.getDouble("latitude")
        val lng = json.getDouble("longitude")
        // The raw recorded_at string becomes the point's id, so two points with the same timestamp
        // share an id.
        val at = json.getString("recorded_at")
        return LocationPoint(
            id = at,
            label = null,
            address = json.stringOrNull("address") ?: String.format(Locale.ROOT, "%.5f, %.5f", lat, lng),
            at = time(at),
            latitude = lat,
            longitude = lng,
            accuracyMeters = json.intOrNull("accuracy_m") ?: 0,
            mapX = mapXY.first,
            mapY = mapXY.second,
            stayMinutes = null,
        )
    }

    /**
     * tone uses floorMod, so negative hash codes still land in 0..7; a hash of -3 gives 5.
     */
    private const val TONES = 8
}
