/*
 * History record of a crop rectangle and an optional fixed ratio.
 */
package com.fenvaro.editor.simple.history.action

import android.graphics.RectF

data class Crop(
    val rectF: RectF,
    val fixRatio: Boolean,
    val ratioW: Int,
    val ratioH: Int
)
