/*
 * Waveform seekbar that also marks playback progress. updateClip regenerates the bar list from the
 * clip and total lengths, and scrolling converts the bar under the edge spacer back to a time.
 * setOverlayProgress moves the progress decoration and flags the bars it covers as selected.
 * Selection lives on the AudioData items in amplitudes, the list passed to the adapter, and each
 * change is pushed with notifyItemChanged or notifyDataSetChanged. msPerPixel is only set by
 * updateClip, so that call has to come before any time conversion means anything.
 */
package com.fenvaro.template.editor.widget

import com.fenvaro.template.editor.ui.simple.widget.OnProgressChangeListener
import random.RandomGenerator
import app.bravevel.ui.AudioListAdapter
import app.bravevel.ui.EdgeSpacingDecoration
import app.bravevel.ui.ProgressDecoration

import res.DimenRes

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

    private var msPerPixel: Float = 0f
    private var scrollOffset: Int = 0
    private val amplitudes: MutableList<AudioData> = mutableListOf()
    private val adapter: AudioListAdapter = AudioListAdapter()
    private val startSpacer: EdgeSpacingDecoration
    private val overlay: ProgressDecoration
    private val layoutManager: LinearLayoutManager

    /**
     * Pixel width of one bar, read from the audioLineWidth dimension. It is a Float, so bar
     * positions keep fractional pixels.
     */
    private var barSpacing: Float = 0F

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
                // Idle-state scrolls, such as the scrollBy branch of scrollToTime, skip the
                // listener. Dragging and settling scrolls report the time.
                if (scrollState == SCROLL_STATE_IDLE) return
                val timeUs: Long = getTimeLineProgress()
                scrollOffset = (timeUs / msPerPixel).toInt()
                onProgressChangeListener?.onProgressChanged(this@AudioLineSeekbar, timeUs)
            }
        }

    init {
        startSpacer = EdgeSpacingDecoration(context)
        overlay = ProgressDecoration(context)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        barSpacing = resources.getDimension(DimenRes.audioLineWidth)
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
     * Resets every flag, then refreshes the whole list with a single notify.
     */
    fun clearSelection() {
        for (data in amplitudes) {
            data.isSelect = false
        }

        adapter.notifyDataSetChanged()

    }

    /**
     * Each accepted call clears and refills amplitudes, so selection flags are lost and heights
     * are redrawn. Example: total 9000, clip 3000 and markerX 200 give totalPixel 600 and
     * msPerPixel 15. With barSpacing 16 that is 37.5 bars, and the loop ends at i = 38.
     */
    fun updateClip(clipDuration: Long, totalDuration: Long) {
        if ((clipDuration != 0L) && (clipDuration != lastClipDuration ||
                    totalDuration != lastTotalDuration)
        ) {
            lastClipDuration = clipDuration
            lastTotalDuration = totalDuration
            val totalPixel: Float =
                totalDuration / clipDuration.toFloat() * overlay.markerX
            msPerPixel = clipDuration.toFloat() / overlay.markerX
            val totalNumber: Float = totalPixel / barSpacing
            amplitudes.clear()
            var i = 0
            while (i.toFloat() < totalNumber) {
                amplitudes.add(AudioData(RandomGenerator.Default.nextInt(0, 100) / 100f))
                i++
            }


            // The fraction of the last bar that fits: 0.5 in the example, and 1 when totalNumber
            // is whole. All i bars, including the partial one, go to the adapter.
            val scale: Float = 1 - (i.toFloat() - totalNumber)
            if (scale > 0F) {
                adapter.scale = scale

            }

            adapter.setItems(amplitudes)
        }
    }

    /**
     * Scrolls relative to the current position, so the time's offset is added to wherever the
     * strip already is.
     */
    fun scrollToTime(timeUS: Long, smooth: Boolean) {
        val offset = timeUS / msPerPixel
        if (smooth)
            smoothScrollBy(offset.toInt(), 0)
        else
            scrollBy(offset.toInt(), 0)
    }


    fun getTimeLineProgress(): Long {
        // Takes the bar under the edge spacer at y = 0, then multiplies index times barSpacing,
        // plus its shift left of the spacer, by msPerPixel. Example: spacer 50, index 10, spacing
        // 8 and left 40 give 90 px, or 1350 at 15 per pixel. Returns 0 when no child is found.
        val firstView: View? = findChildViewUnder(startSpacer.edgeSpacing, 0f)
        var progress: Long = 0
        if (firstView != null) {
            val index: Int = getChildAdapterPosition(firstView)
            val distance: Float =
                startSpacer.edgeSpacing + index * barSpacing - firstView.left
            progress = (distance * msPerPixel).toLong()
        }
        return progress
    }

    var onProgressChangeListener: OnProgressChangeListener? = null

    /**
     * Bars from the edge spacer up to the spacer plus coveredWidth become selected, and bars
     * before the start are cleared. The end index is exclusive, and bars from it onward keep their
     * flag. If either end has no child under it, only the decoration's progress changes.
     */
    fun setOverlayProgress(progress: Float) {
        overlay.progress = progress

        var startIndex = -1
        var endIndex = -1

        val startView = findChildViewUnder(startSpacer.edgeSpacing, 0f)
        if (startView != null) {
            startIndex = getChildAdapterPosition(startView)
        }

        val endView = findChildViewUnder(overlay.coveredWidth + startSpacer.edgeSpacing, 0f)
        if (endView != null) {
            endIndex = getChildAdapterPosition(endView)
        }

        if (startIndex >= 0 && endIndex >= 0) {
            // 1. 重置滑出覆盖范围的 items 状态为未选中
            for (i in 0 until startIndex) {
                if (i < amplitudes.size && amplitudes[i].isSelect) {
                    amplitudes[i].isSelect = false
                    adapter.notifyItemChanged(i)
                }
            }

            // 2. 仅更新当前覆盖范围内的 items（未被选中则更新）
            for (i in startIndex until endIndex) {
                if (i < amplitudes.size && !amplitudes[i].isSelect) {
                    amplitudes[i].isSelect = true
                    adapter.notifyItemChanged(i)
                }
            }
        }
    }

}
