/*
 * Wraps a ViewPager2 and decides, on each move, whether its own parent may take the gesture.
 * onFinishInflate must find a ViewPager2 among the direct children first, so the later !! accesses
 * rely on it. onInterceptTouchEvent records the down point and sends each move to
 * handleVerticalMove or handleHorizontalMove, according to the pager's orientation. Those methods
 * let the parent intercept when the drag crosses the pager's axis or pushes past the first or last
 * page. Otherwise they block the parent. The container only changes the parent's disallow flag and
 * returns the default interception result, and it does nothing special when user input is disabled
 * or the adapter holds at most one page.
 */
package com.fenvaro.music.selector.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class ViewPager2Container : RelativeLayout {

    private var downX = 0
    private var downY = 0
    private var viewPager: ViewPager2? = null

    /**
     * Nothing in this class changes it, so ACTION_DOWN always lets the parent intercept at first.
     */
    private var allowParentIntercept = true

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Takes the first direct ViewPager2 child and throws at inflation if none is present.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is ViewPager2) {
                viewPager = child
                break
            }
        }
        if (viewPager == null) {
            throw IllegalStateException("The root child of ViewPager2Container must contains a ViewPager2")
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The handling below runs only when viewPager.isUserInputEnabled returns true; otherwise events get
        // default handling.
        if (viewPager!!.isUserInputEnabled) {
            // a single page needs no special handling
            if (viewPager?.adapter != null
                && viewPager?.adapter!!.itemCount <= 1
            ) {
                return super.onInterceptTouchEvent(ev)
            }
            when (ev.action) {
                ACTION_DOWN -> {
                    downX = ev.x.toInt()
                    downY = ev.y.toInt()
                    parent.requestDisallowInterceptTouchEvent(!allowParentIntercept)
                }
                ACTION_MOVE -> {
                    val endX = ev.x.toInt()
                    val endY = ev.y.toInt()
                    val disX = abs(endX - downX)
                    val disY = abs(endY - downY)
                    if (viewPager!!.orientation == ViewPager2.ORIENTATION_VERTICAL) {
                        handleVerticalMove(endY, disX, disY)
                    } else if (viewPager!!.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                        handleHorizontalMove(endX, disX, disY)
                    }
                }
                // Up and cancel give control back to the parent.
                ACTION_UP -> parent.requestDisallowInterceptTouchEvent(false)
                ACTION_CANCEL -> parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * For example, dragging down 40 px on page 0 lets the parent intercept. Dragging up on the
     * last page also lets the parent intercept, because the negated expression is false. Any other
     * vertical-dominant move blocks the parent, a horizontal-dominant move releases it, and equal
     * distances change nothing.
     */
    fun handleVerticalMove(endY: Int, disX: Int, disY: Int) {
        if (viewPager?.adapter == null) {
            return
        }
        val position = viewPager?.currentItem
        val count = viewPager?.adapter!!.itemCount
        if (disY > disX) {
            // the first item and slip down
            if (position != null && position == 0 && endY - downY > 0) {
                parent.requestDisallowInterceptTouchEvent(false)
            } else {
                parent.requestDisallowInterceptTouchEvent(
                    ((position != null && position == count - 1)
                            && endY - downY < 0).not()
                )
            }
        } else if (disX > disY) {
            parent.requestDisallowInterceptTouchEvent(false)
        }
    }

    /**
     * Mirrors handleVerticalMove along x: a right drag on the first page or a left drag on the
     * last page lets the parent intercept. Other horizontal drags block the parent, and
     * vertical-dominant drags release it.
     */
    fun handleHorizontalMove(endX: Int, disX: Int, disY: Int) {
        if (viewPager?.adapter == null) {
            return
        }
        if (disX > disY) {
            val position = viewPager?.currentItem
            val count = viewPager?.adapter!!.itemCount
            // the first item and slip right
            if (position != null && position == 0 && endX - downX > 0) {
                parent.requestDisallowInterceptTouchEvent(false)
            } else {
                parent.requestDisallowInterceptTouchEvent(
                    ((position != null && position == count - 1)
                            && endX - downX < 0).not()
                )
            }
        } else if (disY > disX) {
            parent.requestDisallowInterceptTouchEvent(false)
        }
    }
}
