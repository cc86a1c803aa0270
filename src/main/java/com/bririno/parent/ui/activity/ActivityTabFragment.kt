package com.bririno.parent.ui.activity

import com.bririno.parent.R
import com.bririno.parent.ui.common.TabsFragment

/** The top-level "Activity" tab, hosting three sub-tabs: timeline, notifications and daily usage. */
class ActivityTabFragment : TabsFragment() {

    /**
     * Each entry holds a factory lambda, so every call builds a new fragment instead of reusing
     * one.
     */
    override val pages: List<Page> = listOf(
        Page(R.string.activity_tab_timeline) { TimelineFragment() },
        Page(R.string.activity_tab_notifications) { NotificationsFragment() },
        Page(R.string.activity_tab_usage) { DailyUsageFragment() },
    )

    override val destinationId: Int = R.id.activityTabFragment
}
