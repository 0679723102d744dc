/*
 * A RecyclerView that, during a mostly horizontal drag, stops its parent from intercepting touches
 * while it can still scroll in the drag direction. Once it can scroll no further that way, it lets
 * the parent take the gesture. The check runs in dispatchTouchEvent, before the normal
 * RecyclerView handling, so it applies to every event.
 */
package com.fenvaro.music.selector.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class RecyclerViewInViewPager : RecyclerView {

    private var downX = 0
    private var downY = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            ACTION_DOWN -> {
                // Move distances are measured from this down point, not from the previous move.
                downX = ev.x.toInt()
                downY = ev.y.toInt()
            }
            ACTION_MOVE -> {
                val endX = ev.x.toInt()
                val endY = ev.y.toInt()
                val disX = abs(endX - downX)
                val disY = abs(endY - downY)
                if (disX > disY) {
                    // 处理水平Move
                    parent.requestDisallowInterceptTouchEvent(canScrollHorizontally(downX - endX))
                }
            }
            // Ending or cancelling the gesture always hands interception back to the parent.
            ACTION_UP, ACTION_CANCEL -> parent.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        return super.onInterceptTouchEvent(e)
    }
}
