package com.bririno.parent.data.remote

import com.bririno.parent.data.FamilyRepository
import com.bririno.parent.data.SnapshotDeclinedException
import com.bririno.parent.data.model.ActivityItem
import com.bririno.parent.data.model.AppUsage
import com.bririno.parent.data.model.ChildDevice
import com.bririno.parent.data.model.DemoDataMode
import com.bririno.parent.data.model.HomeSummary
import com.bririno.parent.data.model.LocationReport
import com.bririno.parent.data.model.NotificationItem
import com.bririno.parent.data.model.PairResult
import com.bririno.parent.data.model.PairingCode
import com.bririno.parent.data.model.ScreenTimeConfig
import com.bririno.parent.data.model.Snapshot
import com.bririno.parent.data.model.SnapshotSource
import com.bririno.parent.data.model.SnapshotStatus
import com.bririno.parent.data.model.SubscriptionState
import com.bririno.parent.data.model.SubscriptionStatus
import com.bririno.parent.data.model.UsageRange
import com.bririno.parent.data.model.UsageReport
import com.bririno.parent.utilities.datastore.SessionStore
import com.bririno.parent.utilities.datastore.SubscriptionCache
import java.util.Base64
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import org.json.JSONObject

/**
 * The server-backed [FamilyRepository]. Devices are held in memory after [refreshDevices], their
 * ids in [SessionStore]; the plan comes from `me/subscription` through [SubscriptionCache].
 * The server enforces the plan lock: its refusal arrives as LockedException from [ApiClient].
 */
