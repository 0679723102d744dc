/*
 * Horizontal waveform strip that works as a time seekbar. updateClip sizes a list of bars from a
 * clip length and a total length. While the strip scrolls, the time is read back from the bar that
 * sits under the start spacer. Time and pixels are linked through msPerPixel, which only
 * updateClip sets, so updateClip must run with a non-zero clip before scrollToTime or
 * getTimeLineProgress give meaningful values. Bar heights come from a random generator, not from
 * the audio, and scroll state and movement are reported to onProgressChangeListener.
 */
package com.fenvaro.template.editor.ui.simple.widget

import res.DimenRes
import random.RandomGenerator
import timeline.AudioLineAdapter
import timeline.OverlayDecoration
import timeline.StartSpacerDecoration

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenvaro.slideshow.editor.data.AudioData

class AudioLineSeekbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /**
     * Set only in updateClip as clipDuration divided by overlayWidth, so one overlay width always
     * spans one clip length.
     */
    private var msPerPixel: Float = 0f
    private var scrollOffset: Int = 0
    /**
     * This list only grows here and is never cleared. Bars generated for a longer total are reused
     * when a shorter total is set later.
     */
    private val amplitudes: MutableList<AudioData> = mutableListOf()
    private val adapter: AudioLineAdapter = AudioLineAdapter()
    private val startSpacer: StartSpacerDecoration
    private val overlay: OverlayDecoration
    private val layoutManager: LinearLayoutManager

    private var barSpacing: Int = 0

    /**
     * -1 means no clip has been applied yet, so the first updateClip call with a non-zero clip
     * always rebuilds.
     */
    private var lastClipDuration: Long = -1
    private var lastTotalDuration: Long = -1

    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    SCROLL_STATE_IDLE -> onProgressChangeListener?.onScrollIdle(this@AudioLineSeekbar)
                    SCROLL_STATE_DRAGGING -> onProgressChangeListener?.onScrollStarted(this@AudioLineSeekbar)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scrolls made while idle, such as a plain scrollBy from scrollToTime, do not
                // report progress. Only dragging and settling scrolls reach the listener.
                if (scrollState == SCROLL_STATE_IDLE) return
                val timeUs: Long = getTimeLineProgress()
                scrollOffset = (timeUs / msPerPixel).toInt()
                onProgressChangeListener?.onProgressChanged(this@AudioLineSeekbar, timeUs)
            }
        }

    init {
        startSpacer = StartSpacerDecoration(context)
        overlay = OverlayDecoration(context)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        barSpacing = resources.getDimension(DimenRes.audioBarSpacing).toInt()
        lastClipDuration = -1
        lastTotalDuration = -1

        addItemDecoration(startSpacer)
        addItemDecoration(overlay)

        setLayoutManager(layoutManager)

        setAdapter(adapter)
        setHasFixedSize(true)

        addOnScrollListener(scrollListener)
    }

    /**
     * Rebuilds only when the clip is non-zero and either length has changed. Example: total 10000,
     * clip 4000 and overlayWidth 300 give totalPixel 750 and msPerPixel of about 13.33. With
     * barSpacing 20 that is 37.5 bars, so the loop stops at i = 38.
     */
    fun updateClip(clipDuration: Long, totalDuration: Long) {
        if ((clipDuration != 0L) && (clipDuration != lastClipDuration ||
                    totalDuration != lastTotalDuration)
        ) {
            lastClipDuration = clipDuration
            lastTotalDuration = totalDuration
            val totalPixel: Float =
                totalDuration / clipDuration.toFloat() * overlay.overlayWidth
            msPerPixel = clipDuration.toFloat() / overlay.overlayWidth
            val totalNumber: Float = totalPixel / barSpacing
            if (amplitudes.size < totalNumber) {
                var i = amplitudes.size
                while (i.toFloat() < totalNumber) {
                    amplitudes.add(AudioData(RandomGenerator.Default.nextInt(0, 100) / 100f))
                    i++
                }

                // scale is the fraction of the last bar that fits; in the example it is 1 - (38 -
                // 37.5) = 0.5. It is only updated when the list had to grow.
                val scale: Float = 1 - (i.toFloat() - totalNumber)
                if (scale > 0F) {
                    adapter.scale = scale
                }
            }

            val datas: MutableList<AudioData> = mutableListOf()
            // The adapter gets a fresh list holding the first totalNumber.toInt() entries, which
            // is 37 in the example.
            datas.addAll(amplitudes.subList(0, totalNumber.toInt()))
            adapter.setItems(datas)
        }
    }

    fun scrollToTime(timeUS: Long, smooth: Boolean = true) {
        // Scrolls back to offset zero first, so the target offset is measured from the start of
        // the strip rather than from the current position.
        scrollBy(-computeHorizontalScrollOffset(), 0)
        val offset: Float = (timeUS / msPerPixel) - computeHorizontalScrollOffset()
        if (smooth)
            smoothScrollBy(offset.toInt(), 0)
        else
            scrollBy(offset.toInt(), 0)
    }


    fun getTimeLineProgress(): Long {
        // Finds the bar under the start spacer at y = 0. Its index times barSpacing, plus how far
        // it has slid left of the spacer, gives the scrolled distance in pixels. Example: spacer
        // 100, index 5, spacing 20 and left 90 give 110 px. If no child lies there, progress stays
        // 0.
        val firstView: View? = findChildViewUnder(startSpacer.startSpacing.toFloat(), 0f)
        var progress: Long = 0
        if (firstView != null) {
            val index: Int = getChildAdapterPosition(firstView)
            val distance: Int =
                startSpacer.startSpacing + index * barSpacing - firstView.left
            progress = (distance * msPerPixel).toLong()
        }
        return progress
    }

    var onProgressChangeListener: OnProgressChangeListener? = null

    interface OnProgressChangeListener {
        fun onScrollStarted(seekbar: AudioLineSeekbar)
        fun onProgressChanged(seekbar: AudioLineSeekbar, progress: Long)
        fun onScrollIdle(seekbar: AudioLineSeekbar)
    }

}
