/*
 * Draws a bar chart on a Canvas and lets the user pick a bar by tapping or dragging. setData
 * stores the bars and picks the tallest positive bar as the initial selection. It can start a grow
 * animation that scales every bar height through the shared progress field, then requests layout
 * and a redraw. onDraw uses niceStep to get a rounded axis maximum, sizes the plot around the
 * widest axis label, and draws grid lines, bars, labels and the selected value. Touches map the x
 * position to a bar slot and go through select, which calls onBarSelected only when the selection
 * changes.
 */
package com.bririno.parent.designsystem

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.res.ResourcesCompat
import com.bririno.parent.R
import com.bririno.parent.utilities.color
import com.bririno.parent.utilities.dp
import kotlin.math.min
import kotlin.ranges.step

/**
 * Bar chart: rounded bars animated with a short grow, horizontal grid lines
 * with tabular-figure value labels, and tap/drag-to-select with a callback so
 * the host can show the touched bar's detail. Pure Canvas.
 */
class BarChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    data class Bar(val label: String, val value: Int)

    /** Formats values for the axis and the selected-bar label; defaults to the plain number. Host may override. */
    var valueFormatter: (Int) -> String = { value -> "$value" }

    var onBarSelected: ((Int) -> Unit)? = null

    private var bars: List<Bar> = emptyList()
    /**
     * Only every labelEvery-th bar gets an x label; setData keeps it at least 1 so the modulo in
     * onDraw never divides by zero.
     */
    private var labelEvery = 1
    /**
     * A value of -1 means no bar is selected.
     */
    private var selected = -1
    /**
     * Multiplies every bar height, from 0 to 1; it stays 1 when no animation runs.
     */
    private var progress = 1f
    private var animator: ValueAnimator? = null

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.color(R.color.chart_bar)
    }
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.color(R.color.chart_bar_selected)
    }
    private val gridPaint = Paint().apply {
        color = context.color(R.color.chart_grid)
        strokeWidth = 1f.dp
    }
    private val axisText = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.color(R.color.text_muted)
        textSize = 11f.dp
        typeface = ResourcesCompat.getFont(context, R.font.inter_regular)
        fontFeatureSettings = "tnum"
    }
    private val valueText = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.color(R.color.text_primary)
        textSize = 12f.dp
        typeface = ResourcesCompat.getFont(context, R.font.inter_semibold)
        textAlign = Paint.Align.CENTER
    }

    private val plot = RectF()
    private val path = Path()
    private val maxBarWidth = 24f.dp
    private val corner = 4f.dp
    private val topPad = 24f.dp
    private val bottomPad = 22f.dp

    fun setData(newBars: List<Bar>, labelEvery: Int = 1, animate: Boolean = true) {
        bars = newBars
        this.labelEvery = labelEvery.coerceAtLeast(1)
        // Ties go to the first index, so values [3, 7, 7] select index 1; if the largest value is
        // not above zero, nothing is selected.
        selected = newBars.indices.maxByOrNull { newBars[it].value }
            ?.takeIf { newBars[it].value > 0 } ?: -1
        if (animate) runGrow() else progress = 1f
        requestLayout(); invalidate()
        // This calls the callback directly rather than through select, so it fires even when the
        // index matches the previous selection.
        if (selected >= 0) onBarSelected?.invoke(selected)
    }

    fun select(index: Int) {
        // Ignoring the current index stops a drag within one bar from firing the callback again.
        if (index !in bars.indices || index == selected) return
        selected = index
        invalidate()
        onBarSelected?.invoke(selected)
    }

    private fun runGrow() {
        // Cancelling first keeps two animators from writing progress at once.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 450L
            interpolator = DecelerateInterpolator()
            addUpdateListener { progress = it.animatedValue as Float; invalidate() }
            start()
        }
    }

    private fun niceStep(maxValue: Int): Int {
        // Aim for ~3 grid lines; snap to round intervals.
        val steps = intArrayOf(5, 10, 15, 30, 60, 90, 120, 180, 240, 360)
        // Picks the first step that gives at most three intervals. For maxValue 100, the divisions
        // give 20, 10, 6 and then 3, so the step is 30. Above the table, the step rounds up to
        // whole 60s: for 2000, 666.7 becomes 720.
        return steps.firstOrNull { maxValue / it <= 3 } ?: run {
            val raw = maxValue / 3.0
            val hours = kotlin.math.ceil(raw / 60.0).toInt() * 60
            hours.coerceAtLeast(60)
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (bars.isEmpty()) return
        val maxValue = bars.maxOf { it.value }.coerceAtLeast(1)
        val step = niceStep(maxValue)
        // Rounds the maximum up to a whole number of steps: 100 with step 30 gives ceil(3.33) = 4,
        // so the axis maximum is 120.
        val axisMax = (kotlin.math.ceil(maxValue / step.toDouble()).toInt() * step).coerceAtLeast(step)

        // Reserve room on the left for value labels.
        val yLabelW = (0..axisMax step step).maxOf { axisText.measureText(valueFormatter(it)) } + 8f.dp
        plot.set(
            paddingLeft + yLabelW, paddingTop + topPad,
            width - paddingRight.toFloat(), height - paddingBottom - bottomPad,
        )

        // Gridlines + y labels (left-aligned in the reserved gutter).
        axisText.textAlign = Paint.Align.LEFT
        var v = 0
        while (v <= axisMax) {
            val y = plot.bottom - plot.height() * v / axisMax
            canvas.drawLine(plot.left, y, plot.right, y, gridPaint)
            // Shifting the baseline down by a third of the text size puts the label near the grid
            // line.
            canvas.drawText(valueFormatter(v), paddingLeft.toFloat(), y + axisText.textSize / 3f, axisText)
            v += step
        }

        // Bars
        val slot = plot.width() / bars.size
        // Each bar uses 62% of its slot, capped at maxBarWidth.
        val barW = min(slot * 0.62f, maxBarWidth)
        axisText.textAlign = Paint.Align.CENTER
        bars.forEachIndexed { i, bar ->
            val cx = plot.left + slot * i + slot / 2f
            val h = plot.height() * bar.value / axisMax * progress
            // Bars shorter than half a pixel are skipped, so zero values draw nothing.
            if (h > 0.5f) {
                drawBar(canvas, cx - barW / 2f, plot.bottom - h, barW, h,
                    if (i == selected) selectedPaint else barPaint)
            }
            // With eight bars or fewer, the last bar is also labelled, even when labelEvery would
            // skip it.
            if (i % labelEvery == 0 || (i == bars.lastIndex && bars.size <= 8)) {
                canvas.drawText(bar.label, cx, plot.bottom + bottomPad - 6f.dp, axisText)
            }
        }

        // Value label above the selected bar, clamped to the plot.
        if (selected in bars.indices && bars[selected].value > 0) {
            val cx = plot.left + slot * selected + slot / 2f
            val y = plot.bottom - plot.height() * bars[selected].value / axisMax * progress
            val text = valueFormatter(bars[selected].value)
            val half = valueText.measureText(text) / 2f
            // Clamps the text centre so the whole label stays inside the plot horizontally.
            canvas.drawText(text, cx.coerceIn(plot.left + half, plot.right - half), y - 6f.dp, valueText)
        }
    }

    private fun drawBar(canvas: Canvas, left: Float, top: Float, w: Float, h: Float, paint: Paint) {
        // The radius never exceeds half the width or the height: a 2px-tall bar gets r = 2, not
        // the full corner.
        val r = min(corner, min(w / 2f, h))
        path.reset()
        // Only the top corners are rounded, using quadratic curves; the base stays square.
        path.moveTo(left, top + h)
        path.lineTo(left, top + r)
        path.quadTo(left, top, left + r, top)
        path.lineTo(left + w - r, top)
        path.quadTo(left + w, top, left + w, top + r)
        path.lineTo(left + w, top + h)
        path.close()
        canvas.drawPath(path, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (bars.isEmpty() || plot.width() <= 0f) return false
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Stops the parent from intercepting the gesture, so a drag keeps selecting bars
                // instead of scrolling.
                parent?.requestDisallowInterceptTouchEvent(true)
                // Divides the offset by the slot width: with a 300px plot and 6 bars, an offset of
                // 120 gives slot 2.
                val i = (((event.x - plot.left) / (plot.width() / bars.size))).toInt()
                select(i.coerceIn(0, bars.lastIndex))
                true
            }
            MotionEvent.ACTION_UP -> {
                // Releases the parent and reports a click once the gesture ends.
                parent?.requestDisallowInterceptTouchEvent(false); performClick(); true
            }
            MotionEvent.ACTION_CANCEL -> { parent?.requestDisallowInterceptTouchEvent(false); super.onTouchEvent(event) }
            else -> super.onTouchEvent(event)
        }
    }

    override fun performClick(): Boolean = super.performClick()

    override fun onDetachedFromWindow() {
        // Stops the grow so it no longer invalidates a detached view, and leaves the bars whole.
        animator?.cancel()
        // Setting progress to 1 leaves the bars at full height if the view is attached again.
        progress = 1f
        super.onDetachedFromWindow()
    }
}
