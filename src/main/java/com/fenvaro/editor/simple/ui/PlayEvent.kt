package com.fenvaro.editor.simple.ui

/**
 * What the engine's playback just did.
 */
sealed class PlayEvent {
    object Started : PlayEvent()
    object Paused : PlayEvent()
    object Completed : PlayEvent()
    object Stopped : PlayEvent()
}
