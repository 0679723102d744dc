/*
 * Draws one vertical waveform bar. Its height follows amplitude, and its colour switches between a
 * normal and a selected colour.
 */
package com.fenvaro.template.editor.widget

import res.ColorRes
import res.DimenRes
import compat.DrawableLoader

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class AudioLine @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * top and bottom stay 0 until amplitude is assigned, because the 0.5 default does not run the
     * setter. Until then each draw is a zero-length line.
     */
    private var top: Float = 0F
    private var bottom: Float = 0F

    private val paint: Paint
    private val maxBarHeight: Float
    private val minBarHeight: Float
    private val viewHeight: Float

    /**
     * The setter scales the bar against maxBarHeight, raises it to at least minBarHeight and
     * centres it in viewHeight. Example: max 40, min 4, height 60 and amplitude 0.05 give 2, which
     * is raised to 4, so top is 28 and bottom is 32.
     */
    var amplitude: Float = 0.5F
        set(value) {
            field = value
            var size: Float = value * maxBarHeight
            if (size < minBarHeight) {
                size = minBarHeight
            }
            top = (viewHeight - size) / 2
            bottom = top + size
            invalidate()
        }

    init {
        maxBarHeight = context.resources.getDimension(DimenRes.audioLineMaxHeight)
        minBarHeight = context.resources.getDimension(DimenRes.audioLineMinHeight)
        viewHeight = context.resources.getDimension(DimenRes.audioLineHeight)

        paint = Paint().apply {
            strokeWidth = context.resources.getDimension(DimenRes.audioLineWidth)
            style = Paint.Style.FILL
            color = DrawableLoader.getColor(context, ColorRes.audioLineNormal)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawLine(0f, top, 0f, bottom, paint)
    }

    /**
     * Only the paint colour changes here; invalidate then redraws the bar with the current top and
     * bottom.
     */
    fun setSelect(isSelect: Boolean) {
        if (isSelect) {
            paint.color = DrawableLoader.getColor(context, ColorRes.audioLineSelected)
        } else {
            paint.color =
                DrawableLoader.getColor(context, ColorRes.audioLineNormal)
        }

        invalidate()
    }

}
