/*
 * Fades the first and last edgeLength pixels of a RecyclerView's content to transparent along its
 * scroll axis. After the list and its children draw, draw paints a linear gradient through a
 * DST_IN paint, which keeps the pixels already drawn in proportion to the gradient's alpha. Each
 * edge can be switched off on its own, and an edge length of 0 or less turns off both. Each setter
 * redraws the view at once.
 */
package com.fenvaro.camera.makeup.cam.subfragments.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class FadingEdgeRecyclerView @kotlin.jvm.JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : RecyclerView(context, attrs, defStyle) {

    /**
     * DST_IN keeps the pixels already drawn, scaled by the source alpha, so the gradient acts as a
     * mask instead of adding colour.
     */
    private val fadePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    /**
     * Length in pixels of each faded band along the scroll axis; the default of 0 means nothing
     * fades until setEdgeLength is called.
     */
    private var edgeLength = 0f

    private var startFadeEnabled = true
    private var endFadeEnabled = true

    fun setEdgeLength(length: Int) {
        edgeLength = length.toFloat()
        invalidate()
    }

    fun setEndFadeEnable(enable: Boolean) {
        endFadeEnabled = enable
        invalidate()
    }

    fun setStartFadeEnable(enable: Boolean) {
        startFadeEnabled = enable
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        // Children are drawn first so the mask lands on top of them.
        super.draw(canvas)
        if (edgeLength <= 0f) return

        if (startFadeEnabled) drawStartFade(canvas)
        if (endFadeEnabled) drawEndFade(canvas)
    }

    private fun drawStartFade(canvas: Canvas) {
        // Alpha runs from 0 at the leading edge to full at edgeLength. With an edge length of 40,
        // a pixel 20 in is kept at about half opacity.
        fadePaint.shader = if (this.isVerticalLayout()) {
            LinearGradient(
                0f, 0f, 0f, edgeLength, 0, Color.WHITE, Shader.TileMode.CLAMP
            )
        } else {
            LinearGradient(
                0f, 0f, edgeLength, 0f, 0, Color.WHITE, Shader.TileMode.CLAMP
            )
        }

        if (this.isVerticalLayout()) {
            canvas.drawRect(0f, 0f, width.toFloat(), edgeLength, fadePaint)
        } else {
            canvas.drawRect(0f, 0f, edgeLength, height.toFloat(), fadePaint)
        }
    }

    private fun drawEndFade(canvas: Canvas) {
        // This gradient is the reverse of the start fade: full at height - edgeLength (or width -
        // edgeLength) and transparent at the far edge.
        fadePaint.shader = if (this.isVerticalLayout()) {
            LinearGradient(
                0f,
                height - edgeLength,
                0f,
                height.toFloat(),
                Color.WHITE,
                Color.TRANSPARENT,
                Shader.TileMode.CLAMP
            )
        } else {
            LinearGradient(
                width - edgeLength,
                0f,
                width.toFloat(),
                0f,
                Color.WHITE,
                Color.TRANSPARENT,
                Shader.TileMode.CLAMP
            )
        }

        if (this.isVerticalLayout()) {
            canvas.drawRect(
                0f,
                height - edgeLength,
                width.toFloat(),
                height.toFloat(),
                fadePaint
            )
        } else {
            canvas.drawRect(
                width - edgeLength,
                0f,
                width.toFloat(),
                height.toFloat(),
                fadePaint
            )
        }
    }

    // Without a layout manager the list is treated as vertical.
    private fun isVerticalLayout(): Boolean {
        return layoutManager?.canScrollVertically() ?: true
    }
}
