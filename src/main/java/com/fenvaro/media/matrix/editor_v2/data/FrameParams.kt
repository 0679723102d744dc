package com.fenvaro.media.matrix.editor_v2.data

import android.graphics.RectF

/**
 * Kotlin mirror of a clip's frame placement: scale, translation and the normalised crop.
 */
class FrameParams(
    var scale: Float = 1f,
    var translateX: Float = 0f,
    var translateY: Float = 0f,
    var crop: RectF = RectF(0f, 0f, 1f, 1f)
)
