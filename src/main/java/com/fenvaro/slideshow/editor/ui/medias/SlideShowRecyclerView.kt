/*
 * Shows the selected SimpleMedia items in a horizontal RecyclerView and turns touches into
 * callbacks on an OnClickEventListener. setData must run before any touch or refresh. It stores
 * the list, builds the MediaAdapter, whose click lambda goes through dispatchItemClick, and adds a
 * TransitionDecoration over the same list. onTouchEvent checks each press against the items'
 * clickRectF areas and reports a short press as onMediaTapped; larger horizontal drags go on to
 * normal scrolling.
 */
package com.fenvaro.slideshow.editor.ui.medias

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import utils.DimensionUtils
import com.fenvaro.slideshow.editor.data.SimpleMedia
import kotlin.math.abs
import slideshow.transition.SpacingItemDecoration
import slideshow.transition.TransitionDecoration

class SlideShowRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
    ) : RecyclerView(context, attrs) {

        private var onClickEventListener: OnClickEventListener? = null
        /**
         * Set only by setData; a touch before that makes findMediaAt read this unset lateinit
         * property and throw.
         */
        private lateinit var selectMedias: List<SimpleMedia>
        private lateinit var mediasAdapter: MediaAdapter
        private var selectionDecoration: TransitionDecoration? =null
        /**
         * Media under the finger at ACTION_DOWN; while it is null, the gesture is left entirely to
         * RecyclerView.
         */
        private var pressedMedia: SimpleMedia? = null
        private var downX = 0f
        private var currentX = 0f
        /**
         * Measured in pixels, because it is compared with differences of MotionEvent x values.
         */
        private val touchSlop = 20

        init {
            layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
            setHasFixedSize(true)
            addItemDecoration(SpacingItemDecoration(DimensionUtils.dpToPx(context, 8)))
        }

        /**
         * Returns the first media in list order whose clickRectF holds the point, so where areas
         * overlap the earlier item wins.
         */
        private fun findMediaAt(x: Float, y: Float): SimpleMedia? {
            for (media in selectMedias) {
                if (media.clickRectF.contains(x, y)) {
                    return media
                }
            }
            return null
        }

        /**
         * Decorations are invalidated along with the adapter because they were built from the same
         * media list.
         */
        fun refreshAdapter() {
            mediasAdapter.notifyDataSetChanged()
            invalidateItemDecorations()
        }

        private fun notifyMediaTapped(media: SimpleMedia) {
            onClickEventListener?.onMediaTapped(media)
        }

        /**
         * Tapping the position equal to current, for example 2 with current 2, gives
         * onItemReselected(2, view); any other index gives onItemSelected.
         */
        private fun dispatchItemClick(index: Int, current: Int, view: View) {
            if (index == current) onClickEventListener?.onItemReselected(index, view)
            else onClickEventListener?.onItemSelected(index)
        }

        // A touch that starts on a media's click area is consumed here and reported as a tap
        // unless the finger moves horizontally by touchSlop or more.
        override fun onTouchEvent(e: MotionEvent?): Boolean {
            when (e?.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Returning true without calling super claims the gesture, so the later moves
                    // and the up come here.
                    pressedMedia = findMediaAt(e.x, e.y)
                    if (pressedMedia != null) {
                        downX = e.x
                        currentX = e.x
                        return true
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    if (pressedMedia != null) {
                        currentX = e!!.x
                        // Example: with a down at x=100, a move to 115 (15 px) is swallowed, while
                        // a move to 121 (21 px) goes to super so the list can scroll.
                        if (abs(currentX - downX) >= touchSlop) return super.onTouchEvent(e)
                        else return true
                    }
                }

                MotionEvent.ACTION_UP -> {
                    pressedMedia?.let {
                        // Uses the last move position, so a drag that passed the slop and came
                        // back within 20 px still counts as a tap.
                        if (abs(currentX - downX) < touchSlop) {
                            notifyMediaTapped(it)
                        }
                    }
                    currentX = 0f
                    downX = 0f
                }

                MotionEvent.ACTION_CANCEL -> {
                    pressedMedia = null
                }
            }

            return super.onTouchEvent(e)
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setData(selectMedias: List<SimpleMedia>) {
            this.selectMedias = selectMedias
            mediasAdapter = MediaAdapter(
                selectMedias,
                { index, current, view ->
                    dispatchItemClick(index, current, view)
                }, )

            selectionDecoration = TransitionDecoration(selectMedias)
            addItemDecoration(selectionDecoration!!)
            adapter = mediasAdapter
            mediasAdapter.notifyDataSetChanged()
            invalidateItemDecorations()
        }

        fun setOnClickEventListener(onClickEventListener: OnClickEventListener) {
            this.onClickEventListener = onClickEventListener
        }

        interface OnClickEventListener {
            fun onItemReselected(position: Int, view: View)
            fun onItemSelected(position: Int)
            fun onMediaTapped(media: SimpleMedia)
        }
}
