/*
 * Draws a video cut-range selector: a horizontal strip of eight thumbnails with a draggable handle
 * at each end, dimmed areas outside the selection and a playback-progress line between the
 * handles. Handle positions are kept both as view-width ratios, which rebuild the handle
 * rectangles, and as normalized 0..1 values (mpLeft/mpRight) measured along the track that
 * excludes the two handle widths. setRange and touch drags write both forms, and dispatchDraw
 * reads the rectangles. Touch input picks one mode on ACTION_DOWN (left handle, right handle or
 * the gap between them), applies it on each move and reports every step through RangeCutListener.
 */
package com.fenvaro.slideshow.editor.ui.widget.cut

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import editor.R
import thumbnail.ThumbnailAdapter
import thumbnail.ThumbnailRecyclerView
import thumbnail.VideoFrame
import app.ui.fragment.DensityUtils
import kotlin.math.roundToInt

@SuppressLint("ClickableViewAccessibility")
class CutRangeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private var rangeCutListener: RangeCutListener? = null
    /**
     * Normalized selection bounds in 0..1 along the track of width measuredWidth - 2 *
     * handleWidth. They are the values returned by getMPLeft/getMPRight and sent to
     * onRangeChanged.
     */
    private var mpLeft = 0f
    private var mpRight = 1f
    /**
     * Fractions of the full measured width. leftRatio locates leftRect.left and rightRatio locates
     * rightRect.right, so onMeasure can rebuild both rectangles at any size.
     */
    private var leftRatio = 0f
    private var rightRatio = 1f
    /**
     * Progress line position in pixels. It is kept between leftRect.right and rightRect.left by
     * setRange and by touch handling.
     */
    private var progressX = 0f
    /**
     * At most one of these three flags is set per gesture: ACTION_DOWN clears all of them and then
     * sets the one matching the touched region.
     */
    private var draggingLeft = false
    private var draggingRight = false
    private var draggingMiddle = false

    /**
     * Its stroke width also sets the thumbnail strip's size in layoutThumbnails and the inset of
     * the top and bottom border lines.
     */
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFFFFFF.toInt()
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = DensityUtils.dpToPx(2f)
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
        setShadowLayer(6f, 0f, 6f, Color.parseColor("#88000000"))
        strokeWidth = DensityUtils.dpToPx(2f)
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#88000000")
        style = Paint.Style.FILL
    }

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#565656")
        style = Paint.Style.FILL
    }

    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#B6B6B6")
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = DensityUtils.dpToPx(3f)
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    /**
     * Pixel width of each handle. Each handle covers one handleWidth, which is why track lengths
     * subtract 2 * handleWidth.
     */
    private val handleWidth = DensityUtils.dpToPx(20f)
    private val handleHeight = DensityUtils.dpToPx(16f)
    private var horizontalPadding = 0f
    /**
     * Top and bottom inset applied to the background, the handle rectangles and the thumbnail
     * strip.
     */
    private var verticalPadding = 0f
    private var leftRect = RectF()
    private var rightRect = RectF()
    private var showProgress = true
    private val lastTouch = PointF()
    /**
     * Smallest pixel distance allowed between the inner edges of the two handles while dragging.
     */
    private val minGap = DensityUtils.dpToPx(10f)
    private val cornerRadius = DensityUtils.dpToPx(6f)
    /**
     * Makes layoutThumbnails size the strip only once, at the first measure with a non-zero size.
     */
    private var layoutDone = false

    private val leftThumb: Drawable? = ContextCompat.getDrawable(context, R.drawable.cut_range_left_thumb)
    private val rightThumb: Drawable? = ContextCompat.getDrawable(context, R.drawable.cut_range_right_thumb)

    private val recyclerView = ThumbnailRecyclerView(context)
    private val frames = mutableListOf<VideoFrame>()
    private val adapter = ThumbnailAdapter(frames)
    /**
     * Number of thumbnails. It sets both the sample count in loadVideo and the item width in
     * layoutThumbnails.
     */
    private val frameCount = 8

    /**
     * The padding attributes are read only when inflated from XML. A view created in code keeps
     * zero padding.
     */
    init {
        attrs?.let {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.CutRangeView)
            horizontalPadding = ta.getDimension(R.styleable.CutRangeView_horizontalPadding, 0f)
            verticalPadding = ta.getDimension(R.styleable.CutRangeView_verticalPadding, 0f)
            ta.recycle()
        }
        recyclerView.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        addView(recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
    }

    /**
     * The handle rectangles are rebuilt from the stored ratios on every measure, so they follow
     * size changes. The thumbnail layout runs only on the first measure that has a real size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateLeftRect()
        updateRightRect()
        layoutThumbnails()
    }

    /**
     * Fits the strip between the handles: its left margin is one handleWidth, and its width is the
     * track width plus one border stroke. For example, a width of 1000, a handleWidth of 50 and a
     * stroke of 6 give w = 906 and a frame width of 906 / 8 = 113, using integer division.
     */
    fun layoutThumbnails() {
        if (layoutDone || measuredWidth <= 0 || measuredHeight <= 0) return
        layoutDone = true
        val w = (measuredWidth - 2 * handleWidth + borderPaint.strokeWidth).roundToInt()
        val h = (measuredHeight - verticalPadding * 2 - borderPaint.strokeWidth).roundToInt()
        recyclerView.layoutParams = recyclerView.layoutParams.apply {
            width = w
            height = h
            (this as FrameLayout.LayoutParams).setMargins(
                handleWidth.toInt(),
                verticalPadding.toInt(),
                0,
                0
            )
        }
        val frameWidth = w / frameCount
        adapter.setItemSize(frameWidth, h)
    }

    /**
     * Samples eight frames at equal steps. A duration of 10000 gives an interval of 1250 and
     * timestamps 0, 1250, …, 8750, so the last sample sits at seven-eighths of the duration.
     */
    fun loadVideo(filePath: String, totalDuration: Long) {
        frames.clear()
        val interval = totalDuration / frameCount
        for (i in 0 until frameCount) {
            frames.add(VideoFrame(filePath, i * interval))
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Expects a measured view. For example, with a width of 1000, a handleWidth of 50, start = 0.2
     * and end = 0.8, leftRect spans 180..230 and rightRect spans 770..820, so the inner edges sit
     * at 50 + 0.2 * 900 and 50 + 0.8 * 900.
     */
    fun setRange(start: Float, end: Float) {
        this.mpLeft = start
        this.mpRight = end
        // Map the normalized range onto the track between the two handles
        leftRatio =
            start * (measuredWidth - 2 * handleWidth) / measuredWidth
        updateLeftRect()
        rightRatio =
            (end * (measuredWidth - 2 * handleWidth) + handleWidth * 2) / measuredWidth
        updateRightRect()

        // Pulls the progress line back inside the new inner edges if the range shrank past it.
        if (progressX > rightRect.left) progressX = rightRect.left
        else if (progressX < leftRect.right) progressX = leftRect.right
        invalidate()
    }

    /**
     * Rebuilds leftRect from leftRatio at the current measured size, with the left edge at
     * leftRatio * width, and keeps the left thumb drawable's bounds in step with it.
     */
    fun updateLeftRect() {
        val left = leftRatio * measuredWidth
        leftRect.set(left, verticalPadding, left + handleWidth, measuredHeight - verticalPadding)
        leftThumb?.setBounds(
            leftRect.left.toInt(),
            leftRect.top.toInt(),
            leftRect.right.toInt(),
            leftRect.bottom.toInt()
        )
    }

    /**
     * Mirrors updateLeftRect, but rightRatio locates the right edge and the rectangle extends
     * handleWidth to its left.
     */
    fun updateRightRect() {
        val right = rightRatio * measuredWidth
        rightRect.set(
            right - handleWidth,
            verticalPadding,
            right,
            measuredHeight - verticalPadding
        )
        rightThumb?.setBounds(
            rightRect.left.toInt(),
            rightRect.top.toInt(),
            rightRect.right.toInt(),
            rightRect.bottom.toInt()
        )
    }

    /**
     * Drawing order matters: the rounded background goes under the child thumbnails, and the
     * masks, borders, thumbs, progress line and grips are painted over them.
     */
    override fun dispatchDraw(canvas: Canvas) {
        canvas.drawRoundRect(
            0f,
            verticalPadding,
            canvas.width.toFloat(),
            canvas.height - verticalPadding,
            cornerRadius,
            cornerRadius,
            backgroundPaint
        )
        super.dispatchDraw(canvas)
        // Each mask runs to the handle's center, so the dimming also passes under the inner half
        // of each handle.
        canvas.drawRect(0f, leftRect.top, leftRect.centerX(), leftRect.bottom, maskPaint)
        canvas.drawRect(
            rightRect.centerX(),
            rightRect.top,
            canvas.width.toFloat(),
            rightRect.bottom,
            maskPaint
        )
        val offset = 4f
        // Moves the line's center down by about half its stroke, so the stroke sits inside the top
        // edge instead of straddling it.
        val strokeInset = borderPaint.strokeWidth / 2f - 0.5f
        canvas.drawLine(
            leftRect.right - offset,
            leftRect.top + strokeInset,
            rightRect.left + offset,
            leftRect.top + strokeInset,
            borderPaint
        )
        canvas.drawLine(
            leftRect.right - offset,
            leftRect.bottom - borderPaint.strokeWidth / 2f - 0.5f,
            rightRect.left + offset,
            leftRect.bottom - borderPaint.strokeWidth / 2f - 0.5f,
            borderPaint
        )
        leftThumb?.draw(canvas)
        rightThumb?.draw(canvas)
        // Hidden while a handle is being dragged. ACTION_DOWN on a handle clears it, and ACTION_UP
        // or ACTION_CANCEL restores it.
        if (showProgress) {
            canvas.drawLine(progressX, 4f, progressX, canvas.height - 4f, progressPaint)
        }
        // Short vertical grip marks, handleHeight tall, centered in each handle.
        canvas.drawLine(
            leftRect.centerX(),
            leftRect.centerY() - handleHeight / 2,
            leftRect.centerX(),
            leftRect.centerY() + handleHeight / 2,
            handlePaint
        )
        canvas.drawLine(
            rightRect.centerX(),
            rightRect.centerY() - handleHeight / 2,
            rightRect.centerX(),
            rightRect.centerY() + handleHeight / 2,
            handlePaint
        )
    }

    /**
     * Normalized left bound in 0..1 of the track, as last set by setRange or a left-handle drag.
     */
    fun getMPLeft(): Float = mpLeft

    fun getMPRight(): Float = mpRight

    /**
     * Only one mode runs per gesture. Handle ids passed to the listener are 0 for left and 1 for
     * right.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            // The left handle is tested first, so if the rectangles overlap, the left one wins.
            ACTION_DOWN -> {
                draggingLeft = false
                draggingRight = false
                draggingMiddle = false
                showProgress = true
                lastTouch.set(event.x, event.y)
                if (leftRect.contains(event.x, event.y)) {
                    draggingLeft = true
                    showProgress = false
                    invalidate()
                    rangeCutListener?.onHandleDown(0)
                    return true
                } else if (rightRect.contains(event.x, event.y)) {
                    draggingRight = true
                    showProgress = false
                    invalidate()
                    rangeCutListener?.onHandleDown(1)
                    return true
                } else if (event.x > leftRect.right && event.x < rightRect.left) {
                    draggingMiddle = true
                    progressX = event.x
                    invalidate()
                    rangeCutListener?.onProgressDown()
                    // Fraction of the gap between the inner edges. For example, edges at 230 and
                    // 770 and a touch at 500 give 270 / 540 = 0.5.
                    val progress = (progressX - leftRect.right) / (rightRect.left - leftRect.right)
                    rangeCutListener?.onProgressChanged(progress)
                    return true
                }
                // Declining ACTION_DOWN means this view receives no further events for that
                // gesture.
                return false
            }

            ACTION_MOVE -> {
                // The offset is measured from the previous event, not from the gesture start,
                // because lastTouch is reset after every move.
                val dx = event.x - lastTouch.x
                if (draggingLeft) {
                    // The left handle stays at least minGap away from the right handle
                    if(dx > 0) {
                        // When moving right, the inner edge is what is limited: it stops minGap
                        // short of the right handle.
                        var newLeftX = leftRect.right + dx
                        val maxLeft = rightRect.left - minGap
                        if (newLeftX > maxLeft) newLeftX = maxLeft
                        leftRect.set(newLeftX - handleWidth, leftRect.top, newLeftX, leftRect.bottom)
                    } else {
                        // When moving left, the outer edge is what is limited: it stops at the
                        // view's left edge.
                        var newLeftX = leftRect.left + dx
                        if (newLeftX < 0) newLeftX = 0f
                        leftRect.set(newLeftX, leftRect.top, newLeftX + handleWidth, leftRect.bottom)
                    }
                    // The ratio is saved before updateLeftRect, which rebuilds the rectangle from
                    // it with the standard top and bottom.
                    leftRatio = leftRect.left / measuredWidth
                    progressX = leftRect.right
                    updateLeftRect()
                    invalidate()
                    // The inner edge minus one handleWidth, over the track width, recovers the
                    // 0..1 value that setRange uses. In the example above, (230 - 50) / 900 = 0.2.
                    mpLeft = (progressX - handleWidth) / (measuredWidth - 2 * handleWidth)
                    rangeCutListener?.onRangeChanged(mpLeft)
                } else if (draggingRight) {
                    // The right handle stays at least minGap away from the left handle
                    if(dx > 0) {
                        var newRightX = rightRect.right + dx
                        if (newRightX > measuredWidth) newRightX = measuredWidth.toFloat()
                        rightRect.set(newRightX - handleWidth, rightRect.top, newRightX, rightRect.bottom)
                    } else {
                        var newRightX = rightRect.left + dx
                        val minRight = leftRect.right + minGap
                        if (newRightX < minRight) newRightX = minRight
                        rightRect.set(newRightX, rightRect.top, newRightX + handleWidth, rightRect.bottom)
                    }
                    rightRatio = rightRect.right / measuredWidth
                    progressX = rightRect.left
                    updateRightRect()
                    invalidate()
                    mpRight = (progressX - handleWidth) / (measuredWidth - 2 * handleWidth)
                    // The same callback serves both handles, so a listener tells them apart by the
                    // id from onHandleDown.
                    rangeCutListener?.onRangeChanged(mpRight)
                } else if (draggingMiddle) {
                    // The right limit stops half a stroke short of the right handle, so
                    // touch-driven progress stays slightly below 1.
                    progressX =
                        if (event.x < leftRect.right) leftRect.right
                        else if (event.x > rightRect.left - progressPaint.strokeWidth / 2) rightRect.left - progressPaint.strokeWidth / 2
                        else event.x
                    invalidate()
                    val progress = (progressX - leftRect.right) / (rightRect.left - leftRect.right)
                    rangeCutListener?.onProgressChanged(progress)
                }
                // Only the x offset is used, but both coordinates are saved as the next move's
                // reference.
                lastTouch.set(event.x, event.y)
                return true
            }

            // The drag flags are not cleared here. They stay set until the next ACTION_DOWN resets
            // them.
            ACTION_CANCEL, ACTION_UP -> {
                if (draggingLeft || draggingRight || draggingMiddle) {
                    showProgress = true
                    invalidate()
                    if (draggingLeft) {
                        rangeCutListener?.onHandleUp(0)
                    } else if (draggingRight) {
                        rangeCutListener?.onHandleUp(1)
                    } else {
                        rangeCutListener?.onProgressUp()
                    }
                    return true
                }
            }
        }
        // Reached for gestures this view did not claim and for actions not handled above.
        return super.onTouchEvent(event)
    }

    fun setRangeCutListener(listener: RangeCutListener) {
        this.rangeCutListener = listener
    }

    /**
     * Callbacks: onHandleDown and onHandleUp receive 0 or 1, onRangeChanged receives the dragged
     * handle's normalized bound, and onProgressChanged receives a fraction of the gap between the
     * handles.
     */
    interface RangeCutListener {
        fun onHandleDown(handle: Int)
        fun onHandleUp(handle: Int)
        fun onRangeChanged(position: Float)
        fun onProgressDown()
        fun onProgressUp()
        fun onProgressChanged(progressRange: Float)
    }

    /**
     * Maps 0..1 onto the gap between the inner edges and caps the result at the right handle only.
     * For example, edges at 230 and 770 and progress 0.25 give 230 + 135 = 365.
     */
    fun setProgress(progress: Float) {
        val range = rightRect.left - leftRect.right
        val actual = leftRect.right + progress * range
        progressX = actual.coerceAtMost(rightRect.left)
        invalidate()
    }

    /**
     * Inverse of setProgress, measured against the current inner edges.
     */
    fun getProgress(): Float {
        val range = rightRect.left - leftRect.right
        return (progressX - leftRect.right) / range
    }
}
