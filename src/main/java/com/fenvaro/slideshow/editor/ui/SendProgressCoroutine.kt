package com.fenvaro.slideshow.editor.ui

/**
 * Emits a [RefreshEvent.Progress] to the refresh channel, translating
 * the progress percentage to a Float fraction.
 */
internal suspend fun sendProgressCoroutine(viewModel: EditorViewModel, progress: Int) {
    // 50 becomes 0.5F; values outside 0 to 100 are not clamped.
    viewModel.refreshChannel.emit(RefreshEvent.Progress(progress / 100F))
}
