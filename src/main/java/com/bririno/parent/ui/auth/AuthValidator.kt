package com.bririno.parent.ui.auth

import androidx.annotation.StringRes
import com.bririno.parent.R

/** Pure client-side input rules. */
object AuthValidator {

    /** A validation failure for one auth field, mapped to a localized message. */
    enum class Problem(@StringRes val message: Int) {
        EMAIL_REQUIRED(R.string.error_email_required),
        EMAIL_INVALID(R.string.error_email_invalid),
        PASSWORD_REQUIRED(R.string.error_password_required),
        PASSWORD_SHORT(R.string.error_password_short),
        PASSWORD_WEAK(R.string.error_password_weak),
        PASSWORD_MISMATCH(R.string.error_password_mismatch),
        NAME_REQUIRED(R.string.error_name_required),
    }

    /** Minimum password length. */
    const val MIN_PASSWORD: Int = 8

    private val EMAIL = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")

    fun email(value: String): Problem? = when {
        value.isBlank() -> Problem.EMAIL_REQUIRED
        // Blank is reported before format, and trim lets surrounding spaces through.
        !EMAIL.matches(value.trim()) -> Problem.EMAIL_INVALID
        else -> null
    }

    fun password(value: String): Problem? = when {
        // Not trimmed: eight spaces pass this check but fail newPassword.
        value.isEmpty() -> Problem.PASSWORD_REQUIRED
        value.length < MIN_PASSWORD -> Problem.PASSWORD_SHORT
        else -> null
    }

    /** Strict form: on top of the basic rules, requires an upper-case letter, a lower-case letter
     * and a digit. */
    fun newPassword(value: String): Problem? {
        // Basic problems win, so "abc" reports PASSWORD_SHORT, not PASSWORD_WEAK.
        password(value)?.let { return it }
        val strong = value.any { it.isUpperCase() } &&
            value.any { it.isLowerCase() } &&
            value.any { it.isDigit() }
        return if (strong) null else Problem.PASSWORD_WEAK
    }

    /**
     * Exact comparison with no trimming; two empty strings match.
     */
    fun confirmation(password: String, confirmation: String): Problem? =
        if (confirmation == password) null else Problem.PASSWORD_MISMATCH

    fun name(value: String): Problem? =
        if (value.isBlank()) Problem.NAME_REQUIRED else null
}
