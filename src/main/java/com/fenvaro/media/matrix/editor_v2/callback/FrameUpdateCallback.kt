package com.fenvaro.media.matrix.editor_v2.callback

/**
 * Called after the engine has drawn a new frame.
 */
interface FrameUpdateCallback {
    fun onFrameUpdate()
}
