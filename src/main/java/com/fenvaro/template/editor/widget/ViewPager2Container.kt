/*
 * Wraps a ViewPager2 so that a parent scrolling view and the pager do not fight over swipes.
 * onFinishInflate finds the first direct ViewPager2 child. onInterceptTouchEvent then tells the
 * parent, through requestDisallowInterceptTouchEvent, whether it may take the gesture. The
 * decision depends on the swipe's main axis and whether the pager is already on its first or last
 * page. The container never consumes touches itself and always returns the RelativeLayout result.
 */
package com.fenvaro.template.editor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs

public class ViewPager2Container
/**
 * Constructs a new container
 */
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {
    private var viewPager2: ViewPager2? = null
    // Not changed in this class, so ACTION_DOWN always passes false and lets the parent intercept
    // until a move decides otherwise.
    private var isIntercept = true
    // Touch-down coordinates truncated to Int, used as the origin for each move's distances.
    private var x = 0
    private var y = 0

    // A mostly horizontal drag is kept from the parent unless it pulls past the first page (a
    // rightward drag on item 0) or the last page (a leftward drag on item count - 1). In those
    // cases the parent may take it. Mostly vertical drags go to the parent, and equal distances
    // change nothing.
    private fun interceptHorizontal(endX: Int, disX: Int, disY: Int) {
        if (viewPager2?.adapter == null) return
        if (disX > disY) {
            val isFirst: Int = viewPager2!!.getCurrentItem()
            val length = viewPager2!!.adapter!!.itemCount
            if (isFirst == 0 && endX - x > 0) {
                this.parent.requestDisallowInterceptTouchEvent(false)
            } else if (isFirst == length - 1 && endX - x < 0) {
                this.parent.requestDisallowInterceptTouchEvent(false)
            } else {
                this.parent.requestDisallowInterceptTouchEvent(true)
            }
        } else if (disY > disX) {
            this.parent.requestDisallowInterceptTouchEvent(false)
        }
    }

    // The same rule on the vertical axis: a downward drag on the first page or an upward drag on
    // the last page lets the parent scroll. Mostly horizontal drags go to the parent.
    private fun interceptVertical(endY: Int, disX: Int, disY: Int) {
        if (viewPager2?.adapter == null) return
        val isFirst: Int = viewPager2!!.getCurrentItem()
        val length = viewPager2!!.adapter!!.itemCount
        if (disY > disX) {
            if (isFirst == 0 && endY - y > 0) {
                this.parent.requestDisallowInterceptTouchEvent(false)
            } else if (isFirst == length - 1 && endY - y < 0) {
                this.parent.requestDisallowInterceptTouchEvent(false)
            } else {
                this.parent.requestDisallowInterceptTouchEvent(true)
            }
        } else if (disX > disY) {
            this.parent.requestDisallowInterceptTouchEvent(false)
        }
    }

    // onInterceptTouchEvent relies on viewPager2, so the container has to be inflated with a
    // ViewPager2 as a direct child. Otherwise this throws IllegalStateException.
    override fun onFinishInflate() {
        super.onFinishInflate()
        // 遍历子View，判断是否存在ViewPager2
        for (i in 0 until this.childCount) {
            val view = getChildAt(i)
            if (view is ViewPager2) {
                viewPager2 = view
                break
            }
        }
        // 校验 ViewPager2
        if (null == viewPager2) {
            throw IllegalStateException("The root child of ViewPager2Container must contains a ViewPager2")
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // When input is disabled or the pager has at most one page, no request is sent to the
        // parent and the default interception applies.
        if (viewPager2!!.isUserInputEnabled) {
            if (viewPager2!!.adapter != null && viewPager2!!.adapter!!.itemCount <= 1) {
                return super.onInterceptTouchEvent(ev)
            }
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    x = ev.getX().toInt()
                    y = ev.getY().toInt()
                    this.parent.requestDisallowInterceptTouchEvent(!isIntercept)
                }

                MotionEvent.ACTION_MOVE -> {
                    val endX = ev.getX().toInt()
                    val endY = ev.getY().toInt()
                    val disX: Int = abs(endX - x)
                    val disY: Int = abs(endY - y)
                    if (viewPager2!!.orientation == ViewPager2.ORIENTATION_VERTICAL) interceptVertical(
                        endY,
                        disX,
                        disY
                    )
                    else if (viewPager2!!.orientation == ViewPager2.ORIENTATION_HORIZONTAL) interceptHorizontal(
                        endX,
                        disX,
                        disY
                    )
                }

                // Releasing on cancel or up hands control back to the parent for the next gesture.
                MotionEvent.ACTION_CANCEL -> this.parent.requestDisallowInterceptTouchEvent(false)
                MotionEvent.ACTION_UP -> this.parent.requestDisallowInterceptTouchEvent(false)
            }
            return super.onInterceptTouchEvent(ev)
        }
        return super.onInterceptTouchEvent(ev)
    }
}
