package com.bririno.parent.ui.live

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.bririno.parent.R
import com.bririno.parent.ServiceLocator
import com.bririno.parent.data.model.ActivityType
import com.bririno.parent.stubs.FamilyApiServer
import com.bririno.parent.ui.activity.PARENT
import com.bririno.parent.ui.activity.device
import com.bririno.parent.ui.activity.open
import com.bririno.parent.ui.activity.signedIn
import com.bririno.parent.ui.activity.texts
import com.bririno.parent.ui.auth.AppRun
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LiveTabTest {

    private lateinit var app: AppRun

    @After
    fun close() = app.close()

    private fun timeline() = runBlocking { ServiceLocator.familyRepository.timeline(app.device) }.map { it.type }

    private fun dialog(): AlertDialog {
        app.until { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun aLiveSessionStartsGoesLiveAndOnStopAddsAViewedEntryToTheTimeline() {
        app = signedIn { d -> reportStatus(d, online = false, batteryPercent = 40, charging = false) }
        val page = app.open<LiveViewFragment>(R.string.nav_live, R.id.liveTabFragment)
        app.idle(1_000)
        page.binding.action.performClick()
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The phone is offline: the session fails with its panel, and retry starts it again.
        app.until { app.activity.getString(R.string.state_error_title) in texts(page) }
        FamilyApiServer.start().reportStatus(app.device, online = true, batteryPercent = 40, charging = false)
        page.requireView().findViewById<View>(R.id.stateAction).performClick()
        app.until { page.binding.status.text == app.activity.getString(R.string.live_status_live) }

        app.idle(1_000)
        page.binding.action.performClick()
        app.until { page.binding.status.text == app.activity.getString(R.string.live_status_ended) }
        app.until { ActivityType.SCREEN_VIEWED in timeline() }
    }

    @Test
    fun takingASnapshotAddsItToTheListAndTheTimelineAndADeclineSaysSo() {
        app = signedIn { d -> reportStatus(d, online = true, batteryPercent = 40, charging = false, missing = setOf("camera")) }
        val page = app.open<SnapshotsFragment>(R.string.nav_live, R.id.liveTabFragment, 3)
        val list = page.requireView().findViewById<RecyclerView>(R.id.list)
        app.until { app.activity.getString(R.string.empty_snapshots_title) in texts(page) }

        app.idle(1_000)
        page.binding.take.performClick()
        dialog().listView.performItemClick(null, 0, 0)
        app.until { list.adapter?.itemCount == 1 }
        app.until { app.snackbar() == app.activity.getString(R.string.snapshots_taken) }
        assertTrue(ActivityType.SNAPSHOT_TAKEN in timeline())

        // Without the camera permission the phone declines a camera snapshot.
        app.idle(1_000)
        page.binding.take.performClick()
        dialog().listView.performItemClick(null, 1, 1)
        app.until { app.snackbar() == app.activity.getString(R.string.snapshots_declined) }
    }

    @Test
    fun aLockedPlanShowsTheLockedPanelOnTheLivePages() {
        app = signedIn { endTrial(PARENT) }
        val locked = app.activity.getString(R.string.state_locked_title)
        val live = app.open<LiveViewFragment>(R.string.nav_live, R.id.liveTabFragment)
        app.until { locked in texts(live) }
        val snapshots = app.open<SnapshotsFragment>(R.string.nav_live, R.id.liveTabFragment, 3)
        app.until { locked in texts(snapshots) }
    }
}
