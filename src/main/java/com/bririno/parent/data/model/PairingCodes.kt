package com.bririno.parent.data.model

import java.security.SecureRandom
import java.util.Random

/**
 * Pairing code helpers.
 */
object PairingCodes {
    const val LENGTH = 12

    /** 10 minutes. */
    const val VALID_MILLIS = 600_000L

    /**
     * `random` is injectable for tests.
     */
    fun generate(now: Long, random: Random = SecureRandom()): PairingCode {
        val digits = buildString {
            // One digit 0–9 per step keeps leading zeros, giving 10^12 possible codes.
            repeat(LENGTH) { append(random.nextInt(10)) }
        }
        return PairingCode(digits, now + VALID_MILLIS)
    }

    /**
     * Four-digit groups from the left; twelve digits give three groups.
     */
    fun format(digits: String): String = digits.chunked(4).joinToString(" ")

    /** A code is expired from its expiry time on. */
    fun isExpired(code: PairingCode, now: Long): Boolean = now >= code.expiresAt
}
