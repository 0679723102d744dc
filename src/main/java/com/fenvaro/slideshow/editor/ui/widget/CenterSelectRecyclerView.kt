/*
 * Keeps a horizontal list whose items snap to the middle of the view and reports which item
 * settled there. LinearSnapHelper does the snapping, padding of about half the screen width on
 * both sides lets the first and last items reach the middle, and the scroll listener compares each
 * resting item with snapPosition so the callback, with a vibration, fires only when the centred
 * item changes.
 */
package com.fenvaro.slideshow.editor.ui.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import app.res.StyleableIds
import app.ui.fragment.DensityUtils

/**
 * A customized RecyclerView that aligns the item to the center of the view and triggers a callback when aligned.
 */
class CenterSelectRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private val linearLayoutManager: LinearLayoutManager =
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private val snapHelper = LinearSnapHelper()
    private var snapPosition = 0
    private var onAlignCenterListener: OnAlignCenterListener? = null
    /**
     * Width of the whole display from system metrics, not of this view.
     */
    private val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    private var horizontalPadding = screenWidth / 2
    private var paddingOffset = 0f

    /**
     * Notifies the listener when a new item snaps to the center.
     */
    private val scrollListener: OnScrollListener = object : OnScrollListener() {
        override fun onScrollStateChanged(
            recyclerView: RecyclerView,
            newState: Int
        ) {
            super.onScrollStateChanged(recyclerView, newState)
            // Collect positions when scrolling stops
            if (newState == SCROLL_STATE_IDLE) {
                val snapView = snapHelper.findSnapView(linearLayoutManager)
                if (snapView != null) {
                    val curSnapPosition = linearLayoutManager.getPosition(snapView)
                    // Stopping on the recorded item gives no vibration or callback; snapPosition
                    // starts at 0, so settling on the first item is silent.
                    if (curSnapPosition != snapPosition) {
                        snapPosition = curSnapPosition
                        DensityUtils.vibrate(context)
                        onAlignCenterListener?.onCenterAligned(snapPosition)
                    }
                }

            }
        }
    }

    init {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, StyleableIds.centerSelectRecyclerView)
            paddingOffset = array.getDimension(StyleableIds.centerSelectRecyclerViewOffset, 0f)
            array.recycle()
        }
        // Example: a 1080 px screen with an offset of 30 px gives 510 px of padding on each side.
        horizontalPadding -= paddingOffset.toInt()
        snapHelper.attachToRecyclerView(this)
        layoutManager = linearLayoutManager
        setPadding(horizontalPadding, 0, horizontalPadding, 0)
        // Without this the padding would clip the items, so edge items could not be drawn while
        // centred.
        setClipToPadding(false)
        addOnScrollListener(scrollListener)
    }

    /**
     * Scroll to the specified position.
     */
    fun scrollToItem(position: Int) {
        // Jumps without animation; snapPosition is not changed here, so callers keep it in step
        // with setSnapPosition.
        linearLayoutManager.scrollToPosition(position)
    }

    fun setOnAlignCenterListener(onAlignCenterListener: OnAlignCenterListener?) {
        this.onAlignCenterListener = onAlignCenterListener
    }

    /**
     * Feeds the comparison in the scroll listener, so a later stop on this item triggers no
     * callback.
     */
    fun setSnapPosition(snapPosition: Int) {
        this.snapPosition = snapPosition
    }

    /**
     * Callback for the item aligned to the center.
     */
    interface OnAlignCenterListener {
        fun onCenterAligned(position: Int)
    }

}
