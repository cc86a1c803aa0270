/*
 * Drives FakeFamilyRepository through its demo switches: NORMAL data, EMPTY lists, OFFLINE and
 * ERROR failures, and an ended trial that locks data calls. The session is first paired with
 * FakeData's device ids, and every call uses one device id.
 */
package com.bririno.parent.data

import androidx.test.core.app.ApplicationProvider
import com.bririno.parent.data.fake.FakeData
import com.bririno.parent.data.fake.FakeFamilyRepository
import com.bririno.parent.data.model.DemoDataMode
import com.bririno.parent.data.model.SubscriptionStatus
import com.bririno.parent.utilities.datastore.SessionStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The demo repository's failure modes and its plan lock. */
@RunWith(RobolectricTestRunner::class)
class FakeFamilyRepositoryTest {
    @Test
    fun demoModesAndPlanLock() = runBlocking {
        val session = SessionStore(ApplicationProvider.getApplicationContext())
        session.setPairedDevices(FakeData.deviceIds())
        val repo = FakeFamilyRepository(session)
        val id = "dev_rafi"
        assertTrue(repo.timeline(id).isNotEmpty())

        repo.setDemoMode(DemoDataMode.EMPTY)
        assertTrue(repo.apps(id).isEmpty())
        repo.setDemoMode(DemoDataMode.OFFLINE)
        // OFFLINE and ERROR make the same call throw OfflineException and ServerException.
        assertThrows(OfflineException::class.java) { runBlocking { repo.apps(id) } }
        repo.setDemoMode(DemoDataMode.ERROR)
        assertThrows(ServerException::class.java) { runBlocking { repo.apps(id) } }

        // An ended trial locks the data, but not the home summary.
        repo.setDemoMode(DemoDataMode.NORMAL)
        repo.setDemoSubscription(SubscriptionStatus.TRIAL_ENDED)
        // TRIAL_ENDED locks apps, while homeSummary still returns the device.
        assertThrows(LockedException::class.java) { runBlocking { repo.apps(id) } }
        assertEquals(id, repo.homeSummary(id).device.id)
    }
}
