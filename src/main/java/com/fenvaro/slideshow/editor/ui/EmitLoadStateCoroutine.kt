package com.fenvaro.slideshow.editor.ui

/** Tells the editor that loading must be shown again (a transition could not be added). */
internal suspend fun emitLoadStateCoroutine(viewModel: EditorViewModel) {
    viewModel.loadingChannel.emit(MediaLoadEvent.LoadState)
}
