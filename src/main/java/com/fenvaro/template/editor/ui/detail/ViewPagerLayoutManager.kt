/*
 * Extends LinearLayoutManager to act as a paged list with a snap helper and report page events to
 * one PageChangeListener. The scroll overrides record the latest delta, and ChildAttachListener
 * uses its sign to tell the listener whether a newly attached child came while moving forward.
 * When scrolling becomes idle, the snapped view's position is reported. onAttachedToWindow must run before any
 * attach callback, since it sets the lateinit RecyclerView and registers the listener.
 */
package com.fenvaro.template.editor.ui.detail

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper

class ViewPagerLayoutManager @JvmOverloads constructor(context: Context, orientation :Int = VERTICAL,reverseLayout: Boolean = false)
    :LinearLayoutManager(context,orientation, reverseLayout){

    private val snapHelper=PagerSnapHelper()
    private var pageListener: PageChangeListener? = null
    fun setPagerListener(pageListener: PageChangeListener) {
        this.pageListener = pageListener
    }

    private lateinit var mRecyclerView: RecyclerView
    private val childAttachListener=ChildAttachListener()
    /**
     * Holds the most recent delta, where zero or a positive value counts as forward. For example,
     * a delta of -12 makes the next attach report false.
     */
    private var scrollDelta = 0

    /**
     * The delta is stored before delegating, and the result of super is returned unchanged.
     */
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        scrollDelta = dx
        return super.scrollHorizontallyBy(dx, recycler, state)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        scrollDelta = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    /**
     * This is the only place mRecyclerView is assigned, and it also attaches the snap helper to
     * the same view.
     */
    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        snapHelper.attachToRecyclerView(view)
        mRecyclerView = view
        mRecyclerView.addOnChildAttachStateChangeListener(childAttachListener)
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // The listener gets this after super on every call, and nothing happens when no listener
        // is set.
        pageListener?.onPageScrollEnd()
    }

    override fun onScrollStateChanged(state: Int) {
        when (state) {
            // Only the idle state is handled, and nothing is reported when snapHelper.findSnapView returns
            // null.
            RecyclerView.SCROLL_STATE_IDLE -> snapHelper.findSnapView(this)?.let {
                val position = getPosition(it)
                pageListener?.apply {
                    // This return leaves onScrollStateChanged entirely, so no page is selected unless getChildCount() is 1.
                    if (getChildCount() != 1) return

                    // isButtom is true only for the last index. For example, with getItemCount() at 10,
                    // position 9 gives true.
                    onPageSelected(position, position == getItemCount() - 1)
                }
            }

        }

    }

    interface PageChangeListener {
        fun onPageSelected(position: Int, isButtom: Boolean)
        fun onPageScrollEnd()
        fun onPageAttachChanged(isAttach: Boolean, position: Int) {}
    }

    inner class ChildAttachListener :RecyclerView.OnChildAttachStateChangeListener{
        override fun onChildViewAttachedToWindow(view: View) {
            // The attached view's position comes from getPosition, and the direction comes from the last
            // stored delta.
            if (scrollDelta >= 0)
                pageListener?.onPageAttachChanged(true, getPosition(view))
            else
                pageListener?.onPageAttachChanged(false, getPosition(view))
        }

        /**
         * Detach events are ignored.
         */
        override fun onChildViewDetachedFromWindow(view: View) {

        }
    }
}
