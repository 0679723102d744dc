/*
 * A SurfaceView that shrinks its measured size to the width:height ratio given to setRatio, which
 * also triggers a new layout pass. A zero in either part of the ratio disables it.
 */
package com.fenvaro.media.matrix.editor_v2

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView

class CoSurfaceView : SurfaceView {

    var mRatioWidth: Int = 0
        private set
    var mRatioHeight: Int = 0
        private set

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setRatio(ratioW: Int, ratioH: Int) {
        if (ratioW < 0 || ratioH < 0) throw IllegalArgumentException("Size cannot be negative.")
        this.mRatioWidth = ratioW
        this.mRatioHeight = ratioH
        requestLayout()
    }

    /**
     * Keeps the full width when the ratio fits it, otherwise keeps the full height, using integer
     * division. A 1080x1920 space at 16:9 measures 1080x607, while 1080x1500 at 9:16 measures
     * 843x1500.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        if (mRatioWidth == 0 || mRatioHeight == 0) {
            setMeasuredDimension(width, height)
        } else if (width < height * mRatioWidth / mRatioHeight) {
            setMeasuredDimension(width, width * mRatioHeight / mRatioWidth)
        } else {
            setMeasuredDimension(height * mRatioWidth / mRatioHeight, height)
        }
    }

}
