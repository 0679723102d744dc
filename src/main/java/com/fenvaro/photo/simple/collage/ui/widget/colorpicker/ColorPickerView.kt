/*
 * Draws an HSV color picker: a saturation/value square above a horizontal hue bar, each with its
 * own thumb. The chosen color lives in pickedHsv as hue, saturation and value, and hueHsv holds
 * the same hue at full saturation and value to tint the square. onSizeChanged lays out the
 * rectangles from the paddings and builds the shaders. onTouchEvent maps drags into pickedHsv and
 * reports each change through the TransformListener, while setHue and setSv update the color from
 * code. The square's shader multiplies a vertical white-to-black gradient by a horizontal
 * white-to-hue gradient, and its hue half is rebuilt whenever the hue changes.
 */
package com.fenvaro.photo.simple.collage.ui.widget.colorpicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import app.res.ids.DimenIds
import app.res.ids.StyleableIds
import app.transform.TransformListener
import kotlin.math.max
import kotlin.math.min

internal class ColorPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    private val svPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Despite its name, this paint strokes the square's thumb ring and center dot.
     */
    private val hueToSlider = Paint(Paint.ANTI_ALIAS_FLAG)
    private val huePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val hueThumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val svRect = RectF()
    private val hueRect = RectF()
    private val hueThumbRect = RectF()

    private val thumbPoint = PointF(0f, 0f)
    private val thumbRadius: Float =
        resources.getDimension(DimenIds.thumbRadius)
    private val hueCornerRadius: Float =
        resources.getDimension(DimenIds.hueCornerRadius)

    /**
     * Holds 361 colors filled in init from hue 360 at index 0 down to hue 0 at index 360, so the
     * bar runs from hue 360 on the left to 0 on the right, matching hueToX.
     */
    private val hueColors = IntArray(361)
    private var valueGradient: LinearGradient? = null
    private var saturationGradient: LinearGradient? = null
    private var svShader: ComposeShader? = null
    private var hueShader: LinearGradient? = null

    /**
     * Starts at hue 360, saturation 0 and value 1, which is white.
     */
    val pickedHsv = floatArrayOf(360f, 0f, 1f)
    private val hueHsv = floatArrayOf(360f, 1f, 1f)


    /**
     * The last size the shaders were built for; the -1 start forces a build on the first layout.
     */
    private var lastWidth = -1
    private var lastHeight = -1
    /**
     * Time of the last square-shader rebuild during a hue drag, used for throttling.
     */
    private var lastUpdateTime = -1L
    private var listener: TransformListener? = null

    private var cornerRadius = 0f

    /**
     * Set on ACTION_DOWN according to where the touch lands, and cleared on ACTION_UP.
     */
    private var touchingSv = false
    private var draggingHue = false

    private var topPadding = 0f
    private var bottomPadding = 0f
    private var leftPadding = 0f
    private var rightPadding = 0f

    init {
        context.obtainStyledAttributes(
            attrs, StyleableIds.ColorPickerView, defStyleAttr,
            defStyleRes
        )
            .apply {
                // Reads the attribute, falling back to the dimen resource when it is absent.
                cornerRadius = getDimension(
                    StyleableIds.ColorPickerView_cornerRadius,
                    resources.getDimension(DimenIds.cornerRadius)
                )
            }
            .apply {
                val sPadding = this.resources.getDimension(DimenIds.verticalPadding)
                val wPadding = this.resources.getDimension(DimenIds.horizontalPadding)
                // These are the view's own styleable attributes, not View padding; vertical sides
                // fall back to one dimen and horizontal sides to another.
                topPadding = this.getDimension(StyleableIds.ColorPickerView_paddingTop, sPadding)
                bottomPadding = this.getDimension(StyleableIds.ColorPickerView_paddingBottom, sPadding)
                leftPadding = this.getDimension(StyleableIds.ColorPickerView_paddingLeft, wPadding)
                rightPadding = this.getDimension(StyleableIds.ColorPickerView_paddingRight, wPadding)
            }
            .apply {
                // The TypedArray is recycled only after both blocks above have read from it.
                recycle()
            }


        hueToSlider.apply {
            color = 0xFFFFFFFF.toInt()
            style = Paint.Style.STROKE
            strokeWidth = dpToPx(2f)
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            setShadowLayer(2f, 2f, 2f, Color.argb(0x21, 0, 0, 0))
        }

        hueThumbPaint.apply {
            color = Color.WHITE
            style = Paint.Style.FILL
        }

        val hsv = floatArrayOf(360f, 1f, 1f)
        // Example: hue 360 lands at index 0, hue 180 at index 180 and hue 0 at index 360.
        for (hue in 360 downTo 0) {
            hsv[0] = hue.toFloat()
            hueColors[360 - hue] = Color.HSVToColor(hsv)
        }


    }


    fun dpToPx(dp: Float) = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics
    )


    /**
     * Saturation 0 maps to the left edge and 1 to the right; value 1 maps to the top and 0 to the
     * bottom. With a square at left 20, top 20, 300 wide and 200 high, saturation 0.5 and value
     * 0.25 give (170, 170).
     */
    private fun svToPoint(sat: Float, value: Float) {
        thumbPoint.set(
            sat * svRect.width() + svRect.left, (1f - value) * svRect.height() + svRect.top
        )
    }

    private fun pointToSv() {
        // Inverse of svToPoint; the touch code clamps the thumb inside svRect first, so both
        // results fall in 0..1.
        pickedHsv[1] = (thumbPoint.x - svRect.left) / svRect.width()
        pickedHsv[2] = 1f - (thumbPoint.y - svRect.top) / svRect.height()
    }

    private fun hueToX(hue: Float): Float {
        // Hue 360 maps to the left edge and 0 to the right; with left 20 and width 360, hue 90
        // gives 270 + 20 = 290.
        return (360 - hue) * hueRect.width() / 360f + hueRect.left
    }

    private fun sliderToHue(): Float {
        // Inverse of hueToX, read from the thumb's center.
        return 360f - (hueThumbRect.centerX() - hueRect.left) * 360f / hueRect.width()
    }

    /**
     * Does not notify the listener. Before layout svRect is empty, so the values are only stored,
     * and onSizeChanged places the thumb from them later.
     */
    fun setSv(saturation: Float, value: Float) {
        pickedHsv[1] = saturation
        pickedHsv[2] = value
        if (!svRect.isEmpty) {
            svToPoint(saturation, value)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Shaders are assigned at draw time because touch handling and setHue replace them.
        svPaint.shader = svShader
        canvas.drawRoundRect(svRect, cornerRadius, cornerRadius, svPaint)
        canvas.drawCircle(thumbPoint.x, thumbPoint.y, thumbRadius, hueToSlider)
        canvas.drawCircle(thumbPoint.x, thumbPoint.y, 2f, hueToSlider)
        huePaint.shader = hueShader
        canvas.drawRoundRect(hueRect, hueCornerRadius, hueCornerRadius, huePaint)
        canvas.drawCircle(
            hueThumbRect.centerX(),
            hueThumbRect.centerY(),
            hueThumbRect.width() / 2,
            hueThumbPaint
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The hue bar is 18dp tall and sits at the bottom, inside the left, right and bottom
        // paddings.
        hueRect.set(
            leftPadding,
            height - bottomPadding - dpToPx(18f),
            width - rightPadding,
            height - bottomPadding
        )
        // The thumb radius is half the bar height plus 3dp, so it overhangs the bar by 3dp on each
        // side; an 18dp bar gives a 12dp radius.
        val radius = (hueRect.height() + dpToPx(3f) * 2) / 2
        hueThumbRect.set(
            hueRect.left - radius,
            hueRect.centerY() - radius,
            hueRect.left + radius,
            hueRect.centerY() + radius
        )
        // The square fills the space above the bar, leaving bottomPadding plus an 8dp gap.
        svRect.set(
            leftPadding,
            topPadding,
            width - rightPadding,
            hueRect.top - bottomPadding - dpToPx(8f)
        )
        // Both thumbs are repositioned from the stored HSV on every size change, so values set
        // before layout take effect here.
        svToPoint(pickedHsv[1], pickedHsv[2])
        val x = hueToX(pickedHsv[0])
        hueThumbRect.offset(x - hueThumbRect.centerX(), 0f)


        // Shaders are rebuilt only for a new size; saturationGradient uses hueHsv, which already
        // holds the latest hue.
        if (lastWidth != w || lastHeight != h) {
            valueGradient = LinearGradient(
                svRect.left,
                svRect.top,
                svRect.left,
                svRect.bottom,
                0xffffffff.toInt(),
                0xff000000.toInt(),
                Shader.TileMode.CLAMP
            )
            saturationGradient = LinearGradient(
                svRect.left, svRect.top, svRect.right, svRect.top, Color.WHITE,
                Color.HSVToColor(hueHsv), Shader.TileMode.CLAMP
            )
            // Multiply gives white at top-left, the pure hue at top-right and black along the
            // bottom.
            svShader = ComposeShader(
                valueGradient!!, saturationGradient!!,
                PorterDuff.Mode.MULTIPLY
            )
            // The 361 colors are spaced evenly because positions is null, and the gradient runs
            // between the bar's opposite corners.
            hueShader = LinearGradient(
                hueRect.left, hueRect.top, hueRect.right, hueRect.bottom, hueColors, null,
                Shader.TileMode.CLAMP
            )
            lastWidth = w
            lastHeight = h
        }

    }


    /**
     * Always returns true, so this view receives the rest of the gesture after ACTION_DOWN.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val x = event.x
                val y = event.y
                // A press inside the square moves its thumb there at once and reports the new
                // color.
                touchingSv = svRect.contains(x, y)
                if (touchingSv) {
                    thumbPoint.set(
                        min(max(svRect.left, x), svRect.right),
                        min(max(svRect.top, y), svRect.bottom)
                    )
                    pointToSv()
                    listener?.onTransform(pickedHsv[0], pickedHsv[1], pickedHsv[2])
                    invalidate()
                }
                // Pressing the thumb starts a drag without moving it, while pressing elsewhere on
                // the bar jumps the thumb's center to the finger and starts dragging.
                draggingHue = hueThumbRect.contains(x, y)
                if (!draggingHue && hueRect.contains(x, y)) {
                    val tx = x - hueThumbRect.centerX()
                    if (hueThumbRect.centerX() + tx in hueRect.left..hueRect.right) {
                        hueThumbRect.offset(tx, 0f)
                        draggingHue = true
                        val hue = sliderToHue()
                        pickedHsv[0] = hue
                        // valueGradient is null until the first onSizeChanged, so before layout
                        // only the stored hue changes.
                        if (valueGradient != null) {
                            hueHsv[0] = hue
                            val hueColor = Color.HSVToColor(255, hueHsv)
                            saturationGradient = LinearGradient(
                                svRect.left, svRect.top, svRect.right, svRect.top, Color.WHITE,
                                hueColor, Shader.TileMode.CLAMP
                            )
                            svShader = ComposeShader(
                                valueGradient!!, saturationGradient!!,
                                PorterDuff.Mode.MULTIPLY
                            )
                        }

                        listener?.onTransform(pickedHsv[0], pickedHsv[1], pickedHsv[2])
                        invalidate()
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val x = event.x
                val y = event.y
                // The thumb is clamped to the square, so dragging outside pins it to the nearest
                // edge.
                if (touchingSv) {
                    thumbPoint.set(
                        min(max(svRect.left, x), svRect.right),
                        min(max(svRect.top, y), svRect.bottom)
                    )
                    pointToSv()
                    listener?.onTransform(pickedHsv[0], pickedHsv[1], pickedHsv[2])
                    invalidate()
                }

                if (draggingHue) {
                    val tx = x - hueThumbRect.centerX()
                    // The thumb center plus tx equals x, so moves beyond either end of the bar are
                    // ignored and the thumb stays where it last was rather than snapping to the
                    // edge.
                    if (hueThumbRect.centerX() + tx in hueRect.left..hueRect.right) {
                        hueThumbRect.offset(tx, 0f)
                        val hue = sliderToHue()
                        pickedHsv[0] = hue
                        // pickedHsv and the listener still receive every hue; only the square's
                        // tint is throttled.
                        val now = System.currentTimeMillis()
                        // 限制着色器重建频率，约每 16ms 一次
                        if (valueGradient != null && now - lastUpdateTime >= 16L) {
                            lastUpdateTime = now
                            hueHsv[0] = hue
                            val hueColor = Color.HSVToColor(255, hueHsv)
                            saturationGradient = LinearGradient(
                                svRect.left, svRect.top, svRect.right, svRect.top, Color.WHITE,
                                hueColor, Shader.TileMode.CLAMP
                            )
                            svShader = ComposeShader(
                                valueGradient!!, saturationGradient!!,
                                PorterDuff.Mode.MULTIPLY
                            )
                        }
                        listener?.onTransform(pickedHsv[0], pickedHsv[1], pickedHsv[2])
                        invalidate()
                    }
                }
            }

            // Ends both drag modes, so later moves change nothing until the next press.
            MotionEvent.ACTION_UP -> {
                touchingSv = false
                draggingHue = false
            }
        }

        return true

    }


    /**
     * Does not notify the listener. Before layout the hue is only stored, and onSizeChanged
     * positions the thumb and tints the square from hueHsv.
     */
    fun setHue(hue: Float) {
        pickedHsv[0] = hue
        hueHsv[0] = hue
        if (!hueThumbRect.isEmpty && valueGradient != null) {
            val x = hueToX(hue)
            hueThumbRect.offset(x - hueThumbRect.centerX(), 0f)
            saturationGradient = LinearGradient(
                svRect.left, svRect.top, svRect.right, svRect.top, Color.WHITE,
                Color.HSVToColor(255, hueHsv), Shader.TileMode.CLAMP
            )
            svShader = ComposeShader(
                valueGradient!!, saturationGradient!!,
                PorterDuff.Mode.MULTIPLY
            )
        }
        invalidate()
    }

    /**
     * Only one listener is kept; each call replaces the previous one.
     */
    fun setOnColorChangedListener(listener: TransformListener) {
        this.listener = listener
    }
}
