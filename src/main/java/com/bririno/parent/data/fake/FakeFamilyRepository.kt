/*
 * Serves a demo family-monitoring backend entirely from memory. Seed devices and generated data
 * come from FakeData, keyed to a base time taken once at construction. Changes made during the
 * session (blocked apps, screen-time configs, snapshots, recorded activity, location refresh
 * times) live in per-device maps that override or add to the generated data. Paired devices and
 * the selection are read from SessionStore state, so the device flows follow the session. Most
 * suspend calls pass through remote(), which waits, checks the demo mode and the subscription
 * lock, then runs its block; flipping either demo control re-emits refreshKey.
 */
package com.bririno.parent.data.fake

import com.bririno.parent.data.FamilyRepository
import com.bririno.parent.data.LockedException
import com.bririno.parent.data.OfflineException
import com.bririno.parent.data.ServerException
import com.bririno.parent.data.model.Account
import com.bririno.parent.data.model.ActivityItem
import com.bririno.parent.data.model.ActivityType
import com.bririno.parent.data.model.AppUsage
import com.bririno.parent.data.model.ChildDevice
import com.bririno.parent.data.model.DemoDataMode
import com.bririno.parent.data.model.HomeSummary
import com.bririno.parent.data.model.LocationReport
import com.bririno.parent.data.model.NotificationItem
import com.bririno.parent.data.model.PairResult
import com.bririno.parent.data.model.PairingCode
import com.bririno.parent.data.model.PairingCodes
import com.bririno.parent.data.model.ParentLink
import com.bririno.parent.data.model.ScreenTimeConfig
import com.bririno.parent.data.model.Snapshot
import com.bririno.parent.data.model.SnapshotSource
import com.bririno.parent.data.model.SubscriptionState
import com.bririno.parent.data.model.SubscriptionStatus
import com.bririno.parent.data.model.UsageRange
import com.bririno.parent.data.model.UsageReport
import com.bririno.parent.utilities.datastore.SessionStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * In-memory [FamilyRepository] backed by deterministic seeds in [FakeData].
 *
 *  - remote calls go through a latency + mode switch ([remote]) that simulates
 *    the offline and server-error demo modes;
 *  - data reads/controls are blocked with [LockedException] once the trial
 *    expires ([SubscriptionState.isLocked]);
 *  - pairing codes expire;
 *  - "request location" refreshes the live position.
 */
