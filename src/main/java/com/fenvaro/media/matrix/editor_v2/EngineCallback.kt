package com.fenvaro.media.matrix.editor_v2

/**
 * Receives the native engine's messages: msgType is the ordinal of a CallbackMessage (frame
 * update, playing start/pause/complete, composite start/progress/complete/error/cancel) and
 * floatArg carries the composite progress.
 */
interface EngineCallback {
    fun onCallback(msgType: Int, floatArg: Float)
}
