package com.bririno.parent.data.fake

import com.bririno.parent.data.model.DemoDataMode
import com.bririno.parent.data.model.SubscriptionState
import com.bririno.parent.data.model.SubscriptionStatus

// Combines the inputs that should trigger a data refresh into a single key.
private object RefreshKey {
    /**
     * Only the status is taken from the subscription, so other SubscriptionState changes give an
     * equal key.
     */
    suspend operator fun invoke(
        demoMode: DemoDataMode,
        state: SubscriptionState,
        refreshTick: Int,
    ): Triple<DemoDataMode, SubscriptionStatus, Int> =
        Triple(demoMode, state.status, refreshTick)
}
