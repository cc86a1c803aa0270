/*
 * Checks the location screen against FamilyApiServer with two fixes reported half an hour apart.
 * The newer fix must be shown as the place and as the last map marker, and the older one must stay
 * in the history. A third fix is reported before the refresh button is tapped, and the screen must
 * then show it and the refreshed message.
 */
package com.bririno.parent.ui.location

import com.bririno.parent.R
import com.bririno.parent.ui.activity.device
import com.bririno.parent.ui.activity.open
import com.bririno.parent.ui.activity.signedIn
import com.bririno.parent.ui.activity.texts
import com.bririno.parent.ui.auth.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.overlay.Marker
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class LocationTest {

    private lateinit var app: AppRun

    @After
    fun close() = app.close()

    @Test
    fun showsThePlaceAndHistoryAndRequestsAFreshFix() {
        app = signedIn { d ->
            reportLocation(d, -6.19140, 106.83950, "SD Harapan Bangsa", 15)
            // Moving the server clock on 30 minutes gives the second fix the later time, so it
            // sorts first in the server's newest-first answer and becomes the current place.
            advanceClock(30 * 60 * 1000L)
            reportLocation(d, -6.19642, 106.83265, "Jl. Kenanga No. 12", 12)
        }
        val page = app.open<LocationFragment>(R.string.nav_location, R.id.locationFragment)
        val b = page.binding
        app.until { b.place.text == "Jl. Kenanga No. 12" }
        assertTrue("SD Harapan Bangsa" in texts(page))
        val pin = b.map.overlays.filterIsInstance<Marker>().last()
        assertEquals(-6.19642 to 106.83265, pin.position.latitude to pin.position.longitude)

        // The child's phone answers the request with a new fix.
        app.server.reportLocation(app.device, -6.19950, 106.83260, "Taman Suropati", 9)
        app.click(R.id.refresh)
        app.until { b.place.text == "Taman Suropati" }
        app.until { app.snackbar() == app.activity.getString(R.string.location_refreshed) }
    }
}
