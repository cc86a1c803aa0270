/*
 * Orders app usages by minutes for the chosen range: TODAY compares minutesToday, and any other
 * range compares minutesWeek.
 */
package com.bririno.parent.data.fake

import com.bririno.parent.data.model.AppUsage
import com.bririno.parent.data.model.UsageRange

private class UsageRangeMinutesDescending(
    private val range: UsageRange,
) : Comparator<AppUsage> {
    override fun compare(a: AppUsage, b: AppUsage): Int {
        // Taking b as the left value makes the order descending, so 30 sorts before 10.
        val left = if (range == UsageRange.TODAY) b.minutesToday else b.minutesWeek
        val right = if (range == UsageRange.TODAY) a.minutesToday else a.minutesWeek
        return compareValues(left, right)
    }
}
