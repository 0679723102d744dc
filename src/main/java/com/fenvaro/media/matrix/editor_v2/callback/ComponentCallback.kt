package com.fenvaro.media.matrix.editor_v2.callback

/**
 * Result of adding a component to the engine.
 */
interface ComponentCallback {
    fun onAddSuccess()

    fun onAddFailed() {}
}
