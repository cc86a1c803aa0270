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
import com.bririno.parent.utilities.datastore.SessionStore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import org.json.JSONException

/**
 * Routes every family call to one of two repositories:
 *  - review, while the signed-in account is in review mode;
 *  - api, otherwise.
 * In review mode the subscription is reported as an active lifetime plan.
 */
internal class ReviewAwareFamilyRepository(
    private val api: FamilyRepository,
    private val review: FamilyRepository,
    session: SessionStore,
    scope: CoroutineScope,
) : FamilyRepository {

    private companion object {
        /**
         * Zero trial days because the plan is reported as active, not trialing.
         */
        val REVIEW_SUBSCRIPTION = SubscriptionState(SubscriptionStatus.ACTIVE, trialDaysLeft = 0, planName = "Lifetime")
    }

    /**
     * Starts as false, so calls go to api until the session first reports an account in review
     * mode. A missing account also counts as false. distinctUntilChanged keeps repeated session
     * updates from restarting the switched flows below.
     */
    val reviewMode: StateFlow<Boolean> = session.state
        .map { it.account?.reviewMode == true }
        .distinctUntilChanged()
        .stateIn(scope, SharingStarted.Eagerly, false)

    /**
     * Chosen per call from the current mode. A suspend call already running keeps the repository
     * it started on, even if the mode changes meanwhile.
     */
    private fun target(): FamilyRepository = if (reviewMode.value) review else api

    /**
     * flatMapLatest cancels collection from the old repository when the mode flips, so collectors
     * then follow the new one without resubscribing.
     */
    private fun <T> pick(select: (FamilyRepository) -> Flow<T>): Flow<T> =
        reviewMode.flatMapLatest { select(if (it) review else api) }

    override val devices: Flow<List<ChildDevice>> = pick { it.devices }
    override val selectedDevice = pick { it.selectedDevice }
    override val selectedDeviceId = pick { it.selectedDeviceId }
    override val refreshKey = pick { it.refreshKey }
    /**
     * In review mode this always emits the fixed lifetime plan and ignores review.subscription.
     * The starting value is read from api once, at construction, before the first mode is known.
     */
    override val subscription: StateFlow<SubscriptionState> = reviewMode.flatMapLatest {
        if (it) flowOf(REVIEW_SUBSCRIPTION) else api.subscription
    }.stateIn(scope, SharingStarted.Eagerly, api.subscription.value)

    /**
     * Both demo properties always come from api, whatever the mode.
     */
    override val isDemo: Boolean get() = api.isDemo
    override val demoMode get() = api.demoMode

    override fun refresh() = target().refresh()
    override suspend fun selectDevice(id: String) = target().selectDevice(id)

    override suspend fun device(id: String) = target().device(id)
    override suspend fun homeSummary(deviceId: String) = target().homeSummary(deviceId)
    override suspend fun timeline(deviceId: String) = target().timeline(deviceId)
    override suspend fun notifications(deviceId: String) = target().notifications(deviceId)
    override suspend fun usage(deviceId: String, range: UsageRange) = target().usage(deviceId, range)
    override suspend fun location(deviceId: String) = target().location(deviceId)
    override suspend fun requestLocationUpdate(deviceId: String) = target().requestLocationUpdate(deviceId)
    override suspend fun screenTime(deviceId: String) = target().screenTime(deviceId)
    override suspend fun updateScreenTime(deviceId: String, config: ScreenTimeConfig) = target().updateScreenTime(deviceId, config)
    override suspend fun apps(deviceId: String) = target().apps(deviceId)
    override suspend fun setAppBlocked(deviceId: String, packageName: String, blocked: Boolean) = target().setAppBlocked(deviceId, packageName, blocked)
    override suspend fun decideTimeRequest(requestId: String, approve: Boolean) = target().decideTimeRequest(requestId, approve)
    override suspend fun snapshots(deviceId: String) = target().snapshots(deviceId)
    override suspend fun takeSnapshot(deviceId: String, source: SnapshotSource) = target().takeSnapshot(deviceId, source)
    override suspend fun snapshotImage(path: String) = target().snapshotImage(path)
    override suspend fun startLiveSession(deviceId: String) = target().startLiveSession(deviceId)
    override suspend fun recordLiveSession(deviceId: String, camera: Boolean, durationMinutes: Int) =
        target().recordLiveSession(deviceId, camera, durationMinutes)

    @Throws(JSONException::class)
    override suspend fun createPairingCode() = target().createPairingCode()
    override suspend fun pairingResult(code: PairingCode): PairResult? = target().pairingResult(code)
    override suspend fun simulateChildPaired(code: PairingCode, childAlreadyFull: Boolean): PairResult =
        target().simulateChildPaired(code, childAlreadyFull)
    override suspend fun unpair(deviceId: String) = target().unpair(deviceId)

    /**
     * In review mode this reaches review, but the subscription flow above does not read review, so
     * the change does not show there.
     */
    override fun setDemoSubscription(status: SubscriptionStatus) = target().setDemoSubscription(status)
    override fun setDemoMode(mode: DemoDataMode) = target().setDemoMode(mode)
}
