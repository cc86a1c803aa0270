package com.bririno.parent.ui.live

import com.bririno.parent.R
import com.bririno.parent.ui.common.TabsFragment

/** The live tab: screen, camera and audio live views, then the snapshots. */
class LiveTabFragment : TabsFragment() {

    override val pages = listOf(
        Page(R.string.live_tab_screen) { LiveViewFragment.newInstance(LiveMode.SCREEN) },
        Page(R.string.live_tab_camera) { LiveViewFragment.newInstance(LiveMode.CAMERA) },
        Page(R.string.live_tab_audio) { LiveViewFragment.newInstance(LiveMode.AUDIO) },
        Page(R.string.live_tab_snapshots) { SnapshotsFragment() },
    )

    override val destinationId = R.id.liveTabFragment
}
