package com.fenvaro.camera.makeup.app.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A full-size overlay that dims the screen except around the views it is asked to highlight, to
 * point first-time users at them. It stays hidden until highlight is called, and a tap on it hides
 * it again.
 */
class HighlightTips @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val targets = ArrayList<View>()
    private val dimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(0x99, 0, 0, 0) }
    private val path = Path()
    private val rect = RectF()
    private val selfLocation = IntArray(2)
    private val targetLocation = IntArray(2)
    private val padding = 8f * resources.displayMetrics.density
    private val corner = 16f * resources.displayMetrics.density

    init {
        visibility = GONE
    }

    /** Shows the overlay with a hole around each of the views. */
    fun highlight(vararg views: View) {
        targets.clear()
        targets.addAll(views)
        visibility = VISIBLE
        invalidate()
    }

    /** Hides the overlay and forgets the highlighted views. */
    fun dismiss() {
        targets.clear()
        visibility = GONE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        path.reset()
        path.fillType = Path.FillType.EVEN_ODD
        path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        getLocationInWindow(selfLocation)
        for (target in targets) {
            if (!target.isShown) continue
            target.getLocationInWindow(targetLocation)
            val left = (targetLocation[0] - selfLocation[0]).toFloat()
            val top = (targetLocation[1] - selfLocation[1]).toFloat()
            rect.set(
                left - padding,
                top - padding,
                left + target.width + padding,
                top + target.height + padding
            )
            path.addRoundRect(rect, corner, corner, Path.Direction.CW)
        }
        canvas.drawPath(path, dimPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            dismiss()
            performClick()
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