class FakeFamilyRepository(
    private val session: SessionStore,
    private val clock: () -> Long = { System.currentTimeMillis() },
) : FamilyRepository {

    override val isDemo: Boolean = true

    // Seeded timestamps are all relative to this single reading, so seed data does not shift while
    // the repository lives. Usage, screen time, apps and snapshots read clock() again on each
    // call.
    private val base = clock()
    // The order of this list matters: devices keeps it, and simulateChildPaired hands out the
    // first seed that is not yet paired.
    internal val seeds = FakeData.seeds(base)

    /** Blocked package names per device; seeded from [FakeData.defaultBlocked]. */
    private val blocked = mutableMapOf<String, MutableSet<String>>()

    /** Screen-time configs changed in this session. */
    private val screenTime = mutableMapOf<String, ScreenTimeConfig>()

    /** Snapshot history per device, including snapshots taken in this session. */
    private val snapshots = mutableMapOf<String, MutableList<Snapshot>>()

    /** Activity recorded in this session (snapshots, live views). */
    private val activity = mutableMapOf<String, MutableList<ActivityItem>>()

    /** Per-device last "request location" time, used as the live fix time. */
    private val liveRefreshAt = mutableMapOf<String, Long>()

    // --- demo controls --------------------------------------------------------

    private val _demoMode = MutableStateFlow(DemoDataMode.NORMAL)
    override val demoMode: StateFlow<DemoDataMode> = _demoMode.asStateFlow()

    private val _subscription = MutableStateFlow(
        SubscriptionState(SubscriptionStatus.TRIAL, 5, "Uji Coba")
    )
    override val subscription: StateFlow<SubscriptionState> = _subscription.asStateFlow()

    /** The device list is the seed roster filtered to paired devices. */
    override val devices: Flow<List<ChildDevice>> = session.state.map { s ->
        seeds.mapNotNull { seed ->
            if (seed.id !in s.pairedDeviceIds) return@mapNotNull null
            // The result follows seed order, not the order of pairedDeviceIds. Each session
            // emission rebuilds every device with the current account name, and
            // distinctUntilChanged drops emissions whose list is equal to the previous one.
            withYou(seed, s.account)
        }
    }.distinctUntilChanged()

    // Falls back to the first paired device when the stored id is null or no longer paired, for
    // example after unpair. It yields null only when no device is paired.
    override val selectedDevice: Flow<ChildDevice?> =
        combine(devices, session.state.map { it.selectedDeviceId }.distinctUntilChanged()) { list, id ->
            list.firstOrNull { it.id == id } ?: list.firstOrNull()
        }.distinctUntilChanged()

    override val selectedDeviceId: Flow<String?> =
        selectedDevice.map { it?.id }.distinctUntilChanged()

    /** Bumped by [refresh] so [refreshKey] re-emits. */
    private val version = MutableStateFlow(0)

    // Re-emits whenever the demo mode, the subscription or the version changes.
    override val refreshKey: Flow<Any> = combine(
        _demoMode,
        _subscription,
        version,
    ) { _, _, v -> v }

    // refreshKey emits only version's value. An emission caused by a mode or subscription change
    // therefore repeats the previous number, so a collector that deduplicates on the value would
    // miss it.
    override fun refresh() {
        version.value = version.value + 1
    }

    /** The seed device with the signed-in parent as an added first parent. */
    internal fun withYou(device: ChildDevice, account: Account?): ChildDevice {
        // The signed-in parent is shown as linked one day before base. An absent
        // account gives an empty name.
        val you = ParentLink("you", account?.name.orEmpty(), true, base - FakeData.DAY)
        // The parent is prepended, so a seed with parents [A] becomes [you, A]. The link is
        // rebuilt on every call rather than stored.
        return device.copy(parents = listOf(you) + device.parents)
    }

    // --- mode + latency -------------------------------------------------------

    private val isEmptyMode: Boolean get() = _demoMode.value == DemoDataMode.EMPTY

    /** Simulate the network and the configured failure modes. */
    private suspend inline fun <T> remote(
        latencyMs: Long = 700,
        requiresSubscription: Boolean = true,
        crossinline block: suspend () -> T,
    ): T {
        // The delay comes before any check, so failing calls also take the full latency. The mode
        // is read after the wait, so a switch made during it applies to this call.
        delay(latencyMs)
        // Offline and error are checked before the lock, so either mode takes precedence over
        // LockedException.
        when (_demoMode.value) {
            DemoDataMode.OFFLINE -> throw OfflineException()
            DemoDataMode.ERROR -> throw ServerException()
            DemoDataMode.NORMAL, DemoDataMode.EMPTY -> {}
        }
        if (requiresSubscription && _subscription.value.isLocked) throw LockedException()
        // EMPTY passes through unchanged; each block checks isEmptyMode itself and decides what an
        // empty answer looks like.
        return block()
    }

    // --- device management ----------------------------------------------------

    override suspend fun selectDevice(id: String) {
        session.selectDevice(id)
    }

    // Reads one emission of devices, so only paired devices are found; an unpaired or unknown id
    // gives null.
    override suspend fun device(id: String): ChildDevice? = devices.first().find { it.id == id }

    private suspend fun requireDevice(id: String): ChildDevice =
        device(id) ?: throw IllegalArgumentException("Unknown device $id")

    // --- dashboard ------------------------------------------------------------

    override suspend fun homeSummary(deviceId: String): HomeSummary =
        // Exempt from the trial lock; remote() keeps the offline/error modes.
        remote(latencyMs = 700, requiresSubscription = false) {
            // Because this runs inside remote(), an unknown id fails with IllegalArgumentException
            // only after the latency and mode checks.
            val device = requireDevice(deviceId)
            // Empty mode keeps the device and any saved limits but reports zero usage, no apps, no
            // location and no activity.
            if (isEmptyMode) {
                return@remote HomeSummary(
                    device = device,
                    screenTime = emptyScreenTime(deviceId),
                    topApps = emptyList(),
                    lastLocation = null,
                    recentActivity = emptyList(),
                )
            }
            val config = currentScreenTime(deviceId)
            // Apps with no minutes today are skipped, so minutes 50, 0, 30, 10, 20 give 50, 30,
            // 20.
            val top = appsFor(deviceId)
                .filter { it.minutesToday > 0 }
                .sortedByDescending { it.minutesToday }
                .take(3)
            HomeSummary(
                device = device,
                screenTime = config,
                topApps = top,
                lastLocation = locationFor(deviceId).current,
                recentActivity = timelineFor(device).take(3),
            )
        }

    // --- timeline & notifications --------------------------------------------

    override suspend fun timeline(deviceId: String): List<ActivityItem> = remote {
        if (isEmptyMode) return@remote emptyList()
        timelineFor(requireDevice(deviceId))
    }

    // Session activity is merged with the generated timeline and sorted newest first. The sort is
    // stable, so items with equal times keep session entries ahead of seeded ones.
    private fun timelineFor(device: ChildDevice): List<ActivityItem> =
        ((activity[device.id] ?: emptyList()) + FakeData.timeline(device, base))
            .sortedByDescending { it.at }

    // deviceId is not used; every device gets the same list built from base.
    override suspend fun notifications(deviceId: String): List<NotificationItem> = remote {
        if (isEmptyMode) emptyList() else FakeData.notifications(base)
    }

    // --- usage ----------------------------------------------------------------

    override suspend fun usage(deviceId: String, range: UsageRange): UsageReport = remote {
        val now = clock()
        if (isEmptyMode) return@remote UsageReport(range, emptyList(), 0, emptyList())
        val bars = when (range) {
            UsageRange.TODAY -> FakeData.hourlyBars(deviceId, now)
            UsageRange.WEEK -> FakeData.weeklyBars(deviceId, now)
        }
        // The filter and the sort use the same range field. An app with 0 minutes today but 40
        // this week appears only in the WEEK report.
        val apps = appsFor(deviceId)
            .filter { if (range == UsageRange.TODAY) it.minutesToday > 0 else it.minutesWeek > 0 }
            .sortedByDescending { if (range == UsageRange.TODAY) it.minutesToday else it.minutesWeek }
        // totalMinutes is the sum of the bars, not of the app minutes.
        UsageReport(
            range = range,
            bars = bars,
            totalMinutes = bars.sumOf { it.minutes },
            apps = apps,
        )
    }

    // --- location -------------------------------------------------------------

    override suspend fun location(deviceId: String): LocationReport? = remote {
        if (isEmptyMode) null else locationFor(deviceId)
    }

    override suspend fun requestLocationUpdate(deviceId: String): LocationReport? =
        remote(latencyMs = 1_400) {
            // The time is stored before the empty check. A request made in EMPTY mode is therefore
            // still remembered and shows once the mode returns to NORMAL.
            liveRefreshAt[deviceId] = clock()
            if (isEmptyMode) null else locationFor(deviceId)
        }

    private fun locationFor(deviceId: String): LocationReport {
        val report = FakeData.location(base)
        val at = liveRefreshAt[deviceId] ?: return report
        // After a request, the current fix takes the request time and an accuracy of 9; otherwise
        // the seeded report is returned unchanged. homeSummary's lastLocation also goes through
        // here.
        return report.copy(current = report.current.copy(at = at, accuracyMeters = 9))
    }

    // --- screen time ----------------------------------------------------------

    override suspend fun screenTime(deviceId: String): ScreenTimeConfig = remote {
        if (isEmptyMode) emptyScreenTime(deviceId) else currentScreenTime(deviceId)
    }

    private fun currentScreenTime(deviceId: String): ScreenTimeConfig {
        // Uses the same hourly bars as usage(TODAY), so the used minutes match that report's
        // total.
        val today = FakeData.hourlyBars(deviceId, clock()).sumOf { it.minutes }
        // A saved config replaces the generated default, but usedTodayMinutes is always
        // recomputed, so any value saved with the config is discarded on read.
        return (screenTime[deviceId] ?: FakeData.screenTime(deviceId, clock()))
            .copy(usedTodayMinutes = today)
    }

    private fun emptyScreenTime(deviceId: String): ScreenTimeConfig =
        (screenTime[deviceId] ?: FakeData.screenTime(deviceId, clock()))
            .copy(usedTodayMinutes = 0)

    override suspend fun updateScreenTime(
        deviceId: String,
        config: ScreenTimeConfig,
    ): ScreenTimeConfig = remote(latencyMs = 400) {
        // Stored as given, without checks. The returned config keeps the caller's usedTodayMinutes
        // until the next read recomputes it.
        screenTime[deviceId] = config
        config
    }

    // --- apps -----------------------------------------------------------------

    override suspend fun apps(deviceId: String): List<AppUsage> = remote {
        if (isEmptyMode) emptyList() else appsFor(deviceId)
    }

    private fun appsFor(deviceId: String): List<AppUsage> {
        // Each device's set is copied from the defaults on first access, so blocking changes never
        // touch FakeData's defaults.
        val set = blocked.getOrPut(deviceId) { FakeData.defaultBlocked().toMutableSet() }
        return FakeData.apps(deviceId, clock(), set)
    }

    override suspend fun setAppBlocked(deviceId: String, packageName: String, blocked: Boolean) {
        remote(latencyMs = 350) {
            // this.blocked is the map; the parameter of the same name is the flag. Adding an id
            // already present or removing an absent one has no effect.
            val set = this.blocked.getOrPut(deviceId) { FakeData.defaultBlocked().toMutableSet() }
            if (blocked) set.add(packageName) else set.remove(packageName)
        }
    }

    // Decisions are not stored; the call only simulates latency, failure modes and the lock.
    override suspend fun decideTimeRequest(requestId: String, approve: Boolean) =
        remote(latencyMs = 350) { }

    // --- snapshots & live -----------------------------------------------------

    override suspend fun snapshots(deviceId: String): List<Snapshot> = remote {
        // In EMPTY mode only snapshots taken this session are shown, and the seeded list is not
        // created.
        if (isEmptyMode) snapshots[deviceId].orEmpty() else snapshotsFor(deviceId)
    }

    private fun snapshotsFor(deviceId: String): List<Snapshot> =
        snapshots.getOrPut(deviceId) { FakeData.snapshots(base).toMutableList() }

    override suspend fun takeSnapshot(deviceId: String, source: SnapshotSource): Snapshot =
        remote(latencyMs = 1_500) {
            val now = clock()
            // Yields 0 to 7 for a non-negative clock; for example, now = 1003 gives tone 3.
            val tone = (now % 8).toInt()
            // Snapshot and activity ids come from the millisecond, so they are unique only when
            // calls land in different milliseconds.
            val snap = Snapshot("s_$now", source, now, tone)
            // In EMPTY mode the stored list is mutated in place; otherwise a copy is changed and
            // stored back. Once an EMPTY-mode snapshot creates the entry, snapshotsFor finds it
            // and never adds the seeded snapshots for that device.
            val list = if (isEmptyMode) snapshots.getOrPut(deviceId) { mutableListOf() }
                else snapshotsFor(deviceId).toMutableList()
            list.add(0, snap)
            snapshots[deviceId] = list
            // Also recorded as activity, so it appears at the top of the timeline and in the home
            // summary.
            record(deviceId, ActivityItem("a_$now", ActivityType.SNAPSHOT_TAKEN, now, "", null, true))
            snap
        }

    // The demo has no image bytes; an empty payload is returned.
    override suspend fun snapshotImage(path: String): ByteArray =
        ByteArray(0)

    override suspend fun startLiveSession(deviceId: String) {
        remote(latencyMs = 1_800) {
            val device = requireDevice(deviceId)
            // An offline device fails only after the 1.8 s wait, and nothing is stored either way.
            if (!device.isOnline) throw OfflineException()
        }
    }

    // Runs without remote(): there is no delay, and it works in every demo mode and while the
    // subscription is locked. A duration of 0 or less is recorded as 1.
    override suspend fun recordLiveSession(deviceId: String, camera: Boolean, durationMinutes: Int) {
        val now = clock()
        val type = if (camera) ActivityType.CAMERA_VIEWED else ActivityType.SCREEN_VIEWED
        record(deviceId, ActivityItem("a_$now", type, now, "", durationMinutes.coerceAtLeast(1), true))
    }

    private fun record(deviceId: String, item: ActivityItem) {
        activity.getOrPut(deviceId) { mutableListOf() }.add(0, item)
    }

    // --- pairing --------------------------------------------------------------

    override suspend fun createPairingCode(): PairingCode =
        // Exempt from the trial lock.
        remote(latencyMs = 500, requiresSubscription = false) { PairingCodes.generate(clock()) }

    // Always null; in the demo, pairing finishes through simulateChildPaired instead.
    override suspend fun pairingResult(code: PairingCode): PairResult? = null

    override suspend fun simulateChildPaired(code: PairingCode, childAlreadyFull: Boolean): PairResult =
        remote(latencyMs = 900, requiresSubscription = false) {
            // The checks run in order: expiry, then a full child, then running out of seeds. An
            // expired code therefore returns Expired even when childAlreadyFull is true.
            val state = session.current()
            val paired = state.pairedDeviceIds
            val next = seeds.firstOrNull { it.id !in paired }
            when {
                PairingCodes.isExpired(code, clock()) -> PairResult.Expired
                childAlreadyFull -> PairResult.ChildFull(FakeData.FULL_CHILD_NAME)
                next == null -> PairResult.NoMoreDemoDevices
                else -> {
                    // Adding the id makes the session state change, so devices emits a list that
                    // includes the new seed.
                    session.addPairedDevice(next.id)
                    // Grant the signed-in parent access like the seeded pairs.
                    PairResult.Success(withYou(next, state.account))
                }
            }
        }

    override suspend fun unpair(deviceId: String) {
        remote(latencyMs = 600, requiresSubscription = false) {
            // Once the id is removed, selectedDevice falls back to the first remaining paired
            // device.
            session.removePairedDevice(deviceId)
        }
    }

    // --- demo controls --------------------------------------------------------

    override fun setDemoSubscription(status: SubscriptionStatus) {
        // Only TRIAL gets 5 days; every other status gets 0.
        val days = if (status == SubscriptionStatus.TRIAL) 5 else 0
        _subscription.value = SubscriptionState(status, days)
    }

    override fun setDemoMode(mode: DemoDataMode) {
        // The new mode applies at the next check inside remote() and re-emits refreshKey.
        _demoMode.value = mode
    }
}
