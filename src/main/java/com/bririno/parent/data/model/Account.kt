package com.bririno.parent.data.model

/**
 * The signed-in parent.
 */
data class Account(
    val name: String,
    val email: String,
    val viaGoogle: Boolean,
    val reviewMode: Boolean = false,
    val hasPassword: Boolean = true,
) {
    /** First given token, for greetings. */
    val firstName: String
        get() = name.trim().substringBefore(' ').ifBlank { name }

    /** One-letter monogram for the avatar disc. */
    val initial: String
        get() = name.trim().take(1).uppercase()
}
