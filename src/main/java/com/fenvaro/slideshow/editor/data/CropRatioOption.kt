package com.fenvaro.slideshow.editor.data

/**
 * One crop aspect ratio in the crop panel. iconResId is -1 for options without an icon; a 0 in
 * ratioW or ratioH marks the free-form option. width and height are the tile size in dp.
 */
data class CropRatio(
    val iconResId: Int,
    val ratioW: Int,
    val ratioH: Int,
    val width: Float,
    val height: Float
)
