/*
 * Draws a dark rounded track with a white rounded thumb, a quarter of the view's width, that
 * slides across it. Progress is set directly through setProgress or, after attachToRecyclerView,
 * by a scroll listener. That listener turns a RecyclerView's horizontal scroll offset into a
 * fraction of its scrollable range.
 */
package com.fenvaro.music.selector.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ProgressIndicator : View {

    private var progress = 0f

    private val trackPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.style = Paint.Style.FILL
        strokeWidth = 6.0f
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        color = Color.parseColor("#242424")
    }

    private val progressPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.style = Paint.Style.FILL
        strokeWidth = 6.0f
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        color = Color.WHITE
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Total content width minus the visible width is the largest offset, so offset / range
            // runs from 0 at the start to 1 at the end.
            val scrollRange =
                recyclerView.computeHorizontalScrollRange() - recyclerView.width
            val scrollOffset = recyclerView.computeHorizontalScrollOffset()
            val currentPosition = scrollOffset.toFloat() / scrollRange.toFloat()
            setProgress(currentPosition)
        }
    }

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRoundRect(
            0.0f, 0.0f,
            width.toFloat(),
            height.toFloat(), 4.0f, 4.0f, trackPaint
        )
        // The thumb is width / 4 wide and moves by progress × 0.75 × width, so at progress 1 its
        // right edge meets the view's right edge. For example, a 400 px view at 0.5 draws the
        // thumb from 150 to 250.
        val startLeft = width / 4.0f
        val offset = progress * 0.75f * width
        canvas.drawRoundRect(
            offset,
            0.0f,
            startLeft + offset,
            height.toFloat(),
            4.0f,
            4.0f,
            progressPaint
        )
    }

    /**
     * Values above 1 are capped at 1; values below 0 are stored unchanged.
     */
    fun setProgress(progress: Float) {
        this.progress = progress
        if (this.progress > 1.0f) {
            this.progress = 1.0f
        }
        invalidate()
    }
}
