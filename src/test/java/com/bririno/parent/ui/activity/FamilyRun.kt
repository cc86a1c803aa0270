package com.bririno.parent.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bririno.parent.R
import com.bririno.parent.ServiceLocator
import com.bririno.parent.stubs.FamilyApiServer
import com.bririno.parent.ui.auth.AppRun
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

internal const val PARENT = "sari@example.com"
internal const val DAY = 24 * 60 * 60 * 1000L

/**
 * The app signed in as a parent whose child "Rafi" is paired, after [seed] has run on the
 * stand-in server with the child's device id (as the child's phone would report), on home.
 */
internal fun signedIn(seed: FamilyApiServer.(device: String) -> Unit = {}): AppRun = AppRun {
    AppRun.firstRunDone()
    val server = FamilyApiServer.start()
    server.addAccount("Sari", PARENT, "rahasia123")
    server.seed(server.addChild(PARENT, "Rafi"))
    ServiceLocator.authRepository.login(PARENT, "rahasia123")
}.apply { until { destination == R.id.homeFragment } }

/** The child's device id on the stand-in. */
internal val AppRun.device: String
    get() = runBlocking { ServiceLocator.familyRepository.selectedDeviceId.first()!! }

/** Taps the bottom-bar tab [label], then the inner tab [page] when the destination has some. */
internal inline fun <reified T : Fragment> AppRun.open(label: Int, destination: Int, page: Int? = null): T {
    idle(1_000)
    val tab = ArrayList<View>()
    activity.findViewById<View>(R.id.bottomNav)
        .findViewsWithText(tab, activity.getString(label), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
    tab.first().performClick()
    until { this.destination == destination }
    if (page != null) {
        val tabs = screen.requireView().findViewById<TabLayout>(R.id.tabs)
        tabs.getTabAt(page)!!.select()
    }
    var found: T? = null
    until {
        found = (screen as? T ?: screen.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull())
            ?.takeIf { it.isResumed }
        found != null
    }
    return found!!
}

/** Every view shown under [root], depth first. */
internal fun shown(root: View): List<View> =
    if (!root.isShown) emptyList()
    else listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: emptyList())

/** The texts shown in [fragment]'s view, in layout order. */
internal fun texts(fragment: Fragment): List<String> =
    shown(fragment.requireView()).mapNotNull { (it as? TextView)?.text?.toString() }.filter { it.isNotBlank() }
