/*
 * Extends LinearLayoutManager to act as a paged list with a snap helper and report page events to
 * one PageChangeListener. The scroll overrides record the latest delta, and ChildAttachListener
 * uses its sign to tell the listener whether a newly attached child came while moving forward.
 * When scrolling becomes idle, the snapped view's position is reported. M0 must run before any
 * attach callback, since it sets the lateinit RecyclerView and registers the listener.
 */
package com.fenvaro.template.editor.ui.detail

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.v_2

class ViewPagerLayoutManager @JvmOverloads constructor(context: Context, orientation :Int = VERTICAL,reverseLayout: Boolean = false)
    :LinearLayoutManager(context,orientation, reverseLayout){

    private val snapHelper=v_2()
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
    override fun C1(dx: Int, recycler: RecyclerView.x_2?, state: RecyclerView.B_2?): Int {
        scrollDelta = dx
        return super.C1(dx, recycler, state)
    }

    override fun E1(dy: Int, recycler: RecyclerView.x_2?, state: RecyclerView.B_2?): Int {
        scrollDelta = dy
        return super.E1(dy, recycler, state)
    }

    /**
     * This is the only place mRecyclerView is assigned, and it also attaches the snap helper to
     * the same view.
     */
    override fun M0(view: RecyclerView) {
        super.M0(view)
        snapHelper.b(view)
        mRecyclerView = view
        mRecyclerView.v(childAttachListener)
    }

    override fun e1(state: RecyclerView.B_2?) {
        super.e1(state)
        // The listener gets this after super on every call, and nothing happens when no listener
        // is set.
        pageListener?.onPageScrollEnd()
    }

    override fun k1(state: Int) {
        when (state) {
            // Only the idle state is handled, and nothing is reported when snapHelper.h returns
            // null.
            RecyclerView.SCROLL_STATE_IDLE -> snapHelper.h(this)?.let {
                val position = m0(it)
                pageListener?.apply {
                    // This return leaves k1 entirely, so no page is selected unless P() is 1.
                    if (P() != 1) return

                    // isButtom is true only for the last index. For example, with f() at 10,
                    // position 9 gives true.
                    onPageSelected(position, position == f() - 1)
                }
            }

        }

    }

    interface PageChangeListener {
        fun onPageSelected(position: Int, isButtom: Boolean)
        fun onPageScrollEnd()
        fun onPageAttachChanged(isAttach: Boolean, position: Int) {}
    }

    inner class ChildAttachListener :RecyclerView.s_2{
        override fun b(view: View) {
            // The attached view's position comes from m0, and the direction comes from the last
            // stored delta.
            if (scrollDelta >= 0)
                pageListener?.onPageAttachChanged(true, m0(view))
            else
                pageListener?.onPageAttachChanged(false, m0(view))
        }

        /**
         * Detach events are ignored.
         */
        override fun d(view: View) {

        }
    }
}
