/*
 * Draws a tap-to-focus circle and a vertical zoom slider over a camera preview, and turns touches
 * into listener callbacks. A GestureDetector handles taps, presses and slider drags, and a
 * ScaleGestureDetector handles pinch zoom. Both report to OnZoomAndFocusListener while
 * enableZoomAndFocus is true; otherwise a tap reports onDisabledTap. focusAt starts the circle's
 * shrink animation, and the end of that animation reveals the slider. A main-thread Handler hides
 * both after 2 seconds and spaces out pinch reports. Slider drags are scaled by the view height
 * that onLayout stores in focusBounds.
 */
package com.fenvaro.camera.makeup.cam.widget

import androidx.core.content.res.ResourcesCompat
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import kotlin.math.abs
import res.Dimens
import res.Drawables

class CameraZoomAndFocusView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Set to the view's layout edges in onLayout; only its height is read, to scale slider drags.
     */
    private val focusBounds = Rect()
    /**
     * Holds the pinch factor built up since the current scale gesture began; onScaleBegin resets
     * it to 1.
     */
    private var pinchScale = 1f
    private var minZoom = 1f
    private var maxZoom = 5f
    /**
     * onScale keeps this pinch zoom value within minZoom..maxZoom; setZoomRange resets it to the
     * minimum.
     */
    var currentZoom = 1f
    private val indicatorSize = resources.getDimensionPixelSize(Dimens.focus_area_size)
    private val focusIndicator = FocusIndicator()
    private val zoomSlider = ZoomSlider()
    private val gestureListener = GestureListener()
    private val scaleListener = ScaleListener()
    private val scaleDetector = ScaleGestureDetector(context, scaleListener)
    private val gestureDetector = GestureDetector(context, gestureListener)
    /**
     * Both tasks are posted with delays on handler. Each post first removes the pending copy, so
     * at most one of each is queued.
     */
    private val hideIndicatorTask = Runnable { hideFocusAndZoomSlider() }
    private val notifyZoomTask = Runnable { notifyZoomChanged() }
    private val handler = Handler(Looper.getMainLooper())

    var enableZoomAndFocus = false
    private var zoomListener: OnZoomAndFocusListener? = null

    private fun hideFocusAndZoomSlider() {
        focusIndicator.visible = false
        zoomSlider.visible = false
        invalidate()
    }

    private fun notifyZoomChanged() {
        if (enableZoomAndFocus) {
            zoomListener?.onZoomChanged(currentZoom)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Drops any hide or zoom notification still queued from an earlier attachment.
        handler.removeCallbacks(hideIndicatorTask)
        handler.removeCallbacks(notifyZoomTask)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pending tasks are removed so they do not reach the listener after the view leaves the
        // window.
        handler.removeCallbacks(hideIndicatorTask)
        handler.removeCallbacks(notifyZoomTask)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        focusIndicator.draw(canvas)
        zoomSlider.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        focusBounds.set(left, top, right, bottom)
        // Sizes the thumb drawable here; placeAt later gives the thumb its position beside a focus
        // point.
        zoomSlider.layoutThumb(left, top, right, bottom)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // When a finger lifts or a gesture is cancelled while the slider shows, the 2-second hide
        // timer restarts. onScroll removes that timer during a drag.
        if (event != null && event.action == MotionEvent.ACTION_UP || event != null && event.action == MotionEvent.ACTION_CANCEL) {
            if (zoomSlider.isShowing()) {
                handler.removeCallbacks(hideIndicatorTask)
                handler.postDelayed(hideIndicatorTask, 2000L)
            }
        }

        // Because || short-circuits, the scale detector sees the event only when the gesture
        // detector did not consume it.
        return event != null && (gestureDetector.onTouchEvent(event) || scaleDetector.onTouchEvent(event))
    }

    fun setZoomRange(min: Float, max: Float) {
        minZoom = min
        maxZoom = max
        // Starting at the minimum keeps currentZoom inside the new range.
        currentZoom = min
    }

    fun setOnZoomAndFocusListener(listener: OnZoomAndFocusListener) {
        zoomListener = listener
    }

    fun showZoomSlider() {
        zoomSlider.visible = true
        invalidate()
    }

    fun focusAt(x: Float, y: Float) {
        // Hides the slider until the circle's animation ends and moves it beside the new point.
        // Both are then scheduled to hide 2 seconds later.
        focusIndicator.visible = true
        focusIndicator.startAt(x, y)
        zoomSlider.visible = false
        zoomSlider.placeAt(x, y)
        handler.removeCallbacks(hideIndicatorTask)
        handler.postDelayed(hideIndicatorTask, 2000L)
    }

    private inner class GestureListener : GestureDetector.OnGestureListener {
        override fun onDown(event: MotionEvent) = false

        override fun onShowPress(event: MotionEvent) {
            if (enableZoomAndFocus) {
                // Only presses away from the visible circle and slider report a focus point here;
                // onSingleTapUp below reports every enabled tap.
                if (!focusIndicator.contains(event.x, event.y) && !zoomSlider.containsPoint(event.x, event.y)) {
                    zoomListener?.onFocusPoint(event.x, event.y, indicatorSize)
                }
            } else {
                zoomListener?.onDisabledTap()
            }
        }

        override fun onSingleTapUp(event: MotionEvent): Boolean {
            if (enableZoomAndFocus) {
                zoomListener?.onFocusPoint(event.x, event.y, indicatorSize)
            } else {
                zoomListener?.onDisabledTap()
            }
            return false
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (zoomSlider.isShowing()) {
                handler.removeCallbacks(hideIndicatorTask)
                // distanceY is the previous y minus the current y, so dragging up gives a positive
                // value, and scrollBy turns that into a higher zoom.
                zoomSlider.scrollBy(distanceY)
            }
            return zoomSlider.isShowing()
        }

        override fun onLongPress(event: MotionEvent) {
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float) = false
    }

    inner class FocusIndicator {
        private val baseRadius = resources.getDimension(Dimens.focus_circle_radius)
        private var radius = baseRadius
        private var centerX = 0f
        private var centerY = 0f
        var visible = false
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimension(Dimens.focus_circle_stroke_width)
        }

        private fun applyAnimatedRadius(animator: ValueAnimator) {
            // The animated value runs from 1.5 to 1.0, so with a base radius of 40 the circle
            // starts at 60 and ends at 40.
            radius = baseRadius * (animator.animatedValue as Float)
            invalidate()
        }

        fun draw(canvas: Canvas) {
            if (visible) {
                canvas.drawCircle(centerX, centerY, radius, paint)
            }
        }

        fun contains(x: Float, y: Float): Boolean {
            // This is a square hit test: a point counts when it lies within one radius of the
            // centre on each axis.
            return visible && abs(x - centerX) < radius && abs(y - centerY) < radius
        }

        // Shrinks the circle from 1.5x to its base radius, then shows the zoom slider.
        private val animator = ValueAnimator.ofFloat(1.5f, 1.0f).apply {
            duration = 300L
            addUpdateListener { applyAnimatedRadius(it) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) { showZoomSlider() }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        fun startAt(x: Float, y: Float) {
            centerX = x
            centerY = y
            // Cancelling first makes a new tap restart the shrink from 1.5x at the new centre.
            if (animator.isRunning) {
                animator.cancel()
            }
            animator.start()
        }
    }

    inner class ZoomSlider {
        /**
         * The thumb sits one focus-circle radius to the right of the touch point.
         */
        private val horizontalOffset = resources.getDimension(Dimens.focus_circle_radius)
        private val trackLength = resources.getDimension(Dimens.zoom_slider_length)
        private var centerY = 0f
        private val thumbDrawable: Drawable? = ResourcesCompat.getDrawable(resources, Drawables.zoom_slider_thumb, null)
        private val thumbBounds = Rect()
        private var touchX = 0f
        /**
         * Holds the drag offset from the focus point, clamped to plus or minus half the track.
         * Negative values are upward.
         */
        private var scrollOffset = 0f
        /**
         * Nothing in this class changes zoomAtStart or maxZoomRatio, so scrollBy reports a
         * fraction from 0 to 1 of the track.
         */
        private var zoomAtStart = 0f
        private var maxZoomRatio = 1f
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = resources.getDimension(Dimens.zoom_slider_stroke_width)
        }
        var visible = false

        fun draw(canvas: Canvas) {
            if (visible) {
                thumbDrawable?.draw(canvas)
                val x = thumbBounds.centerX().toFloat()
                // Two segments run from the track ends to the thumb's top and bottom edges, so no
                // line is drawn across the thumb.
                canvas.drawLine(x, centerY - trackLength / 2, x, thumbBounds.top.toFloat(), paint)
                canvas.drawLine(x, centerY + trackLength / 2, x, thumbBounds.bottom.toFloat(), paint)
            }
        }

        fun containsPoint(x: Float, y: Float): Boolean {
            // A point counts when it is within one thumb width of the thumb centre horizontally
            // and within half the track vertically.
            return visible && abs(x - thumbBounds.centerX()) < thumbBounds.width() && abs(y - thumbBounds.centerY()) < trackLength / 2
        }

        fun isShowing(): Boolean { return visible }

        fun layoutThumb(left: Int, top: Int, right: Int, bottom: Int) {
            val width = (thumbDrawable?.intrinsicWidth ?: 0)
            val height = (thumbDrawable?.intrinsicHeight ?: 0)
            val bounds = thumbDrawable?.bounds
            // Bounds are reset only while the drawable's size differs from its intrinsic size, so
            // repeated layouts keep the thumb where placeAt moved it.
            if (thumbDrawable != null && bounds != null && (bounds.width() != width || bounds.height() != height)) {
                thumbBounds.set(horizontalOffset.toInt(), 0, horizontalOffset.toInt() + width, height)
                thumbDrawable.bounds = thumbBounds
            }
        }

        fun scrollBy(distance: Float) {
            // The drag distance becomes a fraction of the view height, then is scaled to the track
            // length. With height 1000, track 200 and a finger moving up 50, change is -0.05 and
            // the offset moves by -10.
            val change = -distance / focusBounds.height()
            val half = trackLength / 2
            val next = (scrollOffset + change * trackLength).coerceIn(-half, half)
            val diff = next - scrollOffset
            scrollOffset = next

            // Keep the thumb inside the track centred on the focus point.
            val desiredTop = thumbBounds.top + diff
            if (desiredTop < centerY - (trackLength / 2)) {
                val snapDelta = (centerY - (trackLength / 2)).toInt() - thumbBounds.top
                thumbBounds.offset(0, snapDelta)
            } else if (thumbBounds.bottom + diff > centerY + trackLength / 2) {
                val snapDelta = (centerY + (trackLength / 2)).toInt() - thumbBounds.bottom
                thumbBounds.offset(0, snapDelta)
            } else {
                // The thumb moves in whole pixels, since diff is truncated by toInt.
                thumbBounds.offset(0, diff.toInt())
            }

            thumbDrawable?.bounds = thumbBounds
            invalidate()
            val half1 = trackLength / 2
            // With offset -10 and track 200, the zoom fraction is (100 + 10) / 200 = 0.55. The top
            // end of the track gives 1 and the bottom end gives 0.
            val zoom = zoomAtStart + (maxZoomRatio - zoomAtStart) * (half1 + (-scrollOffset)) / trackLength
            zoomListener?.onZoomSliderScrolled(zoom)
        }

        fun placeAt(x: Float, y: Float) {
            // Each new focus point recentres the drag offset at zero.
            scrollOffset = 0f
            touchX = x
            centerY = y
            if (thumbDrawable != null) {
                // Moves the thumb so its left edge sits horizontalOffset to the right of x and its
                // centre is level with y.
                val deltaX = x + horizontalOffset - thumbBounds.left
                val deltaY = y - thumbBounds.centerY()
                thumbBounds.offset(deltaX.toInt(), deltaY.toInt())
                thumbDrawable.bounds = thumbBounds
            }
        }
    }

    private inner class ScaleListener : ScaleGestureDetector.OnScaleGestureListener {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            pinchScale = 1f
            // When disabled, returning false stops the detector from starting a scale gesture, so
            // onScale is not called.
            return enableZoomAndFocus
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            if (enableZoomAndFocus) {
                // scaleFactor is measured against the last event that onScale accepted, so
                // multiplying builds up the pinch since onScaleBegin.
                val nextPinch = detector.scaleFactor * pinchScale
                // Pinch changes are amplified four times.
                val nextZoom = currentZoom + ((nextPinch - pinchScale) * 4)
                // Worked example: with zoom 1 and pinch 1, a factor of 1.1 gives a next zoom of 1
                // + 0.1 * 4 = 1.4. A step outside the range is dropped, and pinchScale stays as it
                // was.
                if (nextZoom <= maxZoom && minZoom <= nextZoom) {
                    pinchScale = nextPinch
                    // Snap to the minimum zoom when close to it.
                    currentZoom = if (abs(minZoom - nextZoom) < 0.04f) minZoom else nextZoom
                    // Report at most once every 30 ms.
                    if (detector.timeDelta < 30L) {
                        // Replaces any pending report and waits out the rest of the 30 ms; for
                        // example, 12 ms after the last event it waits 18 ms. notifyZoomTask
                        // checks enableZoomAndFocus again when it runs.
                        handler.removeCallbacks(notifyZoomTask)
                        handler.postDelayed(notifyZoomTask, 30L - detector.timeDelta)
                    } else {
                        zoomListener?.onZoomChanged(currentZoom)
                    }
                }
            }
            return enableZoomAndFocus
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {}
    }

    /**
     * onFocusPoint receives the focus_area_size dimension in pixels as its size.
     */
    interface OnZoomAndFocusListener {
        fun onFocusPoint(x: Float, y: Float, size: Int)
        fun onZoomChanged(zoomRatio: Float)
        fun onZoomSliderScrolled(zoomRatio: Float)
        fun onDisabledTap()
    }

    companion object
}
