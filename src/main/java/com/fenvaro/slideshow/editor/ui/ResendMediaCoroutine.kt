package com.fenvaro.slideshow.editor.ui

import com.fenvaro.slideshow.editor.data.SimpleMedia

/**
 * Emits the transition update for a media item at the given index.
 */
internal suspend fun resendMediaCoroutine(viewModel: EditorViewModel, media: SimpleMedia, index: Int) {
    // This is the same event TransitionAddCallback emits after a successful add.
    viewModel.effectChannel.emit(EffectEvent.TransitionUpdated(media, index))
}
