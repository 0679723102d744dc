package com.fenvaro.media.matrix.editor_v2.data

import android.util.Size

/**
 * What the engine exports: the output file (its extension picks mp4, gif or jpeg), the output
 * size, the frame rate and the quality (bit rate).
 */
class CompositeParams(
    val output: String,
    val outSize: Size,
    val frameRate: Int = DEFAULT_FRAME_RATE,
    val quality: Int = 0
) {
    val compositePath: String get() = output
    val compositeSize: Size get() = outSize
    val compositeFrameRate: Int get() = frameRate

    companion object {
        const val DEFAULT_FRAME_RATE = 30
    }
}
