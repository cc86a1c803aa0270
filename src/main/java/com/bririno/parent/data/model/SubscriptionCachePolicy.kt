package com.bririno.parent.data.model

/**
 * Freshness rules for the cached subscription.
 *
 * A cached subscription is trusted for 24 h after the fetch, but never past the end of the paid
 * period, so a subscription whose period just ran out is re-synced even if it was fetched recently.
 *
 * If the clock jumped backwards ([now] earlier than the fetch) the cache is treated as stale.
 */
object SubscriptionCachePolicy {
    /** How long a cached subscription stays valid at most. */
    const val TTL_MILLIS: Long = 24L * 60L * 60L * 1000L

    /**
     * The time until which a fresh subscription may be trusted — 24 h from the fetch, but never
     * past the end of the paid period [endsAt] (when one is known and lies after the fetch).
     */
    fun validUntil(fetchedAt: Long, endsAt: Long?): Long {
        val ttlBased = fetchedAt + TTL_MILLIS
        // An endsAt at or before the fetch is ignored. For example, fetchedAt 0 and endsAt 3 h
        // give 3 h, while endsAt -1 h gives 24 h.
        return if (endsAt != null && endsAt > fetchedAt) minOf(ttlBased, endsAt) else ttlBased
    }

    /** Whether a subscription with that [validUntil] must be re-synced at time [now]. */
    fun isStale(fetchedAt: Long, validUntil: Long, now: Long): Boolean =
        now >= validUntil || now < fetchedAt
}
