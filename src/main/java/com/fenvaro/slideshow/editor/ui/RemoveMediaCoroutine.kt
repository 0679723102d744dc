package com.fenvaro.slideshow.editor.ui

import com.fenvaro.slideshow.editor.data.SimpleMedia
import app.editor3.EditorEngineHolder

/**
 * Removes a media item, finishes editing in the engine,
 * syncs the media state and notifies the caller.
 */
internal suspend fun removeMediaCoroutine(
    viewModel: EditorViewModel,
    media: SimpleMedia,
    callback: () -> Unit
) {
    // Remove from internal map and finish editing in the engine
    viewModel.componentMap.remove(media)
    EditorEngineHolder.finishEditing()

    // Short pause before syncing the state
    Thread.sleep(200)

    // The callback runs only after the sync, and MediaRemoved is emitted last, after both.
    viewModel.syncMediaState()
    callback()

    // Notify that the media was removed
    viewModel.seekChannel.emit(SeekEvent.MediaRemoved)
}
