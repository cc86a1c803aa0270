/*
 * Orders app usages with the largest minutesToday first by passing b before a to compareValues.
 */
package com.bririno.parent.data.fake

import com.bririno.parent.data.model.AppUsage

private class AppUsageMinutesTodayDescending : Comparator<AppUsage> {
    override fun compare(a: AppUsage, b: AppUsage) =
        compareValues(b.minutesToday, a.minutesToday)
}
