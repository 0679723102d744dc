package com.fenvaro.slideshow.editor.ui

import android.net.Uri

/**
 * Sends a full [RefreshEvent.Source] event to the refresh channel.
 */
internal suspend fun sendSourceCoroutine(
    viewModel: EditorViewModel,
    path: String?,
    title: String?,
    description: String?,
    uri: Uri?
) {
    // title must not be null; a null title throws NullPointerException here.
    viewModel.refreshChannel.emit(RefreshEvent.Source(path, title!!, description, uri))
}
