/*
 * Orders activity items with the largest at first by swapping the compareValues arguments.
 */
package com.bririno.parent.data.fake

import com.bririno.parent.data.model.ActivityItem

private class ActivityItemAtDescending : Comparator<ActivityItem> {
    override fun compare(a: ActivityItem, b: ActivityItem) =
        compareValues(b.at, a.at)
}
