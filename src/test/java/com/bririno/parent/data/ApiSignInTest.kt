/*
 * Runs whole user flows through ApiAuthRepository and ApiFamilyRepository against ApiChain's
 * server and checks both the returned values and what ends up in the SessionStore and token store.
 * The server's helper methods act for the child's phone between calls: redeeming pairing codes,
 * reporting usage and location, asking for time and answering snapshots.
 */
package com.bririno.parent.data

import com.bririno.parent.data.model.PairResult
import com.bririno.parent.data.model.SnapshotSource
import com.bririno.parent.data.model.SubscriptionStatus
import com.bririno.parent.data.model.UsageRange
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sign-in and the family calls through ApiAuthRepository + ApiFamilyRepository, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ApiSignInTest {
    private lateinit var c: ApiChain

    @Before
    fun setUp() {
        c = ApiChain()
    }

    @Test
    fun signInStoresAccountDevicesAndPlan() = c.run {
        c.server.addAccount("Sari", "sari@example.com", "rahasia123")
        val rafi = c.server.addChild("sari@example.com", "Rafi", "Samsung Galaxy A54")

        val err = assertThrows(ApiException::class.java) { c.run { c.auth.login("sari@example.com", "salah12345") } }
        // A wrong password is reported under the email field.
        assertTrue(err.fieldErrors.getValue("email").isNotEmpty())

        assertEquals("Sari", c.auth.login("sari@example.com", "rahasia123").name)
        val state = c.session.current()
        assertEquals("sari@example.com", state.account?.email)
        // Login also loads devices and plan: the one child is paired, selected, and lists this
        // account as a parent.
        assertEquals(setOf(rafi), state.pairedDeviceIds)
        assertEquals("Rafi", c.family.selectedDevice.first()?.childName)
        assertTrue(c.family.devices.first().single().parents.single().isYou)
        assertEquals(SubscriptionStatus.TRIAL, c.family.subscription.value.status)
        assertEquals(14, c.family.subscription.value.trialDaysLeft)

        // Logout revokes the session on the server: its tokens no longer work.
        val access = c.tokens.accessToken!!
        val refresh = c.tokens.refreshToken!!
        c.auth.logout()
        assertNull(c.session.current().account)
        c.tokens.save(access, refresh)
        assertThrows(SessionExpiredException::class.java) { c.run { c.family.refreshDevices() } }
    }

    @Test
    fun registerAndDeleteAccountAreChecked() = c.run {
        c.auth.register("Budi", "budi@example.com", "Rahasia123")
        // A new account starts with no paired devices.
        assertTrue(c.session.current().pairedDeviceIds.isEmpty())
        val taken = assertThrows(ApiException::class.java) { c.run { c.auth.register("B", "budi@example.com", "Rahasia123") } }
        assertTrue(taken.fieldErrors.containsKey("email"))

        // Deleting needs the current password; a wrong one comes back under the password field.
        val wrong = assertThrows(ApiException::class.java) { c.run { c.auth.deleteAccount("nope", null) } }
        assertTrue(wrong.fieldErrors.containsKey("password"))
        c.auth.deleteAccount("Rahasia123", null)
        assertNull(c.session.current().account)
        // After deletion the same credentials no longer sign in.
        assertThrows(ApiException::class.java) { c.run { c.auth.login("budi@example.com", "Rahasia123") } }

        c.auth.sendPasswordReset("budi@example.com")
        // The server records reset requests by email.
        assertEquals(listOf("budi@example.com"), c.server.passwordResetRequests())
    }

    @Test
    fun familyCallsRoundTripThroughTheStandIn() = c.run {
        c.server.addAccount("Sari", "sari@example.com", "rahasia123")
        c.auth.login("sari@example.com", "rahasia123")
        val s = c.server

        // Pairing: waiting until the child's phone redeems the code.
        val code = c.family.createPairingCode()
        // Null means the code has not been redeemed yet; after redeeming, the result carries the
        // new device, which also becomes the selected one.
        assertNull(c.family.pairingResult(code))
        val id = s.redeemPairingCode(code.digits, "Nadia", "Xiaomi Pad 6")!!
        assertEquals(id, (c.family.pairingResult(code) as PairResult.Success).device.id)
        assertEquals(id, c.family.selectedDeviceId.first())

        // The child's phone reports; the parent reads and controls.
        s.reportAppUse(id, "com.roblox.client", "Roblox", "game", 40)
        s.reportLocation(id, -6.2, 106.8, "Rumah", 12)
        c.family.setAppBlocked(id, "com.roblox.client", true)
        // Starts from the current settings so only the daily limit changes.
        val limit = c.family.screenTime(id).copy(dailyLimitEnabled = true, dailyLimitMinutes = 90)
        assertEquals(90, c.family.updateScreenTime(id, limit).dailyLimitMinutes)
        c.family.decideTimeRequest(s.requestMoreTime(id, 15, "PR"), approve = true)

        val home = c.family.homeSummary(id)
        assertEquals(40, home.screenTime.usedTodayMinutes)
        // The 90-minute limit plus the 15 minutes approved above gives an effective limit of 105.
        assertEquals(105, home.screenTime.effectiveLimitMinutes)
        assertTrue(home.topApps.single().isBlocked)
        assertEquals("Rumah", home.lastLocation?.address)
        assertEquals(40, c.family.usage(id, UsageRange.TODAY).totalMinutes)

        val snap = c.family.takeSnapshot(id, SnapshotSource.SCREEN)
        s.answerSnapshot(snap.id, byteArrayOf(1, 2, 3))
        val ready = c.family.snapshots(id).single()
        // The snapshot's imagePath downloads the same bytes the child side sent.
        assertEquals(listOf<Byte>(1, 2, 3), c.family.snapshotImage(ready.imagePath!!).toList())

        c.family.unpair(id)
        // Unpairing the only device leaves the list empty.
        assertTrue(c.family.devices.first().isEmpty())
    }
}
