package com.fenvaro.media.matrix.editor_v2.callback

/**
 * Progress of an export. progress is a whole percent, 0..100.
 */
interface CompositeCallback {
    fun onCompositeStart() {}

    fun onCompositeProgress(progress: Int) {}

    fun onCompositeCompleted() {}

    fun onCompositeError(message: String) {}

    fun onCompositeCancel() {}
}