class ApiFamilyRepository(
    internal val api: ApiClient,
    private val session: SessionStore,
    private val cache: SubscriptionCache,
    private val clock: () -> Long = CurrentTimeMillis,
) : FamilyRepository {

    override val isDemo: Boolean = false

    /** Not a demo: the mode never changes. */
    override val demoMode: StateFlow<DemoDataMode> = MutableStateFlow(DemoDataMode.NORMAL).asStateFlow()

    private val _devices = MutableStateFlow<List<ChildDevice>>(emptyList())
    override val devices: Flow<List<ChildDevice>> = _devices.asStateFlow()

    override val selectedDeviceId: Flow<String?> =
        PairedSelectedDeviceIdFlow(session.state).distinctUntilChanged()

    override val selectedDevice: Flow<ChildDevice?> =
        combine(devices, selectedDeviceId) { list, id -> selectedDevice(list, id) }.distinctUntilChanged()

    private val _subscription = MutableStateFlow(SubscriptionState.UNKNOWN)
    override val subscription: StateFlow<SubscriptionState> = _subscription.asStateFlow()

    /** Bumped by [refresh]. */
    private val version = MutableStateFlow(0)

    // A change of plan re-emits too, so data screens read again under the new plan.
    override val refreshKey: Flow<Any> = combine(_subscription, version) { _, v -> v }

    override fun refresh() {
        version.value = version.value + 1
    }

    // ── Session ────────────────────────────────────────────────────────────

    /** Reads the family's devices and keeps their ids as the paired set. */
    suspend fun refreshDevices() {
        val list = ApiMappers.devices(api.get("devices").dataArray())
        _devices.value = list
        session.setPairedDevices(list.map { it.id }.toSet())
    }

    /**
     * Reads the plan: from the cache while it is fresh (unless [force]), else from the server,
     * then caches it. A failure keeps the last known plan; it reaches the caller only with
     * [notify]. Nothing is read while signed out.
     */
    suspend fun loadSubscription(force: Boolean = false, notify: Boolean = false) {
        val email = session.current().account?.email ?: return
        val now = clock()
        if (!force) {
            cache.read(email, now)?.let {
                _subscription.value = it.toState(now)
                return
            }
        }
        try {
            val snapshot = ApiMappers.subscription(api.get("me/subscription").data())
            cache.write(email, snapshot, now)
            _subscription.value = snapshot.toState(now)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (notify) throw e
        }
    }

    /** Forgets the devices held in memory (sign-out). */
    fun clear() {
        _devices.value = emptyList()
    }

    /** Forgets the plan, cached and in memory (sign-out). */
    suspend fun clearSubscription() {
        cache.clear()
        _subscription.value = SubscriptionState.UNKNOWN
    }

    // ── Devices ────────────────────────────────────────────────────────────

    override suspend fun selectDevice(id: String) {
        session.selectDevice(id)
    }

    override suspend fun device(id: String): ChildDevice? = _devices.value.firstOrNull { it.id == id }

    override suspend fun unpair(deviceId: String) {
        api.delete("devices/$deviceId")
        _devices.value = _devices.value.filter { it.id != deviceId }
        session.removePairedDevice(deviceId)
    }

    // ── Dashboard ──────────────────────────────────────────────────────────

    override suspend fun homeSummary(deviceId: String): HomeSummary = coroutineScope {
        val device = async { ApiMappers.device(api.get("devices/$deviceId").data()) }
        val screenTime = async { screenTime(deviceId) }
        val apps = async { apps(deviceId) }
        val location = async { location(deviceId) }
        val timeline = async { timeline(deviceId) }
        val pending = async { pendingTimeRequests(this@ApiFamilyRepository, deviceId) }
        HomeSummary(
            device = device.await(),
            screenTime = screenTime.await(),
            // The three apps used most today; apps unused today are left out.
            topApps = apps.await().filter { it.minutesToday > 0 }.sortedByDescending { it.minutesToday }.take(3),
            lastLocation = location.await()?.current,
            recentActivity = timeline.await().take(3),
            pendingRequest = pending.await().let { if (it.length() > 0) ApiMappers.timeRequest(it.getJSONObject(0)) else null },
        )
    }

    override suspend fun timeline(deviceId: String): List<ActivityItem> =
        ApiMappers.activities(api.get("devices/$deviceId/timeline").dataArray())

    override suspend fun notifications(deviceId: String): List<NotificationItem> =
        ApiMappers.notifications(api.get("devices/$deviceId/notifications").dataArray())

    override suspend fun usage(deviceId: String, range: UsageRange): UsageReport =
        ApiMappers.usage(api.get("devices/$deviceId/usage", mapOf("range" to range.name.lowercase())).data(), range)

    // ── Location ───────────────────────────────────────────────────────────

    override suspend fun location(deviceId: String): LocationReport? =
        ApiMappers.locationReport(api.get("devices/$deviceId/location").data())

    /** Asks the child's phone for a new fix; the answer is the report as the server has it now. */
    override suspend fun requestLocationUpdate(deviceId: String): LocationReport? =
        ApiMappers.locationReport(api.post("devices/$deviceId/location/request").data())

    // ── Controls ───────────────────────────────────────────────────────────

    override suspend fun screenTime(deviceId: String): ScreenTimeConfig =
        ApiMappers.screenTime(api.get("devices/$deviceId/screen-time").data())

    override suspend fun updateScreenTime(deviceId: String, config: ScreenTimeConfig): ScreenTimeConfig {
        val body = JSONObject()
            .put("daily_limit_enabled", config.dailyLimitEnabled)
            .put("daily_limit_minutes", config.dailyLimitMinutes)
            .put("bedtime_enabled", config.bedtimeEnabled)
            .put("bedtime_start", config.bedtimeStartMinute)
            .put("bedtime_end", config.bedtimeEndMinute)
        return ApiMappers.screenTime(api.put("devices/$deviceId/screen-time", body).data())
    }

    override suspend fun apps(deviceId: String): List<AppUsage> =
        ApiMappers.apps(api.get("devices/$deviceId/apps").dataArray())

    override suspend fun setAppBlocked(deviceId: String, packageName: String, blocked: Boolean) {
        api.put("devices/$deviceId/apps/$packageName", JSONObject().put("is_blocked", blocked))
    }

    override suspend fun decideTimeRequest(requestId: String, approve: Boolean) {
        api.put("time-requests/$requestId", JSONObject().put("status", if (approve) "approved" else "declined"))
    }

    // ── Snapshots & live ───────────────────────────────────────────────────

    override suspend fun snapshots(deviceId: String): List<Snapshot> =
        ApiMappers.snapshots(api.get("devices/$deviceId/snapshots").dataArray())

    /** The new snapshot waits for the child's phone; one it refused at once is thrown as declined. */
    override suspend fun takeSnapshot(deviceId: String, source: SnapshotSource): Snapshot {
        val body = JSONObject().put("source", ApiMappers.snapshotSourceKey(source))
        val snapshot = ApiMappers.snapshot(api.post("devices/$deviceId/snapshots", body).data())
        if (snapshot.status == SnapshotStatus.DECLINED) throw SnapshotDeclinedException()
        return snapshot
    }

    /** [path] is a snapshot's image path as the server gave it; the image comes base64-encoded. */
    override suspend fun snapshotImage(path: String): ByteArray =
        Base64.getDecoder().decode(api.get(path).data().getString("image"))

    override suspend fun startLiveSession(deviceId: String) {
        api.post("devices/$deviceId/live-sessions")
    }

    override suspend fun recordLiveSession(deviceId: String, camera: Boolean, durationMinutes: Int) {
        val body = JSONObject()
            .put("kind", if (camera) "camera" else "screen")
            .put("duration_minutes", durationMinutes)
        api.put("devices/$deviceId/live-sessions/current", body)
    }

    // ── Pairing ────────────────────────────────────────────────────────────

    override suspend fun createPairingCode(): PairingCode {
        val data = api.post("pairing-codes").data()
        return PairingCode(
            digits = data.getString("code"),
            expiresAt = ApiMappers.time(data.getString("expires_at")),
            id = data.optString("id").ifBlank { null },
        )
    }

    /** A paired device joins the family here: the device list is read again. */
    override suspend fun pairingResult(code: PairingCode): PairResult? {
        val data = api.get("pairing-codes/${code.digits}").data()
        return when (data.getString("status")) {
            "paired" -> {
                val device = ApiMappers.device(data.getJSONObject("device"))
                refreshDevices()
                session.selectDevice(device.id)
                PairResult.Success(device)
            }
            "expired" -> PairResult.Expired
            "child_full" -> PairResult.ChildFull(data.getString("child_name"))
            else -> null
        }
    }

    /** Only the demo pairs a made-up child; here the child's own phone redeems the code. */
    override suspend fun simulateChildPaired(code: PairingCode, childAlreadyFull: Boolean): PairResult =
        throw UnsupportedOperationException("Only the demo simulates a child")

    /** Demo controls do nothing here: the plan is the server's. */
    override fun setDemoSubscription(status: SubscriptionStatus) {}

    override fun setDemoMode(mode: DemoDataMode) {}
}
