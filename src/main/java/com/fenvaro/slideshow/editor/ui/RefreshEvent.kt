package com.fenvaro.slideshow.editor.ui

import android.net.Uri

/** Progress and result of saving an export. */
interface RefreshEvent {
    object Flag : RefreshEvent

    object Signal : RefreshEvent

    /** progress runs from 0 to 1. */
    class Progress(val progress: Float) : RefreshEvent

    /** The saved file and its media-store entry. */
    class Source(val path: String?, val title: String, val description: String?, val uri: Uri?) : RefreshEvent
}
