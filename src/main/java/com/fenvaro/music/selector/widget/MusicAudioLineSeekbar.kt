/*
 * Shows a horizontal row of bars in a RecyclerView and marks the ones to the left of a playback
 * position as selected. setData only stores the duration, and each layout pass calls populateItems
 * with it. populateItems builds one random-level item per item width, or reuses the list cached in
 * AnalyticsTracker.cachedAudioData() when that list is not empty. Because of that cache, the bars
 * stay the same across relayouts. setProgress maps a 0..1 fraction to the bar under that x
 * position and toggles isSelect on the items around it.
 */
package com.fenvaro.music.selector.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.music.selector.R
import com.fenvaro.music.selector.data.MusicAudioData
import com.fenvaro.music.selector.ui.online.FixCrashLinearLayoutManager
import tracker.AnalyticsTracker
import adapter.AudioLineAdapter
import kotlin.random.Random

/**
 * 音乐音轨进度条
 */
class MusicAudioLineSeekbar : RecyclerView {

    private val audioItems = mutableListOf<MusicAudioData>()
    private val lineAdapter = AudioLineAdapter()
    private val linearLayoutManager: FixCrashLinearLayoutManager
    private var itemWidth: Float = resources.getDimension(R.dimen.audio_line_item_width)
    /**
     * Stays -1 until setData is called; onLayout passes it through as is.
     */
    private var duration = -1L
    private var msPerPixel = 0f
    private var loadedDuration = -1L
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        linearLayoutManager = FixCrashLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        layoutManager = linearLayoutManager
        adapter = lineAdapter
        setHasFixedSize(true)
    }

    /**
     * Worked example: a view 1000 px wide with a 30 px item width gives 33.33, so the loop adds 34
     * items and the ratio is 1 - (34 - 33.33) = 0.33. An exact fit (900 / 30) leaves the ratio at
     * 1.
     */
    fun populateItems(duration: Long) {
        if (AnalyticsTracker.cachedAudioData().isEmpty()) {
            loadedDuration = duration
            msPerPixel = duration.toFloat() / width
            // This local shadows the view's width and holds the number of items that fit, as a
            // fraction.
            val width = width / itemWidth
            audioItems.clear()
            var i = 0
            while (i < width) {
                audioItems.add(MusicAudioData(Random.nextInt(0, 100) / 100.0f))
                i++
            }
            // fraction of the last item that still fits into the view
            val surplusAudioItemCount = 1 - (i - width)
            if (surplusAudioItemCount > 0) {
                lineAdapter.setLastItemRatio(surplusAudioItemCount)
            }
            AnalyticsTracker.cachedAudioData().apply {
                clear()
                addAll(audioItems)
            }
            lineAdapter.setItems(audioItems)
        } else {
            audioItems.clear()
            audioItems.addAll(AnalyticsTracker.cachedAudioData())
            lineAdapter.setItems(audioItems)
        }
    }

    /**
     * populateItems runs on every layout pass, not only when the size changes.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        populateItems(duration)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(duration: Long) {
        // Only stores the value; it does not request a layout or refresh the items.
        if (duration == this.duration) return
        this.duration = duration
    }

    /**
     * Offsets x by one item width and probes the vertical middle; with no child under that point
     * nothing changes. For example, a 1000 px view at progress 0.5 probes x = 530.
     */
    fun setProgress(progress: Float) {
        val x = (progress * width) + itemWidth
        val view = findChildViewUnder(x, height / 2.0f) ?: return
        // The item found here keeps its state; only the items before it are selected and those
        // after it cleared.
        val firstVisibleItemPosition = getChildAdapterPosition(view)
        for (i in 0 until firstVisibleItemPosition) {
            // The size check keeps the loops within audioItems when the adapter count differs from
            // it.
            if (i < audioItems.size && !audioItems[i].isSelect) {
                audioItems[i].isSelect = true
                lineAdapter.notifyItemChanged(i)
            }
        }
        for (i in (firstVisibleItemPosition + 1) until lineAdapter.itemCount) {
            if (i < audioItems.size && audioItems[i].isSelect) {
                audioItems[i].isSelect = false
                lineAdapter.notifyItemChanged(i)
            }
        }
    }
}
