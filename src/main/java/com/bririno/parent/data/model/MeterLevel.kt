/*
 * Sorts usage against a limit into one of three levels.
 */
package com.bririno.parent.data.model

/** Simple three-state level of usage against a limit. */
enum class MeterLevel {
    NORMAL, NEAR_LIMIT, OVER_LIMIT;

    companion object {
        private const val NEAR_RATIO = 0.8

        fun of(used: Int, limit: Int, limitEnabled: Boolean = true): MeterLevel = when {
            // A disabled or non-positive limit always reads NORMAL.
            !limitEnabled || limit <= 0 -> NORMAL
            used >= limit -> OVER_LIMIT
            // Example: limit 60 gives threshold 48.0, so used 50 is NEAR_LIMIT.
            used >= limit * NEAR_RATIO -> NEAR_LIMIT
            else -> NORMAL
        }
    }
}
