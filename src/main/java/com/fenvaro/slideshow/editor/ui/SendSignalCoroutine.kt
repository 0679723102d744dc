package com.fenvaro.slideshow.editor.ui

/**
 * Emits the [RefreshEvent.Signal] event to the refresh channel.
 */
internal suspend fun sendSignalCoroutine(viewModel: EditorViewModel) {
    // Like Flag, Signal carries no payload and is emitted unchanged.
    viewModel.refreshChannel.emit(RefreshEvent.Signal)
}
