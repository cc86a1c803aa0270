package com.bririno.parent.data.model

/** Status of the parent's subscription. */
enum class SubscriptionStatus {
    /** No subscription data is known yet. */
    UNKNOWN,
    TRIAL,
    /**
     * SubscriptionState.isLocked treats TRIAL_ENDED and EXPIRED as locked.
     */
    TRIAL_ENDED,
    ACTIVE,
    EXPIRED,
}
