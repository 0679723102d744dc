/*
 * Shows an audio waveform strip as a horizontal RecyclerView whose scroll position stands for a
 * start time inside a longer track. setDurations must run first: it derives timePerPixel and fills
 * AudioAdapter with enough random-height bars for the track, while ScreenEdgeDecoration supplies
 * the left margin that getTimeLineProgress measures from. Scrolling flows through scrollListener,
 * which turns the position into a time and reports it, with drag start and stop, to
 * onProgressChangeListener; scrollToTime maps a time back to pixels.
 */
package com.fenvaro.slideshow.editor.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.DimenIds
import com.fenvaro.slideshow.editor.data.AudioData
import editor.ui2.AudioAdapter
import editor.ui2.ScreenEdgeDecoration
import editor.ui2.WaveDecoration
import kotlin.random.Random

class AudioLineSeekbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    /**
     * Stays 0 until setDurations, so every progress read before then is 0.
     */
    private var timePerPixel: Float = 0f
    private var currentPosition = 0
    private val audioDataList = mutableListOf<AudioData>()
    private val adapter = AudioAdapter()
    private val leftSpaceDecoration: ScreenEdgeDecoration =
        ScreenEdgeDecoration(context)
    private val timelineDecoration: WaveDecoration = WaveDecoration(context)
    private val layoutManager: LinearLayoutManager =
        LinearLayoutManager(context, HORIZONTAL, false)
    var onProgressChangeListener: OnProgressChangeListener? = null
    /**
     * Pixel width of one bar; the local itemWidth in setDurations is a different value, the whole
     * track width.
     */
    private var itemWidth  = resources.getDimension(DimenIds.audioWaveItemWidth).toInt()

    // Last applied clip and total durations, -1 until set.
    private var clipDuration = -1L
    private var totalDuration = -1L

    /**
     * Listening for slide shifts.
     */
    private val scrollListener: OnScrollListener = object : OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                // SETTLING is not reported, so a drag followed by a fling gives one start and one
                // stop.
                SCROLL_STATE_IDLE -> onProgressChangeListener?.onScrollStopped(this@AudioLineSeekbar)
                SCROLL_STATE_DRAGGING -> onProgressChangeListener?.onScrollStarted(this@AudioLineSeekbar)
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // A plain scrollBy leaves the state idle, so unsmoothed jumps from scrollToTime report
            // no progress; drags and smooth scrolls do.
            if (scrollState == SCROLL_STATE_IDLE) {
                return
            }
            val progress = getTimeLineProgress()
            currentPosition = (progress / timePerPixel).toInt()
            onProgressChangeListener?.onScrolled(this@AudioLineSeekbar, progress)
        }
    }


    init {
        addItemDecoration(leftSpaceDecoration)
        addItemDecoration(timelineDecoration)
        setLayoutManager(layoutManager)
        setAdapter(adapter)
        setHasFixedSize(true)
        addOnScrollListener(scrollListener)
    }

    /**
     * Set durations for clip.
     *
     * @param clipDuration Current clip duration.
     * @param totalDuration Total duration.
     */
    fun setDurations(
        clipDuration: Long,
        totalDuration: Long,
    ) {
        // A zero clip duration would divide by zero below, and unchanged durations would rebuild
        // the same bars.
        if (clipDuration == 0L ||(clipDuration == this.clipDuration && totalDuration == this.totalDuration)){
            return
        }
        this.clipDuration = clipDuration
        this.totalDuration = totalDuration
        // Example: total 20,000,000, clip 5,000,000 and contentWidth 800 give a 3200 px track and
        // timePerPixel 6250; 40 px bars make decorationTempo 80.
        val itemWidth = (totalDuration / clipDuration.toFloat()) * timelineDecoration.contentWidth
        timePerPixel = clipDuration.toFloat() / timelineDecoration.contentWidth
        val decorationTempo = itemWidth / this.itemWidth
        var size: Float = audioDataList.size.toFloat()
        // Bars are only appended, never removed, so heights already generated keep their values
        // across calls.
        if (audioDataList.size < decorationTempo) {
            while (size < decorationTempo) {
                audioDataList.add(AudioData((Random.nextInt(0, 100).toFloat()) / 100))
                size++
            }
            // With decorationTempo 80.5 the loop stops at 81, leaving overlapping 0.5 as the width
            // ratio; when nothing is appended the ratio is left as it was.
            val overlapping: Float = 1 - (size - decorationTempo)
            if (overlapping > 0) {
                adapter.setWidthRatio(overlapping)
            }
        }
        val data = arrayListOf<AudioData>()
        data.addAll(audioDataList.subList(0, decorationTempo.toInt()))
        adapter.submitList(data)
    }

    /**
     * Scroll to the position of the given time.
     *
     * @param timeUS  The time set for audio clipping.
     * @param smooth  Is smooth scrolling.
     */
    fun scrollToTime(timeUS: Long, smooth: Boolean = true) {
        scrollBy(-computeHorizontalScrollOffset(), 0)
        // Example: timeUS 2,000,000 at timePerPixel 6250 is a scroll of 320 px.
        val offset = (timeUS / timePerPixel) - computeHorizontalScrollOffset()
        if (smooth) {
            smoothScrollBy(offset.toInt(), 0)
        } else {
            scrollBy(offset.toInt(), 0)
        }
    }

    /**
     * Get the time at the current scroll position.
     */
    fun getTimeLineProgress(): Long {
        val shadowFirst: View? =
            findChildViewUnder(leftSpaceDecoration.margin.toFloat(), 0f)
        // With no child under the margin, as with an empty list, the progress is 0.
        return if (shadowFirst != null) {
            // Example: margin 100, a getChildAdapterPosition result of 3, itemWidth 40 and left 90 give 130 px of
            // scrolled width, which is then multiplied by timePerPixel.
            val len: Int = leftSpaceDecoration.margin +
                    getChildAdapterPosition(shadowFirst) * itemWidth - shadowFirst.left
            (timePerPixel * len).toLong()
        } else {
            0L
        }
    }

    /**
     * You need to set this listener when you use `AudioLineSeekBar` in order to respond to the event.
     */
    interface OnProgressChangeListener {
        fun onScrolled(seekBar: AudioLineSeekbar, progressUs: Long)
        fun onScrollStarted(seekBar: AudioLineSeekbar)
        fun onScrollStopped(seekBar: AudioLineSeekbar)
    }
}
