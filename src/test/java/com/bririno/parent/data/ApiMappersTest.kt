/*
 * Feeds hand-written JSON samples through ApiMappers and checks the model fields, especially the
 * defaults for missing or null keys, unknown values that are dropped, and how location points are
 * projected onto map coordinates. Every timestamp uses the same ISO string, so time fields are
 * compared with its parsed millis.
 */
package com.bririno.parent.data

import com.bririno.parent.data.model.ActivityType
import com.bririno.parent.data.model.AppCategory
import com.bririno.parent.data.model.Feature
import com.bririno.parent.data.model.SnapshotSource
import com.bririno.parent.data.model.SnapshotStatus
import com.bririno.parent.data.model.UsageRange
import com.bririno.parent.data.remote.ApiMappers
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** ApiMappers on one sample of each wire shape. */
@RunWith(RobolectricTestRunner::class)
class ApiMappersTest {
    private val t = "2026-03-01T08:00:00Z"
    /**
     * The expected value for every mapped timestamp in these tests.
     */
    private val ms = ApiMappers.time(t)

    @Test
    fun accountPlanAndDevice() {
        val account = ApiMappers.account(JSONObject("""{"name":"Sari","email":"s@x.id","review_mode":true}"""))
        // Only name, email and review_mode are given, so hasPassword and viaGoogle show the
        // mapper's defaults, true and false.
        assertTrue(account.reviewMode && account.hasPassword && !account.viaGoogle)

        val plan = ApiMappers.subscription(JSONObject("""{"plan":{"name":"Trial","type":"trial"},"ends_at":"$t"}"""))
        // A trial plan with an end time maps to planType trial, serverExpired true and the parsed
        // endsAt.
        assertEquals(Triple("trial", true, ms), Triple(plan.planType, plan.serverExpired, plan.endsAt))

        val device = ApiMappers.device(JSONObject("""{"id":"d1","child_name":"Rafi","model":"","battery_percent":40,
            "permissions":{"location":true,"camera":false},"parents":[{"name":"Sari","is_you":true,"linked_at":"$t"}]}"""))
        // An empty model becomes "Android" and a missing parent limit becomes 5.
        assertEquals("Android" to 5, device.deviceModel to device.maxParents)
        // Location is true and absent from the list; camera is false and listed; the three
        // features with no key count as missing too, in this order.
        assertEquals(listOf(Feature.APP_USAGE, Feature.NOTIFICATIONS, Feature.APP_BLOCKER, Feature.CAMERA), device.missingPermissions)
        assertEquals(ms, device.parents.single().linkedAt)
    }

    @Test
    fun usageActivityAndMessages() {
        val app = """{"package":"com.roblox.client","name":"Roblox","category":"GAME","minutes_today":40,"minutes_week":90,"is_blocked":true}"""
        val usage = ApiMappers.usage(JSONObject("""{"bars":[{"start_at":"$t","minutes":40}],"total_minutes":40,"apps":[$app]}"""), UsageRange.TODAY)
        assertEquals(ms to 40, usage.bars.single().startAt to usage.bars.single().minutes)
        val roblox = usage.apps.single()
        assertEquals(AppCategory.GAME to 90, roblox.category to roblox.minutesWeek)
        assertTrue(roblox.isBlocked)

        val activity = ApiMappers.activities(JSONArray("""[{"id":"a1","type":"time_granted","occurred_at":"$t","duration_minutes":15,
            "actor":{"name":"Sari","is_you":true}},{"id":"a2","type":"teleported","occurred_at":"$t"}]"""))
        // The unknown type teleported is dropped, leaving only the granted-time entry.
        val granted = activity.single()
        assertEquals(ActivityType.TIME_GRANTED, granted.type)
        // For a time grant the subject is the acting parent's name.
        assertEquals("Sari" to true, granted.subject to granted.actorIsYou)

        val note = ApiMappers.notification(JSONObject("""{"id":"n1","app_package":"com.whatsapp","app_name":"WhatsApp","title":null,"posted_at":"$t"}"""))
        // A null title becomes an empty string.
        assertEquals(Triple("WhatsApp", "", ms), Triple(note.appName, note.title, note.at))

        val request = ApiMappers.timeRequest(JSONObject("""{"id":"r1","minutes":15,"created_at":"$t"}"""))
        assertEquals(15, request.minutes)
        assertNull(request.message)
    }

    @Test
    fun snapshotAndLocation() {
        val snap = ApiMappers.snapshot(JSONObject("""{"id":"s1","source":"back_camera","created_at":"$t","status":"pending"}"""))
        assertEquals(Triple(SnapshotSource.BACK_CAMERA, SnapshotStatus.PENDING, ms), Triple(snap.source, snap.status, snap.at))
        // A pending snapshot has no image path yet.
        assertNull(snap.imagePath)

        // Builds one location object; a null address is written as JSON null, not as a quoted
        // string.
        fun fix(lat: Double, lng: Double, address: String?) =
            """{"latitude":$lat,"longitude":$lng,"recorded_at":"$t","address":${address?.let { "\"$it\"" }},"accuracy_m":12}"""
        val report = ApiMappers.locationReport(JSONObject(
            """{"current":${fix(-6.19, 106.83, "Rumah")},"history":[${fix(-6.20, 106.84, null)},${fix(-6.18, 106.82, null)}]}""",
        ))!!
        assertEquals("Rumah", report.current.address)
        // A missing address is replaced by the coordinates to five decimals.
        assertEquals("-6.20000, 106.84000", report.history[0].address)
        // Projected together onto the map: every point inside it, the track keeping its order.
        val all = listOf(report.current) + report.history
        // All points are projected together into 0..1: a larger longitude gives a larger mapX and
        // a smaller latitude a larger mapY, so the point at -6.20, 106.84 lies right of and below
        // -6.19, 106.83.
        assertTrue(all.all { it.mapX in 0f..1f && it.mapY in 0f..1f })
        assertTrue(report.history[0].mapX > report.current.mapX && report.history[1].mapX < report.current.mapX)
        assertTrue(report.history[0].mapY > report.current.mapY)
        // No current point means no report.
        assertNull(ApiMappers.locationReport(JSONObject("""{"current":null,"history":[]}""")))
        // A single location maps to the middle, mapX 0.5.
        assertEquals(0.5f, ApiMappers.singleLocation(JSONObject(fix(1.0, 2.0, null))).mapX, 0f)
    }
}
