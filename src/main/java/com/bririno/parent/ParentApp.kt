package com.bririno.parent

import android.app.Application
import com.bririno.parent.utilities.ThemeController
import kotlinx.coroutines.runBlocking

/** The process's start: joins the app's services and applies the stored theme before any screen. */
class ParentApp : Application() {
    override fun onCreate() {
        super.onCreate()
        ServiceLocator.init(this)
        // Read once, blocking, so the first activity already starts in the chosen theme.
        ThemeController.apply(runBlocking { ServiceLocator.session.current().themeMode })
    }
}
