package com.bririno.parent.data.model

/**
 * Subscription data as delivered by the server, converted into a [SubscriptionState].
 *
 * A missing [planType] counts as expired. A subscription with a [planType] but no [endsAt] does
 * not run out by time.
 */
data class SubscriptionSnapshot(
    val planName: String?,
    /** Plan type, e.g. "trial"; null when there is no subscription record. */
    val planType: String?,
    /** Whether the server reported the subscription as expired. */
    val serverExpired: Boolean,
    /** End of the subscription period as epoch millis; null when there is none. */
    val endsAt: Long?,
    val licenseCode: String?,
) {
    /** @param now Current time, epoch millis. */
    fun toState(now: Long): SubscriptionState {
        // A subscription is expired when there is no record, the server flagged it, or the period end has passed.
        val expired = planType == null || serverExpired || (endsAt != null && now >= endsAt)
        val status = when {
            // The trial checks come before the plain expired check; otherwise an ended trial would
            // map to EXPIRED instead of TRIAL_ENDED.
            planType == TYPE_TRIAL && expired -> SubscriptionStatus.TRIAL_ENDED
            planType == TYPE_TRIAL -> SubscriptionStatus.TRIAL
            expired -> SubscriptionStatus.EXPIRED
            else -> SubscriptionStatus.ACTIVE
        }
        return SubscriptionState(
            status = status,
            trialDaysLeft = if (status == SubscriptionStatus.TRIAL && endsAt != null) {
                // Rounds up: endsAt 36 h after now gives 2 days, and 1 ms ahead gives 1.
                daysUntil(endsAt, now)
            } else {
                // Ended trials, non-trial plans and trials without an end all report 0.
                0
            },
            planName = planName,
            endsAt = endsAt,
            licenseCode = licenseCode,
        )
    }

    private companion object {
        /** The `planType` value for a trial subscription. */
        const val TYPE_TRIAL = "trial"

        const val DAY_MILLIS = 24L * 60L * 60L * 1000L

        /** Whole days left until [endsAt], rounded up and never below 1. */
        fun daysUntil(endsAt: Long, now: Long): Int =
            (
                (endsAt - now + DAY_MILLIS - 1) / DAY_MILLIS
                ).toInt().coerceAtLeast(1)
    }
}
