package com.bririno.parent.data.model

/** Local state of the subscription. */
data class SubscriptionState(
    val status: SubscriptionStatus,
    val trialDaysLeft: Int,
    /** Plan name returned by the server. */
    val planName: String? = null,
    /** The time this subscription runs out, epoch millis; null when none is known. */
    val endsAt: Long? = null,
    /** License code; null when there is none. */
    val licenseCode: String? = null,
) {
    /** Whether the trial or the subscription has run out. */
    val isLocked: Boolean get() = status == SubscriptionStatus.TRIAL_ENDED || status == SubscriptionStatus.EXPIRED

    /**
     * UNKNOWN is not locked, because isLocked only matches TRIAL_ENDED and EXPIRED.
     */
    companion object {
        /** State before anything is known about the subscription. */
        val UNKNOWN = SubscriptionState(SubscriptionStatus.UNKNOWN, trialDaysLeft = 0)
    }
}
