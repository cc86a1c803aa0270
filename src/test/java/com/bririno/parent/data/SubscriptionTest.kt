package com.bririno.parent.data

import com.bririno.parent.data.model.SubscriptionCachePolicy
import com.bririno.parent.data.model.SubscriptionSnapshot
import com.bririno.parent.data.model.SubscriptionStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The plan: SubscriptionSnapshot.toState, the cache policy, and ApiFamilyRepository's use of both. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    private val hour = 3_600_000L

    private fun snapshot(type: String?, expired: Boolean = false, endsAt: Long? = null) =
        SubscriptionSnapshot("Plan", type, expired, endsAt, null)

    @Test
    fun snapshotStatesAndCachePolicy() {
        val trial = snapshot("trial", endsAt = 36 * hour).toState(0)
        assertEquals(SubscriptionStatus.TRIAL to 2, trial.status to trial.trialDaysLeft)
        assertEquals(SubscriptionStatus.TRIAL_ENDED, snapshot("trial", endsAt = 36 * hour).toState(36 * hour).status)
        assertEquals(SubscriptionStatus.EXPIRED, snapshot(null).toState(0).status)
        assertEquals(SubscriptionStatus.EXPIRED, snapshot("premium", expired = true).toState(0).status)
        assertEquals(SubscriptionStatus.ACTIVE, snapshot("premium").toState(Long.MAX_VALUE).status)
        assertTrue(snapshot("trial", expired = true).toState(0).isLocked)

        // Trusted 24 h, never past the plan's end; a clock that went back makes it stale.
        assertEquals(3 * hour, SubscriptionCachePolicy.validUntil(0, 3 * hour))
        assertEquals(24 * hour, SubscriptionCachePolicy.validUntil(0, -hour))
        assertFalse(SubscriptionCachePolicy.isStale(10, 24 * hour, 20))
        assertTrue(SubscriptionCachePolicy.isStale(10, 24 * hour, 5))
        assertTrue(SubscriptionCachePolicy.isStale(10, 24 * hour, 24 * hour))
    }

    @Test
    fun freshCacheIsUsedUntilARecheckIsForced() {
        val c = ApiChain()
        c.server.addAccount("Sari", "sari@example.com", "rahasia123")
        c.run {
            c.auth.login("sari@example.com", "rahasia123")
            assertEquals(SubscriptionStatus.TRIAL, c.family.subscription.value.status)

            c.server.endTrial("sari@example.com")
            c.family.loadSubscription()
            assertEquals(SubscriptionStatus.TRIAL, c.family.subscription.value.status)
            c.family.loadSubscription(force = true)
            assertEquals(SubscriptionStatus.TRIAL_ENDED, c.family.subscription.value.status)

            c.server.setPaidPlan("sari@example.com", "Premium")
            c.family.loadSubscription(force = true)
            assertEquals(SubscriptionStatus.ACTIVE to "Premium", c.family.subscription.value.let { it.status to it.planName })
        }
    }
}
