package com.fenvaro.slideshow.editor.ui

/**
 * Emits the [RefreshEvent.Flag] event to the refresh channel.
 */
internal suspend fun sendFlagCoroutine(viewModel: EditorViewModel) {
    // Flag carries no payload; every call emits the same instance.
    viewModel.refreshChannel.emit(RefreshEvent.Flag)
}
