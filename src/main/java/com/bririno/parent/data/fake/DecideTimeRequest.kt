package com.bririno.parent.data.fake

// The fake repository accepts time request decisions without doing anything.
private object DecideTimeRequest {
    /**
     * Returns at once and changes no state, so decisions are never stored.
     */
    suspend operator fun invoke() {
    }
}
