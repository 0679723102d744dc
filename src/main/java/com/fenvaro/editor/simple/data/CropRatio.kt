package com.fenvaro.editor.simple.data

/**
 * One crop ratio of the crop panel: its icon (-1 for none), its ratio ratioW:ratioH (0:0 for a free
 * crop), and the size in dp of its button in the ratio list.
 */
data class CropRatio(
    val iconResId: Int,
    val ratioW: Int,
    val ratioH: Int,
    val width: Float,
    val height: Float
)
