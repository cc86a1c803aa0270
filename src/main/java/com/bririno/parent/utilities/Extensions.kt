package com.bririno.parent.utilities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.net.Uri
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.bririno.parent.R
import com.bririno.parent.ServiceLocator
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/** Convert DPs to pixels. */
val Int.dp: Int get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/**
 * Not rounded, so 1.5f at density 2.0 gives 3.0f. The Int version rounds, so 3 at density 2.625
 * gives 8.
 */
val Float.dp: Float get() = this * Resources.getSystem().displayMetrics.density

/** Attach a [SafeClickListener] to this View. */
fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    val safeClickListener = SafeClickListener { onSafeClick(it) }
    setOnClickListener(safeClickListener)
}

/** Eight tone colors, picked by index in [toneColor]. */
private val toneColors = intArrayOf(
        R.color.tone_1, R.color.tone_2, R.color.tone_3, R.color.tone_4,
        R.color.tone_5, R.color.tone_6, R.color.tone_7, R.color.tone_8
)

/** A tone color for a stable index. */
fun Context.toneColor(tone: Int): Int = color(toneColors[Math.floorMod(tone, toneColors.size)])

/**
 * Collect [flow] while the view's lifecycle is at least STARTED, running
 * [action] on each emission. The collection cancels when the view's
 * lifecycle drops below STARTED and restarts when it returns.
 */
fun <T> Fragment.collectWhenStarted(flow: Flow<T>, action: suspend (T) -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        // Uses the view lifecycle, so collection also ends at onDestroyView. viewLifecycleOwner
        // throws if called before onCreateView or after onDestroyView.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { action(it) }
        }
    }
}

/**
 * Run [action] once immediately, then every [periodMillis] — but only while the
 * view's lifecycle is STARTED. Stops by itself when the lifecycle drops below
 * STARTED and restarts on return.
 */
fun Fragment.pollWhenStarted(periodMillis: Long, action: suspend () -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // action runs before the first delay, so each return to STARTED triggers an immediate
            // run. The loop is cancelled at delay or inside action when the lifecycle drops below
            // STARTED.
            while (true) {
                action()
                delay(periodMillis)
            }
        }
    }
}

/**
 * Show a one-line snackbar above the bottom nav bar (when visible).
 * No-op if the fragment is not attached to an activity. [actionText] +
 * [action] add an optional action.
 */
fun Fragment.showMessage(
    text: CharSequence,
    actionText: CharSequence? = null,
    action: (() -> Unit)? = null
) {
    val act = activity ?: return
    // Falls back to the fragment's own view when the activity has no navHost.
    val anchor = act.findViewById<View>(R.id.navHost) ?: view ?: return
    val snackbar = Snackbar.make(anchor, text, Snackbar.LENGTH_SHORT)
    val nav = act.findViewById<View>(R.id.bottomNav)
    // isShown is false if the view or any ancestor is hidden, so a hidden bottom bar is never used
    // as the anchor.
    if (nav != null && nav.isShown) snackbar.anchorView = nav
    if (actionText != null && action != null) {
        snackbar.setAction(actionText) { action() }
    }
    snackbar.show()
}

/** A color int from a color resource. */
fun Context.color(res: Int): Int = ContextCompat.getColor(this, res)

/** A [ColorStateList] from a color resource — for setting button/field tints. */
fun Context.colorList(res: Int): ColorStateList = ColorStateList.valueOf(color(res))

/**
 * Recheck the subscription and, only if this fragment is still attached,
 * run [then].
 */
fun Fragment.recheckPlan(then: () -> Unit) {
    // The callback can arrive after the fragment is detached, so isAdded guards then.
    ServiceLocator.recheckSubscription { if (isAdded) then() }
}

private const val PRIVACY_PATH = "kebijakan-privasi"

/** Open the privacy policy in a browser; shows a message if no browser is available. */
fun Fragment.openPrivacyPolicy() {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://parent-app.example/$PRIVACY_PATH")))
    } catch (e: ActivityNotFoundException) {
        showMessage(getString(R.string.child_download_no_browser))
    }
}

/** Tint every stroke of a Lottie animation. */
fun LottieAnimationView.tintStrokes(@ColorInt color: Int) {
    // "**" matches every layer, so all strokes get the same color.
    addValueCallback(KeyPath("**"), LottieProperty.STROKE_COLOR) { color }
}

/** Navigate to a top-level destination as a root, clearing the whole back stack. */
fun NavController.navigateAsRoot(@IdRes destination: Int) {
    // Popping inclusively up to the graph's own id empties the back stack, so Back leaves the
    // graph instead of returning to earlier screens.
    navigate(destination, null, navOptions { popUpTo(graph.id) { inclusive = true } })
}
