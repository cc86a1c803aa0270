package com.bririno.parent.data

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
import com.bririno.parent.data.model.SubscriptionState
import com.bririno.parent.data.model.SubscriptionStatus
import com.bririno.parent.data.model.UsageRange
import com.bririno.parent.data.model.UsageReport
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The family's child devices and everything the parent reads and controls on them. */
interface FamilyRepository {
    val devices: Flow<List<ChildDevice>>
    val selectedDevice: Flow<ChildDevice?>
    val selectedDeviceId: Flow<String?>

    /** Emits whenever loaded data should be read again. */
    val refreshKey: Flow<Any>
    val subscription: StateFlow<SubscriptionState>

    /** True for the demo data set, which shows the demo controls. */
    val isDemo: Boolean
    val demoMode: StateFlow<DemoDataMode>

    fun refresh()
    suspend fun selectDevice(id: String)

    suspend fun device(id: String): ChildDevice?
    suspend fun homeSummary(deviceId: String): HomeSummary
    suspend fun timeline(deviceId: String): List<ActivityItem>
    suspend fun notifications(deviceId: String): List<NotificationItem>
    suspend fun usage(deviceId: String, range: UsageRange): UsageReport
    suspend fun location(deviceId: String): LocationReport?
    suspend fun requestLocationUpdate(deviceId: String): LocationReport?
    suspend fun screenTime(deviceId: String): ScreenTimeConfig
    suspend fun updateScreenTime(deviceId: String, config: ScreenTimeConfig): ScreenTimeConfig
    suspend fun apps(deviceId: String): List<AppUsage>
    suspend fun setAppBlocked(deviceId: String, packageName: String, blocked: Boolean)
    suspend fun decideTimeRequest(requestId: String, approve: Boolean)
    suspend fun snapshots(deviceId: String): List<Snapshot>
    suspend fun takeSnapshot(deviceId: String, source: SnapshotSource): Snapshot
    suspend fun snapshotImage(path: String): ByteArray
    suspend fun startLiveSession(deviceId: String)
    suspend fun recordLiveSession(deviceId: String, camera: Boolean, durationMinutes: Int)

    suspend fun createPairingCode(): PairingCode

    /** The child's answer to [code]; null while it is still waiting. */
    suspend fun pairingResult(code: PairingCode): PairResult?
    suspend fun simulateChildPaired(code: PairingCode, childAlreadyFull: Boolean): PairResult
    suspend fun unpair(deviceId: String)

    fun setDemoSubscription(status: SubscriptionStatus)
    fun setDemoMode(mode: DemoDataMode)
}
