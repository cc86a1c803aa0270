package com.bririno.parent.data

/** The trial or the subscription has run out, so the family data is locked. */
internal class LockedException : RuntimeException("Subscription locked")
