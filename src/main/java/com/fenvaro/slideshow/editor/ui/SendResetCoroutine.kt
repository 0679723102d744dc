package com.fenvaro.slideshow.editor.ui

/**
 * Sends a reset signal to the export channel.
 */
internal suspend fun sendResetCoroutine(viewModel: EditorViewModel) {
    viewModel.exportChannel.emit(ExportEvent.Reset)
}
