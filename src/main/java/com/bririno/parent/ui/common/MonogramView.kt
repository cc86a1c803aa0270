/*
 * Draws a filled shape sized to the view's shorter side and centred, with a white string centred
 * over it. Shape, text and fill colour come from XML attributes in init. setTone, setColor, bind
 * and the text setter change them later and call invalidate, so onDraw repaints with the new
 * values.
 */
package com.bririno.parent.ui.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.bririno.parent.R
import com.bririno.parent.utilities.toneColor
import kotlin.math.min

/** Circle (or soft square) tinted with a tone colour, showing a letter. */
class MonogramView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val fill = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        typeface = ResourcesCompat.getFont(context, R.font.inter_semibold)
    }
    private val rect = RectF()
    private val rounded: Boolean

    var text: String = ""
        set(value) {
            field = value
            contentDescription = value
            invalidate()
        }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.MonogramView)
        // An attribute value of 1 picks the rounded square; 0 (the default) or any other value
        // draws a circle.
        rounded = array.getInt(R.styleable.MonogramView_monogramShape, 0) == 1
        text = array.getString(R.styleable.MonogramView_monogramText).orEmpty()
        fill.color = array.getColor(
            R.styleable.MonogramView_monogramColor,
            context.toneColor(0),
        )
        array.recycle()
        // The avatar is left out for accessibility services.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    fun setTone(tone: Int) = setColor(context.toneColor(tone))

    fun setColor(color: Int) {
        fill.color = color
        invalidate()
    }

    /** Binds a letter and its tone together. */
    fun bind(label: String, tone: Int) {
        // Only the first character is kept, uppercased; an empty label leaves empty text, so just
        // the shape is drawn.
        text = label.take(1).uppercase()
        setTone(tone)
    }

    override fun onDraw(canvas: Canvas) {
        // The shape is a square with the shorter side's length, centred: a 120×80 view gives side
        // 80, left 20, top 0.
        val size = min(width, height).toFloat()
        val left = (width - size) / 2f
        val top = (height - size) / 2f
        rect.set(left, top, left + size, top + size)
        if (rounded) {
            val corner = size * 0.28f
            canvas.drawRoundRect(rect, corner, corner, fill)
        } else {
            canvas.drawOval(rect, fill)
        }
        textPaint.textSize = size * 0.42f
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // to centre the glyphs vertically.
        val baseline = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f
        canvas.drawText(text, rect.centerX(), baseline, textPaint)
    }
}
