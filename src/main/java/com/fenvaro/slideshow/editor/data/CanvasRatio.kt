package com.fenvaro.slideshow.editor.data

/**
 * One canvas aspect ratio offered by the ratio selector: ratioW:ratioH and the icon shown for it.
 */
data class CanvasRatio(
    val ratioW: Int,
    val ratioH: Int,
    val iconResId: Int
)
