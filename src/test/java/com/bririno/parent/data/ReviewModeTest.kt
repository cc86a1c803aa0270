/*
 * Wraps the ApiChain repository and a FakeFamilyRepository in ReviewAwareFamilyRepository and
 * signs in two accounts in turn, one created with reviewMode true and one without. For each it
 * waits on the repository's flows until they show the expected source: FakeData's devices and a
 * lifetime plan, then the server's own child and trial.
 */
package com.bririno.parent.data

import com.bririno.parent.data.fake.FakeData
import com.bririno.parent.data.fake.FakeFamilyRepository
import com.bririno.parent.data.model.SubscriptionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** ReviewAwareFamilyRepository routes a review account to the demo data, every other one to the server. */
@RunWith(RobolectricTestRunner::class)
class ReviewModeTest {
    @Test
    fun reviewAccountUsesDemoDataAndLifetimePlan() {
        val c = ApiChain()
        // The repository works in this scope; cancelling it in finally stops that work when the
        // test ends, pass or fail.
        val scope = CoroutineScope(Dispatchers.Default)
        val repo = ReviewAwareFamilyRepository(c.family, FakeFamilyRepository(c.session), c.session, scope)
        c.server.addAccount("Reviewer", "review@example.com", "rahasia123", reviewMode = true)
        c.server.addAccount("Sari", "sari@example.com", "rahasia123")
        val rafi = c.server.addChild("sari@example.com", "Rafi")
        try {
            c.run {
                c.auth.login("review@example.com", "rahasia123")
                // The flows switch asynchronously after login, so each check waits for the first
                // matching value instead of reading once.
                repo.reviewMode.first { it }
                assertEquals(FakeData.deviceIds(), repo.devices.first { it.isNotEmpty() }.map { it.id }.toSet())
                // UNKNOWN is skipped while the plan is still loading.
                val plan = repo.subscription.first { it.status != SubscriptionStatus.UNKNOWN }
                assertEquals(SubscriptionStatus.ACTIVE to "Lifetime", plan.status to plan.planName)

                // Logging out and in as the other account switches the repository back to the
                // server's data.
                c.auth.logout()
                c.auth.login("sari@example.com", "rahasia123")
                repo.reviewMode.first { !it }
                assertEquals(listOf(rafi), repo.devices.first { it.isNotEmpty() }.map { it.id })
                repo.subscription.first { it.status == SubscriptionStatus.TRIAL }
            }
        } finally {
            scope.cancel()
        }
    }
}
