/*
 * crop defaults to the 0..1 rectangle, and ratioW and ratioH accompany fixRatio.
 */
package com.fenvaro.editor.simple.data

import android.graphics.RectF

data class CanvasModel(
    var crop: RectF = RectF(0F, 0F, 1F, 1F),
    var fixRatio: Boolean = false,
    var ratioW: Int = 0,
    var ratioH: Int = 0
)
