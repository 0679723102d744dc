/*
 * Draws a horizontal strip of video thumbnails with two draggable handles that bound a selected
 * range and a vertical cursor line, and reports touches to a RangeCutListener. Handle positions
 * are kept as fractions of the measured width in leftFraction and rightFraction, and turned into
 * leftHandleRect and rightHandleRect by updateLeftHandleRect and updateRightHandleRect, which
 * onMeasure calls on every measure. Progress values map the handles' inner edges onto the width
 * minus both handle widths. In normal mode the area outside the handles is masked and the cursor
 * stays between them; in select mode the range is tinted, the cursor may cross the whole inner
 * width, and a long press inside the range drags both handles together. onTouchEvent picks a drag
 * target on ACTION_DOWN, and ACTION_MOVE and ACTION_UP act on that choice.
 */
package com.fenvaro.editor.simple.widgets.cut

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import androidx.core.content.ContextCompat
import app.resources6.DrawableIds
import resources.StyleableIds
import app.thumbnail2.CutRangeAdapter
import app.thumbnail2.ThumbnailTime
import util.DimensionUtils
import widget.ThumbnailRecyclerView

import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Holds the thumbnail list as its only child and paints the background, masks, handles and cursor
 * around it in dispatchDraw.
 */
class CutRangeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Callbacks for the host; handle arguments are 0 for the left handle and 1 for the right, as
     * onTouchEvent passes them, and onHandleDown, onHandleUp and onTouchEnd have empty defaults so
     * implementers may skip them.
     */
    interface RangeCutListener {
        fun onProgressChanged(progress: Float)
        fun onHandleDown(handle: Int) {}
        fun onLeftProgressChanged(progress: Float)
        fun onHandleUp(handle: Int) {}
        fun onLongPressEnd()
        fun onTouchStart()
        fun onTouchEnd() {}
    }

    /**
     * Its stroke width also shrinks the list height in layoutThumbnails and insets the top and
     * bottom border lines by half a stroke in dispatchDraw.
     */
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = DimensionUtils.dpToPx(2f)
    }

    /**
     * Half its stroke width keeps the dragged cursor from being clamped flush against the right
     * limit.
     */
    private val cursorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
        setShadowLayer(6f, 0f, 6f, Color.parseColor("#88000000"))
        strokeWidth = DimensionUtils.dpToPx(2f)
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#88000000")
        style = Paint.Style.FILL
    }

    private val selectionPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#80ffcf17")
        style = Paint.Style.FILL
    }

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#565656")
        style = Paint.Style.FILL
    }

    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#B6B6B6")
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = DimensionUtils.dpToPx(3f)
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    /**
     * Each end reserves this width, so progress values are measured over measuredWidth minus twice
     * this value.
     */
    private val handleWidth = DimensionUtils.dpToPx(20f)
    private val handleHeight = DimensionUtils.dpToPx(16f)
    /**
     * Smallest distance kept between the left handle's right edge and the right handle's left edge
     * while either is dragged.
     */
    private val handleGap = DimensionUtils.dpToPx(10f)
    private val cornerRadius = DimensionUtils.dpToPx(6f)
    /**
     * Range bounds over the inner width; with width 400 and handleWidth 20, a left handle whose
     * right edge is at 200 gives (200 - 20) / 360 = 0.5.
     */
    private var progressLeft: Float = 0f
    private var progressRight: Float = 1f
    /**
     * Left edge of the left handle and right edge of the right handle as fractions of
     * measuredWidth, so handles keep their relative place when the size changes.
     */
    private var leftFraction = 0f
    private var rightFraction = 1f
    /**
     * Cursor position in view pixels rather than a fraction, so it is not rescaled on remeasure.
     */
    private var cursorX = 0f
    private var draggingLeft = false
    private var draggingRight = false
    private var draggingMiddle = false
    /**
     * Set by hideCursor and cleared by setRange; while set, borders, handles and the selection
     * tint are not drawn.
     */
    private var cursorHidden = false
    private var startInset = 0f
    private var verticalInset = 0f
    /**
     * Set by the long-press message; while set, a middle drag in select mode moves both handles
     * instead of the cursor.
     */
    private var longPressed = false
    private var selectMode = false
    private var cursorVisible = true
    /**
     * The down position measures total drift against touch slop, while lastTouchPoint gives the
     * per-move delta.
     */
    private val touchDownPoint = PointF()
    private val lastTouchPoint = PointF()
    private var rangeCutListener: RangeCutListener? = null

    private val leftHandleDrawable = ContextCompat.getDrawable(context, DrawableIds.cut_range_left_handle)
    private val rightHandleDrawable = ContextCompat.getDrawable(context, DrawableIds.cut_range_right_handle)
    private val leftHandleRect = RectF()
    private val rightHandleRect = RectF()
    /**
     * The adapter shares the thumbnails list, so loadThumbnails refreshes the strip by clearing
     * and refilling that list and notifying.
     */
    private val thumbnailList = ThumbnailRecyclerView(context)
    private val thumbnails = mutableListOf<ThumbnailTime>()
    private val thumbnailAdapter = CutRangeAdapter(thumbnails)
    private val thumbnailCount = 8
    /**
     * Makes layoutThumbnails size the list only once, after the first measure with a non-zero
     * size.
     */
    private var layoutApplied = false

    // A long press inside the selection lets the whole range be dragged
    private val longPressHandler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == 100) {
            // Runs after the long-press timeout unless a move past touch slop, an up or a cancel
            // removed message 100 first.
            performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            longPressed = true
            cursorVisible = false
        }
        // Returning true marks every message as handled, including codes other than 100.
        true
    }

    /**
     * Insets and select mode come from XML only when attributes are given; views built in code
     * keep the zero and false defaults.
     */
    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.CutRangeView)
            startInset = typedArray.getDimension(StyleableIds.CutRangeView_startInset, 0f)
            verticalInset = typedArray.getDimension(StyleableIds.CutRangeView_verticalInset, 0f)
            selectMode = typedArray.getBoolean(StyleableIds.CutRangeView_selectMode, false)
            typedArray.recycle()
        }
        // The list fills the view until layoutThumbnails narrows it to the space between the
        // handles.
        thumbnailList.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        addView(thumbnailList)
        thumbnailList.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )
        thumbnailList.adapter = thumbnailAdapter
    }

    /**
     * Shifts the left handle by dx, clamped between 0 and the right handle's left edge minus
     * handleGap, then stores its fraction, puts the cursor on its inner edge and reports the new
     * left progress; with width 400, handleWidth 20, handleGap 10, inner edge 100 and dx 30, the
     * edge moves to 130 and progress is (130 - 20) / 360 ≈ 0.306.
     */
    fun moveLeftHandle(dx: Float) {
        if (dx > 0f) {
            var right = leftHandleRect.right
            right = if (right + dx > rightHandleRect.left - handleGap) {
                rightHandleRect.left - handleGap
            } else {
                right + dx
            }
            leftHandleRect.left = right - handleWidth
            leftHandleRect.right = right
        } else {
            var left = leftHandleRect.left
            left = if (left + dx < 0f) {
                0f
            } else {
                left + dx
            }
            leftHandleRect.left = left
            leftHandleRect.right = left + handleWidth
        }
        // The fraction must be stored first, because updateLeftHandleRect rebuilds the rect from
        // it and refreshes top, bottom and drawable bounds.
        leftFraction = leftHandleRect.left / measuredWidth
        cursorX = leftHandleRect.right
        updateLeftHandleRect()
        invalidate()
        progressLeft = (cursorX - handleWidth) / (measuredWidth - 2 * handleWidth)
        rangeCutListener?.onLeftProgressChanged(progressLeft)
    }

    /**
     * Mirror of moveLeftHandle, clamped between the left handle's right edge plus handleGap and
     * measuredWidth, with the cursor placed on the handle's inner left edge.
     */
    fun moveRightHandle(dx: Float) {
        if (dx > 0f) {
            var right = rightHandleRect.right
            right = if (right + dx > measuredWidth) {
                measuredWidth.toFloat()
            } else {
                right + dx
            }
            rightHandleRect.left = right - handleWidth
            rightHandleRect.right = right
        } else {
            var left = rightHandleRect.left
            left = if (left + dx < leftHandleRect.right + handleGap) {
                leftHandleRect.right + handleGap
            } else {
                left + dx
            }
            rightHandleRect.left = left
            rightHandleRect.right = left + handleWidth
        }
        // The right handle is stored by its right edge, matching how updateRightHandleRect
        // rebuilds it.
        rightFraction = rightHandleRect.right / measuredWidth
        cursorX = rightHandleRect.left
        updateRightHandleRect()
        invalidate()
        // At the far right of a 400-wide view the left edge is 380, giving (380 - 20) / 360 = 1.
        progressRight = (cursorX - handleWidth) / (measuredWidth - 2 * handleWidth)
        rangeCutListener?.onLeftProgressChanged(progressRight)
    }

    /**
     * Hides borders, handles and selection only; the cursor line follows cursorVisible instead,
     * and setRange shows them again.
     */
    fun hideCursor() {
        cursorHidden = true
        invalidate()
    }

    /**
     * Paints the rounded background under the children, then draws overlays after them so masks
     * and handles cover the thumbnails.
     */
    override fun dispatchDraw(canvas: Canvas) {
        canvas.drawRoundRect(
            0f,
            verticalInset,
            canvas.width.toFloat(),
            canvas.height.toFloat() - verticalInset,
            cornerRadius,
            cornerRadius,
            backgroundPaint
        )
        super.dispatchDraw(canvas)
        // Normal mode dims from each view edge to the middle of the nearer handle; select mode
        // tints only the space between the handles.
        if (!selectMode) {
            canvas.drawRect(
                0f,
                leftHandleRect.top,
                leftHandleRect.centerX(),
                leftHandleRect.bottom,
                maskPaint
            )
            canvas.drawRect(
                rightHandleRect.centerX(),
                rightHandleRect.top,
                (canvas.width).toFloat(),
                rightHandleRect.bottom,
                maskPaint
            )
        } else if (!cursorHidden) {
            canvas.drawRect(
                leftHandleRect.right,
                leftHandleRect.top,
                rightHandleRect.left,
                leftHandleRect.bottom,
                selectionPaint
            )
        }

        // The border lines run from just inside the left handle to just inside the right one,
        // offset by half a stroke to stay within the handles' height.
        if (!cursorHidden) {
            canvas.drawLine(
                leftHandleRect.right - 4f,
                leftHandleRect.top + borderPaint.strokeWidth / 2f - .5f,
                rightHandleRect.left + 4f,
                leftHandleRect.top + borderPaint.strokeWidth / 2f - .5f,
                borderPaint
            )
            canvas.drawLine(
                leftHandleRect.right - 4f,
                leftHandleRect.bottom - borderPaint.strokeWidth / 2f - .5f,
                rightHandleRect.left + 4f,
                leftHandleRect.bottom - borderPaint.strokeWidth / 2f - .5f,
                borderPaint
            )
            // Drawables use the bounds set by the update*HandleRect methods, so those must run
            // before drawing.
            leftHandleDrawable?.draw(canvas)
            rightHandleDrawable?.draw(canvas)

            // A short grip line is centered on each handle.
            canvas.drawLine(
                leftHandleRect.centerX(),
                leftHandleRect.centerY() - handleHeight / 2f,
                leftHandleRect.centerX(),
                leftHandleRect.centerY() + handleHeight / 2f,
                handlePaint
            )
            canvas.drawLine(
                rightHandleRect.centerX(),
                rightHandleRect.centerY() - handleHeight / 2f,
                rightHandleRect.centerX(),
                rightHandleRect.centerY() + handleHeight / 2f,
                handlePaint
            )
        }
        // The cursor spans nearly the full view height, independent of verticalInset.
        if (cursorVisible) {
            canvas.drawLine(
                cursorX,
                4f,
                cursorX,
                canvas.height - 4f,
                cursorPaint
            )
        }
    }

    /**
     * Sizes the list to the width between the handles and the height inside the insets and border,
     * then gives the adapter a cell width of one eighth; width 400 with handleWidth 20 gives a
     * list of 360 and cells of 45.
     */
    fun layoutThumbnails() {
        // Skipped until the view has a real size and after the first success, so later size
        // changes do not resize the list.
        if (layoutApplied || measuredWidth <= 0 || measuredHeight <= 0) return
        layoutApplied = true
        val listWidth = (measuredWidth - handleWidth * 2).roundToInt()
        val listHeight = (measuredHeight - verticalInset * 2 - borderPaint.strokeWidth)
            .roundToInt()
        thumbnailList.layoutParams = thumbnailList.layoutParams.apply {
            width = listWidth
            height = listHeight
            val lp = this as FrameLayout.LayoutParams
            // A left margin of one handle width puts the list right after the left handle; the
            // width already excludes both handles, so no right margin is set.
            lp.setMargins(handleWidth.toInt(), verticalInset.toInt(), 0, 0)
        }
        val itemWidth = listWidth / thumbnailCount
        thumbnailAdapter.setSize(itemWidth, listHeight)
    }

    /**
     * Replaces the thumbnails with thumbnailCount timestamps spaced from 0; a duration of 8000
     * gives 0, 1000 up to 7000, and integer division drops any remainder.
     */
    fun loadThumbnails(filePath: String, totalDuration: Long) {
        thumbnails.clear()
        val interval = totalDuration / thumbnailCount
        repeat(thumbnailCount) { idx ->
            thumbnails.add(ThumbnailTime(filePath, idx * interval))
        }
        thumbnailAdapter.notifyDataSetChanged()
    }

    fun getMIsSelectMode(): Boolean = selectMode

    /**
     * Changing the mode does not invalidate, so the new look appears on the next redraw.
     */
    fun setMIsSelectMode(mIsSelectMode: Boolean) {
        selectMode = mIsSelectMode
    }

    /**
     * Returns the value last set by setRange or a left-handle drag.
     */
    fun getMPLeft(): Float = progressLeft

    fun getMPRight(): Float = progressRight

    /**
     * Places the cursor from a progress value: in select mode over the inner width, otherwise
     * between the handles' inner edges; with inner edges at 100 and 300, progress 0.25 gives 150,
     * and values past 1 stop at the right handle, while values below 0 are not clamped.
     */
    fun setProgress(progress: Float) {
        if (selectMode) {
            cursorX = handleWidth + progress * (width - 2 * handleWidth)
        } else {
            var minX = progress * (rightHandleRect.left - leftHandleRect.right) + leftHandleRect.right
            if (minX > rightHandleRect.left) minX = rightHandleRect.left
            cursorX = minX
        }
        invalidate()
    }

    /**
     * Cursor position between the handles' inner edges; in select mode it can fall outside 0 to 1
     * because the cursor may sit outside the range.
     */
    fun getProgress(): Float =
        (cursorX - leftHandleRect.right) / (rightHandleRect.left - leftHandleRect.right)

    fun setRangeCutListener(rangeCutListener: RangeCutListener) {
        this.rangeCutListener = rangeCutListener
    }

    /**
     * Converts both progress values into handle fractions so each inner edge lands at its progress
     * over the inner width, then rebuilds both rects; with width 400, handleWidth 20 and left
     * 0.25, leftFraction is 0.25 * 360 / 400 = 0.225, so the left edge is at 90 and the inner edge
     * at 110. Call after measure, since the fractions divide by measuredWidth.
     */
    fun setRange(
        left: Float,
        right: Float,
    ) {
        cursorHidden = false
        progressLeft = left
        progressRight = right

        leftFraction = progressLeft * (measuredWidth - 2 * handleWidth) / measuredWidth
        updateLeftHandleRect()

        rightFraction =
            (progressRight * (measuredWidth - 2 * handleWidth) + handleWidth * 2) / measuredWidth
        updateRightHandleRect()

        // Normal mode pulls the cursor back between the handles; select mode only keeps it inside
        // the inner width.
        if (!selectMode) {
            if (cursorX > rightHandleRect.left) {
                cursorX = rightHandleRect.left
            } else if (cursorX < leftHandleRect.right) {
                cursorX = leftHandleRect.right
            }
        } else {
            if (cursorX < handleWidth) {
                cursorX = handleWidth
            } else if (cursorX > measuredWidth - handleWidth) {
                cursorX = measuredWidth - handleWidth
            }
        }
        invalidate()
    }

    /**
     * Rebuilds the rect from leftFraction and the current measured size, with its height set by
     * verticalInset, and copies it, truncated to ints, to the drawable bounds.
     */
    fun updateLeftHandleRect() {
        val left = measuredWidth * leftFraction
        val handleRight = left + handleWidth
        leftHandleRect.left = left
        leftHandleRect.top = verticalInset
        leftHandleRect.right = handleRight
        leftHandleRect.bottom = measuredHeight - verticalInset
        leftHandleDrawable?.setBounds(
            leftHandleRect.left.toInt(),
            leftHandleRect.top.toInt(),
            leftHandleRect.right.toInt(),
            leftHandleRect.bottom.toInt()
        )
    }

    /**
     * Same as updateLeftHandleRect but anchored on the right edge from rightFraction.
     */
    fun updateRightHandleRect() {
        val right = measuredWidth * rightFraction
        val handleLeft = right - handleWidth
        rightHandleRect.left = handleLeft
        rightHandleRect.top = verticalInset
        rightHandleRect.right = right
        rightHandleRect.bottom = measuredHeight - verticalInset
        rightHandleDrawable?.setBounds(
            rightHandleRect.left.toInt(),
            rightHandleRect.top.toInt(),
            rightHandleRect.right.toInt(),
            rightHandleRect.bottom.toInt()
        )
    }

    /**
     * Rebuilding the rects after every measure keeps the handles at their fractions when the size
     * changes, while layoutThumbnails acts only the first time.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateLeftHandleRect()
        updateRightHandleRect()
        layoutThumbnails()
    }

    /**
     * ACTION_DOWN picks one drag target in order: left handle, right handle, then middle, so
     * handle hits win even in select mode.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                draggingLeft = false
                draggingRight = false
                draggingMiddle = false
                cursorVisible = true
                lastTouchPoint.x = event.x
                lastTouchPoint.y = event.y
                touchDownPoint.x = event.x
                touchDownPoint.y = event.y
                if (leftHandleRect.contains(event.x, event.y)) {
                    draggingLeft = true
                    cursorVisible = false
                    invalidate()
                    rangeCutListener?.onHandleDown(0)
                } else if (rightHandleRect.contains(event.x, event.y)) {
                    draggingRight = true
                    cursorVisible = false
                    invalidate()
                    rangeCutListener?.onHandleDown(1)
                } else if (selectMode) {
                    // Select mode accepts a press anywhere in the inner width and moves the cursor
                    // there, even outside the range.
                    if (event.x > handleWidth && event.x < measuredWidth - handleWidth) {
                        draggingMiddle = true
                        cursorX = event.x
                        invalidate()
                        rangeCutListener?.onTouchStart()
                        var progress = (cursorX - handleWidth) / (measuredWidth - 2 * handleWidth).roundToInt()
                        rangeCutListener?.onProgressChanged(progress)
                        // Pressing inside the selection starts the long-press timer
                        if (event.x > leftHandleRect.right && event.x < rightHandleRect.left) {
                            // Message 100 fires after the system long-press timeout and sets
                            // longPressed through longPressHandler.
                            longPressHandler.sendEmptyMessageDelayed(
                                100, ViewConfiguration.getLongPressTimeout().toLong()
                            )
                        }
                    }
                } else if (event.x > leftHandleRect.right && event.x < rightHandleRect.left) {
                    // Normal mode accepts only presses strictly between the handles; a miss
                    // returns false, so the view gets no further events of that gesture.
                    draggingMiddle = true
                    cursorX = event.x
                    invalidate()
                    rangeCutListener?.onTouchStart()
                    var progress =
                        (cursorX - leftHandleRect.right) / (rightHandleRect.left - leftHandleRect.right)
                    rangeCutListener?.onProgressChanged(progress)
                } else {
                    return false
                }
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // dx is the change since the previous event and drives handle moves, while
                // movementX is the drift since down and only decides whether to cancel the long
                // press.
                val dx = event.x - lastTouchPoint.x
                val movementX = event.x - touchDownPoint.x
                if (draggingLeft) {
                    moveLeftHandle(dx)
                } else if (draggingRight) {
                    moveRightHandle(dx)
                } else if (draggingMiddle) {
                    if (selectMode) {
                        if (longPressed) {
                            // Move both handles together while they stay inside the bounds
                            var canMoveLeft = false
                            var canMoveRight = false
                            // Each side may move if it is away from its end or dx points away from
                            // that end; both moves run only when both sides allow, so the pair
                            // stops once either reaches a bound.
                            if (leftHandleRect.right > handleWidth || dx > 0) {
                                canMoveLeft = true
                            }
                            if (rightHandleRect.left < measuredWidth - handleWidth || dx < 0) {
                                canMoveRight = true
                            }
                            if (canMoveLeft && canMoveRight) {
                                // moveLeftHandle clamps against the right handle's old position,
                                // then moveRightHandle clamps against the new left handle.
                                moveLeftHandle(dx)
                                moveRightHandle(dx)
                            }
                        } else {
                            // Clamps the cursor to the inner width, pulling the right limit in by
                            // half the cursor stroke.
                            cursorX = if (event.x < handleWidth) {
                                handleWidth
                            } else {
                                if (event.x > measuredWidth - handleWidth) {
                                    measuredWidth - handleWidth - cursorPaint.strokeWidth / 2
                                } else {
                                    event.x
                                }
                            }
                            invalidate()
                            val progress = (cursorX - handleWidth) / (measuredWidth - 2 * handleWidth).roundToInt()
                            rangeCutListener?.onProgressChanged(progress)
                            // Moving past touch slop before the timeout cancels the long press;
                            // once it has fired, longPressed is set and this branch no longer
                            // runs.
                            if (abs(movementX) > ViewConfiguration.get(context).scaledTouchSlop) {
                                longPressHandler.removeMessages(100)
                            }
                        }
                    } else {
                        // Normal mode keeps the cursor between the handles' inner edges.
                        cursorX = if (event.x < leftHandleRect.right) {
                            leftHandleRect.right
                        } else {
                            if (event.x > rightHandleRect.left - cursorPaint.strokeWidth / 2) {
                                rightHandleRect.left - cursorPaint.strokeWidth / 2
                            } else {
                                event.x
                            }
                        }
                        invalidate()
                        val progress =
                            (cursorX - leftHandleRect.right) / (rightHandleRect.left - leftHandleRect.right)
                        rangeCutListener?.onProgressChanged(progress)
                    }
                }
                // Stored after each move so the next dx stays incremental.
                lastTouchPoint.x = event.x
                lastTouchPoint.y = event.y
                return true
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Cancels a pending long press on every up or cancel, even when nothing was
                // dragged.
                longPressHandler.removeMessages(100)
                if (draggingLeft || draggingRight || draggingMiddle) {
                    cursorVisible = true
                    invalidate()
                    // Exactly one end callback fires: handle up with its index, long-press end,
                    // which also clears longPressed, or touch end for a plain middle drag.
                    if (draggingLeft) {
                        rangeCutListener?.onHandleUp(0)
                    } else if (draggingRight) {
                        rangeCutListener?.onHandleUp(1)
                    } else if (longPressed) {
                        longPressed = false
                        rangeCutListener?.onLongPressEnd()
                    } else {
                        rangeCutListener?.onTouchEnd()
                    }
                    return true
                }
                // An up without a drag target falls through to the FrameLayout default.
                return super.onTouchEvent(event)
            }
        }
        return super.onTouchEvent(event)
    }
}
