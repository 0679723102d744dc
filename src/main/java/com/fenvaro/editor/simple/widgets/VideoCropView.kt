package com.fenvaro.editor.simple.widgets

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
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * The crop frame laid over the video preview. The crop is kept in fractions of the view
 * (0,0)-(1,1). A drag near a corner moves that corner, a drag inside moves the whole frame; with
 * a fixed ratio the frame keeps its width-to-height ratio. The outside is dimmed. Every change
 * from a touch is reported through the callback.
 */
class VideoCropView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface Callback {
        fun onCropChanged()
    }

    private val crop = RectF(0f, 0f, 1f, 1f)
    private var fixRatio = false
    private var ratioW = 0
    private var ratioH = 0
    private var callback: Callback? = null

    private val density = resources.displayMetrics.density
    private val touchSlop = 24f * density
    private val minSize = 48f * density
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2f * density
    }
    private val cornerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 4f * density
    }
    private val shadePaint = Paint().apply { color = 0x99000000.toInt() }
    private val frame = RectF()
    private val shade = Path()

    // 0 none, 1..4 corners (left-top, right-top, right-bottom, left-bottom), 5 move
    private var dragMode = 0
    private var lastX = 0f
    private var lastY = 0f

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /** Sets the crop, in fractions of the view. */
    fun setCrop(rect: RectF) {
        crop.set(rect)
        crop.sort()
        invalidate()
    }

    /** The crop, in fractions of the view. */
    fun getCropRect(): RectF = RectF(crop)

    /**
     * Locks the frame to ratioW:ratioH. With apply, the frame is refitted at once: the largest
     * frame of that ratio centred on the current one.
     */
    fun setAspectRatio(ratioW: Int, ratioH: Int, apply: Boolean) {
        this.ratioW = ratioW
        this.ratioH = ratioH
        fixRatio = ratioW > 0 && ratioH > 0
        if (apply && fixRatio && width > 0 && height > 0) {
            val target = ratioW.toFloat() / ratioH
            var w = width.toFloat()
            var h = w / target
            if (h > height) {
                h = height.toFloat()
                w = h * target
            }
            val cx = crop.centerX() * width
            val cy = crop.centerY() * height
            val left = (cx - w / 2).coerceIn(0f, width - w)
            val top = (cy - h / 2).coerceIn(0f, height - h)
            crop.set(left / width, top / height, (left + w) / width, (top + h) / height)
        }
        invalidate()
    }

    /** Turns the ratio lock on (with the last ratio set) or off. */
    fun setFixRatio(fix: Boolean) {
        fixRatio = fix && ratioW > 0 && ratioH > 0
        invalidate()
    }

    private fun frameInView(): RectF {
        frame.set(crop.left * width, crop.top * height, crop.right * width, crop.bottom * height)
        return frame
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width == 0 || height == 0) return
        val f = frameInView()
        shade.reset()
        shade.fillType = Path.FillType.EVEN_ODD
        shade.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        shade.addRect(f, Path.Direction.CW)
        canvas.drawPath(shade, shadePaint)
        canvas.drawRect(f, framePaint)
        val c = min(f.width(), f.height()) / 6f
        canvas.drawLine(f.left, f.top, f.left + c, f.top, cornerPaint)
        canvas.drawLine(f.left, f.top, f.left, f.top + c, cornerPaint)
        canvas.drawLine(f.right, f.top, f.right - c, f.top, cornerPaint)
        canvas.drawLine(f.right, f.top, f.right, f.top + c, cornerPaint)
        canvas.drawLine(f.right, f.bottom, f.right - c, f.bottom, cornerPaint)
        canvas.drawLine(f.right, f.bottom, f.right, f.bottom - c, cornerPaint)
        canvas.drawLine(f.left, f.bottom, f.left + c, f.bottom, cornerPaint)
        canvas.drawLine(f.left, f.bottom, f.left, f.bottom - c, cornerPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (width == 0 || height == 0) return false
        val f = frameInView()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragMode = when {
                    near(event.x, event.y, f.left, f.top) -> 1
                    near(event.x, event.y, f.right, f.top) -> 2
                    near(event.x, event.y, f.right, f.bottom) -> 3
                    near(event.x, event.y, f.left, f.bottom) -> 4
                    f.contains(event.x, event.y) -> 5
                    else -> 0
                }
                lastX = event.x
                lastY = event.y
                return dragMode != 0
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragMode == 0) return false
                val r = RectF(f)
                if (dragMode == 5) {
                    val dx = (event.x - lastX).coerceIn(-r.left, width - r.right)
                    val dy = (event.y - lastY).coerceIn(-r.top, height - r.bottom)
                    r.offset(dx, dy)
                } else {
                    moveCorner(r, event.x.coerceIn(0f, width.toFloat()), event.y.coerceIn(0f, height.toFloat()))
                }
                lastX = event.x
                lastY = event.y
                crop.set(r.left / width, r.top / height, r.right / width, r.bottom / height)
                invalidate()
                callback?.onCropChanged()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val handled = dragMode != 0
                dragMode = 0
                return handled
            }
        }
        return false
    }

    private fun near(x: Float, y: Float, px: Float, py: Float) =
        abs(x - px) <= touchSlop && abs(y - py) <= touchSlop

    private fun moveCorner(r: RectF, x: Float, y: Float) {
        // The corner opposite the dragged one stays put.
        val ax = if (dragMode == 1 || dragMode == 4) r.right else r.left
        val ay = if (dragMode == 1 || dragMode == 2) r.bottom else r.top
        var w = max(abs(x - ax), minSize)
        var h = max(abs(y - ay), minSize)
        if (fixRatio) {
            val target = ratioW.toFloat() / ratioH
            if (w / h > target) w = h * target else h = w / target
            val maxW = if (x < ax) ax else width - ax
            val maxH = if (y < ay) ay else height - ay
            if (w > maxW) { w = maxW; h = w / target }
            if (h > maxH) { h = maxH; w = h * target }
        }
        val left = if (dragMode == 1 || dragMode == 4) ax - w else ax
        val top = if (dragMode == 1 || dragMode == 2) ay - h else ay
        r.set(max(0f, left), max(0f, top), min(width.toFloat(), left + w), min(height.toFloat(), top + h))
    }
}
