package com.fenvaro.media.matrix.editor_v2.callback

/**
 * Playback state changes of the engine.
 */
interface PlayingCallback {
    fun onPlayStart() {}

    fun onPlayPaused() {}

    fun onPlayCompleted() {}
}
