/*
 * Maps the stored ThemeMode to an AppCompat night mode and sets it as the process-wide default,
 * which AppCompat applies to its activities.
 */
package com.bririno.parent.utilities

import androidx.appcompat.app.AppCompatDelegate
import com.bririno.parent.data.model.ThemeMode

/** Applies the app's light/dark choice to every activity, now and on later starts. */
object ThemeController {
    fun apply(mode: ThemeMode) {
        // The default is held in process memory, so apply has to run again in each new process for
        // the choice to last.
        AppCompatDelegate.setDefaultNightMode(
            when (mode) {
                ThemeMode.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                ThemeMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                ThemeMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
            }
        )
    }
}
