/*
 * Shows a block of text as a canvas item whose box fits the text, lays the text out with a
 * StaticLayout, and can rotate the drawing about a chosen corner. Each setter changes a paint or
 * spacing value, recomputes the box with updateBounds while keeping its centre, rebuilds the
 * layout from the new width, then invalidates. The layout stays null until a setter that rebuilds
 * it runs, and draw is skipped until then. At 90 or 270 degrees a rotated box drives hit-testing,
 * and a tap is reported when press and release both land inside.
 */
package app.shape

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.view.MotionEvent
import android.view.animation.AccelerateDecelerateInterpolator
import res.Dimens
import kotlin.math.ceil
import kotlin.math.min

class TextSticker(
    context: Context,
    private var text: String,
    maxAlpha: Float,
    maxWidth: Float,
    initBounds: Float,
    gridX: Float,
) : BaseItem(maxAlpha, maxWidth, initBounds, gridX) {

    /**
     * Paint for the glyphs; its size, spacing and typeface decide both the measured bounds and the
     * layout.
     */
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Alpha starts at 0 and is driven by the blink animator, so the fill shows only while
     * blinking.
     */
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Its colour follows the text colour; a stroke width above zero turns on the line drawn under
     * the text.
     */
    private val strokePaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Non-null only while a blink runs; cleared on end so startBlink can start a new one.
     */
    private var blinkAnimator: ValueAnimator? = null

    private var blinking: Boolean = false
    private var pressed: Boolean = false

    /**
     * Extra pixels per line, passed to the StaticLayout and counted in the fixed-width height
     * formula.
     */
    private var lineSpacing: Float = 0f

    private var layout: StaticLayout? = null

    private var rotation: Float = 0f
    /**
     * Corner the rotation pivots on: 1 top-right, 2 bottom-left, 3 bottom-right, any other value
     * top-left.
     */
    private var anchorCorner: Int = 0

    /**
     * Axis-aligned box of the rotated bounds, kept empty unless the rotation is 90 or 270 degrees.
     */
    private val rotatedBounds = RectF()
    private val rotationMatrix = Matrix()

    private var offsetX: Float = 0.0f
    private var offsetY: Float = 0.0f

    private var alignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL

    init { 
        val defaultTextSize: Float = context.resources.getDimension(Dimens.defaultTextSize)

        textPaint.color = Color.WHITE
        textPaint.style = Paint.Style.FILL_AND_STROKE
        textPaint.textSize = defaultTextSize

        backgroundPaint.color = Color.WHITE
        backgroundPaint.alpha = 0

        strokePaint.color = Color.WHITE
        strokePaint.style = Paint.Style.FILL_AND_STROKE
        strokePaint.strokeWidth = 0f

        updateBounds()
    }

    /**
     * Sizes the box at the origin, then shifts it back so the old centre is kept; with a fixed
     * width only the height changes.
     */
    private fun updateBounds() {
        val centerX = bounds.centerX()
        val centerY = bounds.centerY()

        val fixedWidth = getFixedWidth()
        if (fixedWidth > 0) {
            val fontMetrics = textPaint.fontMetrics

            var lines = 1
            if (!text.isNullOrEmpty()) {
                val contents = TextUtils.split(text, System.lineSeparator())
                lines = if (contents.size <= 1) {
                    // A single line wraps by width; e.g. text measuring 450 in a 200 fixed width
                    // gives ceil(2.25) = 3 lines.
                    ceil(textPaint.measureText(text) / getFixedWidth()).toInt()
                } else {
                    contents.size
                }
            }

            val width = getFixedWidth()
            val bottom = if (text.isNullOrEmpty()) {
                getDefaultHeight()
            } else {
                (fontMetrics.descent - fontMetrics.ascent) * lines + (lines + 1) * lineSpacing
            }
            bounds.set(0f, 0f, width, bottom)
        } else {
            val fontMetrics = textPaint.fontMetrics

            val width: Float
            val height: Float
            var lines = 1

            if (!text.isNullOrEmpty()) {
                val contents = TextUtils.split(text, System.lineSeparator())
                // Free width counts only explicit line breaks, and lineSpacing is not added to
                // this height.
                lines = contents.size
                if (contents.size > 1) {
                    var maxWidth = 0f
                    for (line in contents) {
                        val w = textPaint.measureText(line)
                        if (w > maxWidth) {
                            maxWidth = w
                        }
                    }
                    width = maxWidth
                } else {
                    width = textPaint.measureText(text)
                }
            } else {
                // Empty text keeps the current width and gets one line of height.
                width = bounds.width()
            }

            height = (fontMetrics.descent - fontMetrics.ascent) * lines
            bounds.set(0f, 0f, width, height)
        }

        // E.g. old centre (100,50) and new box 0..80 by 0..20 (centre 40,10) gives an offset of
        // (60,40).
        val dtx = centerX - bounds.centerX()
        val dty = centerY - bounds.centerY()
        bounds.offset(dtx, dty)
    }

    override fun onTranslated(byX: Float, byY: Float) {
        super.onTranslated(byX, byY)
        // Moves the hit box with the item; an empty box stays empty for unrotated items.
        if (!rotatedBounds.isEmpty) {
            rotatedBounds.offset(byX, byY)
        }
    }

    fun setText(txt: String, update: Boolean) {
        text = txt
        // Bounds must be updated first because the layout width is read from them.
        updateBounds()
        rebuildLayout()
        if (update) invalidateItem()
    }

    private fun rebuildLayout() {
        // One pixel beyond the rounded-up width lets a line as wide as the box fit without an
        // extra wrap.
        layout = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, ceil(bounds.width()).toInt() + 1)
            .setLineSpacing(lineSpacing, 1f).setAlignment(alignment).build()
    }

    fun setRotationAndAnchor(degrees: Float, anchor: Int) {
        this.rotation = degrees
        this.anchorCorner = anchor
        updateRotatedBounds()
        invalidateItem()
    }

    private fun updateRotatedBounds() {
        // Only quarter turns that swap width and height get a box of their own; any other angle
        // clears it.
        if (rotation == 90f || rotation == 270f) {
            rotationMatrix.reset()

            val (ax, ay) = when (anchorCorner) {
                2 -> bounds.left to bounds.bottom
                3 -> bounds.right to bounds.bottom
                1 -> bounds.right to bounds.top
                else -> bounds.left to bounds.top
            }

            // E.g. bounds (0,0,100,20) with anchor 0 turned 90 degrees about (0,0) map to
            // (-20,0,0,100).
            rotationMatrix.postRotate(rotation, ax, ay)
            rotationMatrix.mapRect(rotatedBounds, bounds)
        } else {
            rotationMatrix.reset()
            rotatedBounds.setEmpty()
        }
    }

    fun setLetterSpacing(spacing: Float) {
        textPaint.letterSpacing = spacing
        updateBounds()
        rebuildLayout()
        invalidateItem()
    }

    fun setLineSpacing2(spacing: Float) {
        lineSpacing = spacing
        updateBounds()
        rebuildLayout()
        invalidateItem()
    }

    /**
     * Scales the text by the smaller of the two pivot factors, e.g. 2 and 1.5 give textSize times
     * 1.5.
     */
    override fun applyMatrixValues(gridX: Float, gridY: Float, maxAlpha: Float, maxWidth: Float, pivotX: Float, pivotY: Float) {
        super.applyMatrixValues(gridX, gridY, maxAlpha, maxWidth, pivotX, pivotY)
        val factor = min(pivotX, pivotY)
        textPaint.textSize *= factor
        // A fixed-width item keeps its current box here, so only the layout is rebuilt.
        if (getFixedWidth() <= 0f) {
            updateBounds()
        }
        rebuildLayout()
        // Runs after the bounds change so hit-testing matches the new size.
        updateRotatedBounds()
    }

    /**
     * Changes the glyph width, so the box is resized before redrawing.
     */
    fun setTypeface(typeface: Typeface) {
        textPaint.typeface = typeface
        updateBounds()
        invalidateItem()
    }

    fun setTextColor(color: Int) {
        // Both paints change so the line under the text matches the glyphs.
        textPaint.color = color
        strokePaint.color = color
        invalidateItem()
    }

    fun setTextSize(size: Float) {
        textPaint.textSize = size
        updateBounds()
        invalidateItem()
    }

    /**
     * Zero hides the line under the text; no resize is needed because the line is drawn inside the
     * box.
     */
    fun setStrokeWidth(width: Float) {
        strokePaint.strokeWidth = width
        invalidateItem()
    }

    fun setBackgroundColor(color: Int) {
        // Sets the alpha too, but a running blink overwrites the alpha on its next frame.
        backgroundPaint.color = color
    }

    /**
     * Ignored for non-editable items and while a blink is already running.
     */
    fun startBlink() {
        if (!isEditable()) return
        if (blinkAnimator == null) {
            val animator = ValueAnimator.ofInt(0, 128)
            animator.duration = 1000
            animator.interpolator = AccelerateDecelerateInterpolator()
            // Five reversed repeats give six one-second passes, 0 to 128 and back three times,
            // ending at 0.
            animator.repeatCount = 5
            animator.repeatMode = ValueAnimator.REVERSE
            animator.addUpdateListener { backgroundPaint.alpha = it.animatedValue as Int; invalidateItem() }
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    blinking = true
                    invalidateItem()
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    blinking = false
                    blinkAnimator = null
                    invalidateItem()
                }
            })
            animator.start()
            blinkAnimator = animator
        }
    }

    /**
     * Draw order inside one save: rotate about the anchor corner, blink fill, line under text,
     * then the layout.
     */
    override fun draw(canvas: Canvas) {
        if (!isVisible()) return
        layout?.let {
            val save = canvas.save()
            try {
                val (px, py) = when (anchorCorner) {
                    2 -> bounds.left to bounds.bottom
                    3 -> bounds.right to bounds.bottom
                    1 -> bounds.right to bounds.top
                    else -> bounds.left to bounds.top
                }

                canvas.rotate(rotation, px, py)

                if (blinking) canvas.drawRect(bounds, backgroundPaint)

                if (strokePaint.strokeWidth > 0f) {
                    val strokePadding = strokePaint.strokeWidth * 2
                    // Placed just under the lowest glyph extent, pushed down by twice the stroke
                    // width.
                    val yPos = bounds.bottom - textPaint.fontMetrics.bottom + strokePadding
                    canvas.drawLine(bounds.left, yPos, bounds.right, yPos, strokePaint)
                }

                // Centres the layout vertically, e.g. box height 100 and layout height 60 give a
                // 20 pixel top offset.
                canvas.translate(bounds.left, bounds.top + (bounds.height() - it.height) / 2.0f)
                it.draw(canvas)
            } finally {
                canvas.restoreToCount(save)
            }
        }
    }

    /**
     * Same as draw but without the blink fill.
     */
    override fun drawContent(canvas: Canvas) {
        if (!isVisible()) return
        layout?.let {
            val save = canvas.save()
            try {
                val (px, py) = when (anchorCorner) {
                    2 -> bounds.left to bounds.bottom
                    3 -> bounds.right to bounds.bottom
                    1 -> bounds.right to bounds.top
                    else -> bounds.left to bounds.top
                }

                canvas.rotate(rotation, px, py)

                if (strokePaint.strokeWidth > 0f) {
                    val strokePadding = strokePaint.strokeWidth * 2
                    val yPos = bounds.bottom - textPaint.fontMetrics.bottom + strokePadding
                    canvas.drawLine(bounds.left, yPos, bounds.right, yPos, strokePaint)
                }

                canvas.translate(bounds.left, bounds.top + (bounds.height() - it.height) / 2.0f)
                it.draw(canvas)
            } finally {
                canvas.restoreToCount(save)
            }
        }
    }

    /**
     * Down inside arms a press, and up inside while armed reports a click. Moves are consumed
     * while armed, and other actions return false.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEditable()) return false
        var handled = false

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!containsPoint(event.x, event.y)) {
                    return false
                }
                pressed = true
                handled = true
            }

            MotionEvent.ACTION_UP -> {
                if (pressed && containsPoint(event.x, event.y)) {
                    onItemClicked(this)
                    handled = true
                }
                // Cleared on any up, so a release outside cancels the pending click.
                pressed = false
            }

            MotionEvent.ACTION_MOVE -> {
                if (pressed) {
                    handled = true
                }
            }

        }
        return handled
    }

    fun getOffsetX(): Float = offsetX

    fun getOffsetY(): Float = offsetY

    fun setOffsetX(value: Float) { offsetX = value }

    fun setOffsetY(value: Float) { offsetY = value }

    /**
     * Alignment moves lines inside the box without changing its size, so bounds are left as they
     * are.
     */
    fun setAlignment2(value: Layout.Alignment) {
        alignment = value
        rebuildLayout()
        invalidateItem()
    }

    /**
     * Rotated items are hit-tested against their quarter-turn box; others use the base check.
     */
    override fun containsPoint(x: Float, y: Float): Boolean {
        return if (rotatedBounds.isEmpty) {
            super.containsPoint(x, y)
        } else {
            rotatedBounds.contains(x, y)
        }
    }

    companion object
}
