/*
 * Draws a horizontal ruler of ticks and turns its scroll position into a value between 0 and 1.
 * The scroll listener keeps its own scrollOffset by summing dx, divides it by computeContentWidth
 * for a fraction, and reports that fraction, clamped and rounded to two decimals, only while
 * userDragging is set by a move touch. setDefaultProgress marks the default tick, whose crossing
 * during a drag vibrates, and scrolls to the start value; onDragEnded fires once a drag, including
 * any fling after it, comes to rest.
 */
package com.fenvaro.slideshow.editor.ui.widget.calibration

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.DimenIds
import app.ui.fragment.DensityUtils
import editor.ui2.EdgeSpacingDecoration
import editor.ui3.CalibrationAdapter
import editor.ui3.ItemSpacingDecoration
import editor.ui3.TickSpacingDecoration
import editor.ui3.TickTextDecoration
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class CalibrationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private val values = mutableListOf<Int>()
    private val itemWidth =
        context.resources.getDimension(DimenIds.calibrationItemWidth).roundToInt()
    private val adapter = CalibrationAdapter(values)
    private val screenWidth: Int = Resources.getSystem().displayMetrics.widthPixels
    private var centerOffset = (screenWidth / 2f).toInt()
    private val layoutManager: LinearLayoutManager =
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private var onProgressChangeListener: OnProgressChangeListener? = null
    /**
     * Pixels scrolled from the first tick; it starts at 0 like the list, so it holds only while
     * every scroll passes through onScrolled.
     */
    private var scrollOffset = 0
    private var defaultIndex = 0
    private var currentIndex = 0
    private var progress = 0.5f
    private var userDragging = false
    private val itemSpacing =
        context.resources.getDimension(DimenIds.calibrationItemSpacing).toInt()
    // Locale-independent symbols so the formatted value parses back as a float.
    private val decimalFormat = DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT))
    /**
     * Example: a 1080 px screen and a 40 px item give an edge spacing of 540 - 20 = 520 px.
     */
    private val paddingDecoration = EdgeSpacingDecoration(centerOffset - itemWidth / 2)

    private val scrollListener: OnScrollListener = object : OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == SCROLL_STATE_IDLE && userDragging) {
                userDragging = false
                onProgressChangeListener?.onDragEnded()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            scrollOffset += dx
            val contentWidth = computeContentWidth()
            if (contentWidth <= 0f) {
                return
            }
            val percent = scrollOffset / contentWidth
            // Example: with 41 values a percent of 0.5 gives index 20.
            val index = (values.size * percent).toInt()
            // Vibration needs arrival at the default tick from another index during a drag;
            // currentIndex also moves on programmatic scrolls, which never vibrate.
            if (index == defaultIndex) {
                if (currentIndex != index && userDragging) {
                    DensityUtils.vibrate(context)
                }
            }
            currentIndex = index

            if (userDragging) {
                val value = progress + (percent - progress)
                // Example: 0.4567 is formatted as "0.46" and parsed back as 0.46; a failed parse
                // only prints the trace and skips the callback.
                try {
                    onProgressChangeListener?.onValueChanged(
                        decimalFormat.format(
                            min(
                                1f,
                                max(value, 0f)
                            )
                        ).toFloat()
                    )
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        }
    }

    init {
        // 41 ticks, valued 0 to 40.
        for (i in 0 until 41) {
            values.add(i)
        }
        addItemDecoration(ItemSpacingDecoration(itemSpacing))
        addItemDecoration(TickSpacingDecoration(DensityUtils.dpToPx(4f)))
        addItemDecoration(TickTextDecoration(context))
        addItemDecoration(paddingDecoration)
        setLayoutManager(layoutManager)
        setAdapter(adapter)
        addOnScrollListener(scrollListener)
    }

    /**
     * Total scrollable width from the first to the last tick.
     */
    private fun computeContentWidth(): Float {
        // Example: items 10 px wide with spacing 5 give 40 gaps of 20 px, 800 px in all.
        return (values.size - 1) * itemWidth.toFloat() +
                (values.size - 1) * (itemSpacing * 2)
    }

    private fun scrollToProgress(progress: Float) {
        // Scrolls by the gap to the tracked offset: progress 0.25 over 800 px from offset 400
        // scrolls by -200, and since no drag is active no value is reported.
        scrollBy((progress * computeContentWidth() - scrollOffset).toInt(), 0)
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        // A move event marks the following scroll as user-driven.
        if (e?.action == MotionEvent.ACTION_MOVE) {
            userDragging = true
        }
        return super.onTouchEvent(e)
    }

    fun setDefaultProgress(progress: Float) {
        this.progress = progress
        // Example: progress 0.5 gives 41 * 0.5 = 20.5, truncated to tick 20.
        defaultIndex = (values.size * progress).toInt()
        adapter.setDefaultIndex(defaultIndex)
        setProgress(progress)
    }

    fun setProgress(progress: Float) {
        // Posted so the scroll runs in a later message on the UI thread, after the caller returns,
        // for example once a new view has been laid out.
        post {
            scrollToProgress(progress)
        }
    }

    fun setProgressChangeListener(onProgressChangeListener: OnProgressChangeListener) {
        this.onProgressChangeListener = onProgressChangeListener
    }

    interface OnProgressChangeListener {
        fun onDragEnded()

        fun onValueChanged(value: Float)
    }
}
