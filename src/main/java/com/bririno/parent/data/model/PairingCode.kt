package com.bririno.parent.data.model

/**
 * Parent linking code: 12 digits with an expiry time.
 */
data class PairingCode(
    val digits: String,
    val expiresAt: Long,
    /** Optional identifier of the code; null when not set. */
    val id: String? = null,
) {
    /** QR payload carrying the code digits. */
    val qrPayload: String get() = "bririno://pair?code=$digits"

    /** Grouped for reading: "4821 9067 3315". */
    val formatted: String get() = PairingCodes.format(digits)
}
