/*
 * Runs the app's real start for a few seconds and records the result. It steps the main looper in
 * 100 ms slices, then lays the decor view out at the configured display size, draws it into a
 * bitmap saved as PNG, and prints the current destination and every visible text.
 */
package com.bririno.parent

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start, as its users run it, on Robolectric (its host); not a test, it asserts nothing.
 * Robolectric creates ParentApp from the manifest after the stand-ins plugin (stubs/) has started
 * the family API stand-in and pointed the app at it; MainActivity is launched and left to run for
 * [SECONDS] s, then the window is drawn to target/start.png and its visible text printed.
 *
 *     mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // SECONDS * 10 steps of 100 ms advance the main looper's clock by SECONDS; the 20 ms real
        // sleep between steps gives work on other threads time to post its results.
        repeat(SECONDS * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        val window = activity.window.decorView
        val metrics = activity.resources.displayMetrics
        // Measuring and laying out at the exact display size before drawing makes the picture
        // cover the full window even if no layout pass has run yet.
        window.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY),
        )
        window.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        // With w411dp-h891dp-xxhdpi, density 3, the picture is 1233 × 2673 px.
        val picture = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(picture))
        val file = File("target/start.png")
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // currentDestination!! ends the run with an exception if navigation has no destination.
        println("Screen: " + activity.resources.getResourceEntryName(activity.navController.currentDestination!!.id))
        println("Picture: " + file.absolutePath)
        printText(window)
    }

    /**
     * Depth-first over the view tree; a hidden view returns before its children, whose isShown is
     * false too.
     */
    private fun printText(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printText(view.getChildAt(i))
    }

    private companion object {
        const val SECONDS = 3
    }
}
