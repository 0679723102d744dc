/*
 * Keeps a fast-scroll bar in step with a RecyclerView. List scroll states show the bar, touches on
 * its thumb jump the list to a proportional position, and a delayed hide slides the bar off
 * screen. The scrolling and dragging flags are shared between the scroll listener, the touch
 * listener and the delayed hide, which acts only when both are false. Nothing is wired until
 * attach is called. Each pending hide is cleared from the single main-thread handler before a new
 * one is posted, so at most one hide is queued at a time.
 */
package app.gallery.scroll

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import fenvaro.gallery.widgets.media.MediaLayoutManager
import fenvaro.gallery.widgets.widgets.FastScrollBar
import events.ScrollEvent
import events.StickerKind
import org.greenrobot.eventbus.EventBus
import utils.LayoutUtils

/**
 * FastScrollController - Handles fast scroll bar and scroll events
 */
class FastScrollController(
    private val scrollBar: FastScrollBar,
    private val recyclerView: RecyclerView,
    private val lifecycle: Lifecycle,
    private val callback: ScrollCallback
) {

    /**
     * Host hooks. The two position callbacks fire when the list settles or the thumb is released,
     * and onScrolledFromTop also fires during a downward drag; canShowScrollBar decides whether
     * the bar is shown on touch-down.
     */
    interface ScrollCallback {
        fun onScrolledToTop()
        fun onScrolledFromTop()
        fun canShowScrollBar(): Boolean
    }

    /**
     * Main-looper handler that holds only the delayed hide runnables; removing all of its
     * callbacks is how a queued hide is cancelled.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Target position from the previous ACTION_MOVE. It is -1 until the first move, so the first
     * move never scrolls the list.
     */
    private var lastPosition = -1
    private var scrolling = false
    private var dragging = false
    /**
     * Snapshot taken on ACTION_DOWN: the finger's raw Y and two values read from the layout
     * manager, which later moves are measured from.
     */
    private var startRawY = 0f
    private var startFirstItem = 0
    private var startScrollOffset = 0
    var threshold = 0

    fun attach() {
        // 滑动监听器
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // On idle, the hide is scheduled one second out unless the thumb is still held.
                // The callback then reports whether the first visible item is index 0.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 停止滑动
                    scrolling = false
                    if (!dragging) {
                        handler.removeCallbacksAndMessages(null)
                        handler.postDelayed({ hideAfterDelay() }, 1000)
                    }
                    // 回调UI更新
                    val layoutManager = recyclerView.layoutManager
                    // Only linear layout managers report top state; any other manager skips the
                    // callbacks. An empty list gives -1 from findFirstVisibleItemPosition, which
                    // counts as at top.
                    if (layoutManager is LinearLayoutManager) {
                        if (layoutManager.findFirstVisibleItemPosition() > 0) {
                            callback.onScrolledFromTop()
                        } else {
                            callback.onScrolledToTop()
                        }
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) { // 开始滑动
                    scrolling = true
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                        val adapter = this@FastScrollController.recyclerView.adapter
                        // The bar is shown only when the content overflows, meaning an item lies
                        // before or after the visible range; adapter!! throws if the list has no
                        // adapter. Resetting translationX undoes a partly run hide animation.
                        if (lastVisibleItemPosition < adapter!!.itemCount - 1 || firstVisibleItemPosition > 0) {
                            if (scrollBar.visibility != View.VISIBLE) {
                                scrollBar.visibility = View.VISIBLE
                            }
                            scrollBar.translationX = 0F
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Lets the bar move its thumb to match each scroll step.
                scrollBar.onListScrolled()
            }
        })

        // 拖拽监听器
        scrollBar.scrollbar.setOnTouchListener(
            object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent?): Boolean {
                    // The cast throws if the list uses any other layout manager, so thumb touches
                    // require MediaLayoutManager.
                    val layoutManager = recyclerView.layoutManager as MediaLayoutManager
                    if (event != null) {
                        when (event.actionMasked) {
                            MotionEvent.ACTION_DOWN -> {
                                // Cancels a queued hide so the bar stays up while the thumb is
                                // held; the two events tell other subscribers that a drag has
                                // begun.
                                handler.removeCallbacksAndMessages(null)
                                EventBus.getDefault().post(ScrollEvent())
                                if (callback.canShowScrollBar()) {
                                    scrollBar.show()
                                }
                                EventBus.getDefault().post(StickerKind(false))
                                dragging = true
                                startRawY = event.rawY
                                // startScrollOffset is i2() minus o3() at touch-down; f2() is
                                // stored for moves that are not below the start point.
                                startScrollOffset = layoutManager.i2() - layoutManager.o3()
                                startFirstItem = layoutManager.f2()
                            }

                            MotionEvent.ACTION_MOVE -> {
                                dragging = true
                                // 按拖动距离占滑块高度的比例换算目标位置
                                val percentage = (event.rawY - startRawY) / scrollBar.height
                                val adapter = recyclerView.adapter
                                var position = (adapter!!.itemCount * percentage).toInt()
                                val n = if (position > 0) startScrollOffset else startFirstItem
                                position += n
                                if (position < 0) {
                                    position = 0
                                }
                                // The position > 0 guard keeps an empty list at 0 instead of -1.
                                if (position >= adapter.itemCount && position > 0) {
                                    position = adapter.itemCount - 1
                                }
                                // The list scrolls only when the target differs from the previous
                                // move, and onScrolledFromTop fires only when moving further down
                                // and away from item 0. A first or repeated target instead resumes
                                // Glide image requests.
                                if (lastPosition >= 0 && lastPosition != position) {
                                    recyclerView.scrollToPosition(position)
                                    Math.abs(position - lastPosition)
                                    threshold
                                    if (position != 0 && lastPosition < position) {
                                        callback.onScrolledFromTop()
                                    }
                                } else {
                                    Glide.with(v.context).resumeRequests()
                                }
                                lastPosition = position
                            }

                            else -> {
                                // Up, cancel and any other action end the drag: the bar is told of
                                // the release, the hide is rescheduled one second out, and the top
                                // callback fires if item 0 is the first visible item.
                                dragging = false
                                scrollBar.onDragReleased()
                                EventBus.getDefault().post(StickerKind(true))
                                handler.removeCallbacksAndMessages(null)
                                handler.postDelayed({ hideAfterDelay() }, 1000)
                                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                                    callback.onScrolledToTop()
                                }
                            }
                        }
                        // Each non-null event is consumed, so the list underneath never receives
                        // thumb touches.
                        return true
                    }
                    return false
                }
            }
        )
    }

    /**
     * Runs one second after idle or release; a scroll or drag that starts within that window keeps
     * the bar up.
     */
    private fun hideAfterDelay() {
        if (!dragging && !scrolling) {
            animateHide()
        }
    }

    private fun animateHide() {
        // When the host is not resumed, the bar is hidden at once without animation.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            scrollBar.visibility = View.GONE
            return
        }
        val width = scrollBar.width
        var targetX = width.toFloat()
        val context = scrollBar.context
        if (context != null) {
            // In right-to-left layouts the bar slides off to the left, so the target is negated;
            // for example, a width of 40 gives -40.
            val direction = if (LayoutUtils.isRtl(context)) -1 else 1
            targetX = (width * direction).toFloat()
        }
        val hideAnimator = ValueAnimator.ofFloat(0f, targetX)
        hideAnimator.addUpdateListener { animation ->
            if (scrolling) return@addUpdateListener
            val translationX = animation.animatedValue as Float
            scrollBar.translationX = translationX
            // On the last frame the bar is hidden and its translation is reset, so the next show
            // starts in place.
            if (translationX == targetX) {
                scrollBar.visibility = View.GONE
                scrollBar.translationX = 0f
            }
        }
        hideAnimator.duration = 500
        hideAnimator.start()
    }
}
