package com.bririno.parent.ui.control

import com.bririno.parent.R
import com.bririno.parent.ui.common.TabsFragment

/**
 * Hosts the three control screens as tabs, shown in the order listed in pages.
 */
class ControlTabFragment : TabsFragment() {

    // One tab per control screen, each created lazily by the tab host.
    override val pages = listOf(
        Page(R.string.control_tab_screen_time) { ScreenTimeFragment() },
        Page(R.string.control_tab_blocker) { AppBlockerFragment() },
        Page(R.string.control_tab_tracking) { AppTrackingFragment() },
    )

    override val destinationId = R.id.controlTabFragment
}
