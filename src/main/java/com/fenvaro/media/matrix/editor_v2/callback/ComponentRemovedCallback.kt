package com.fenvaro.media.matrix.editor_v2.callback

/**
 * Called once a component has left the engine.
 */
interface ComponentRemovedCallback {
    fun onRemoved()
}
