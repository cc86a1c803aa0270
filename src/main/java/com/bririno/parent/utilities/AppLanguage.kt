package com.bririno.parent.utilities

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

/**
 * Per-app locale override for the UI language (en / id), on top of the system default.
 *
 * Backed by [AppCompatDelegate.setApplicationLocales].
 */
enum class AppLanguage(val tag: String?) {
    /** Follow the device's system language. */
    SYSTEM(null),
    INDONESIAN("in"),
    ENGLISH("en");

    /** Apply this choice; SYSTEM passes an empty locale list to clear the override. */
    fun apply() {
        val locales = tag?.let { LocaleListCompat.forLanguageTags(it) }
            ?: LocaleListCompat.getEmptyLocaleList()
        AppCompatDelegate.setApplicationLocales(locales)
    }

    companion object {
        fun current(): AppLanguage {
            val applied = AppCompatDelegate.getApplicationLocales()
            if (applied.isEmpty) return SYSTEM
            // Only the first applied locale is matched. Indonesian may be reported under the
            // legacy "in" code as well as "id"; any other language maps to SYSTEM.
            return when (applied[0]?.language) {
                "in", "id" -> INDONESIAN
                "en" -> ENGLISH
                else -> SYSTEM
            }
        }
    }
}
