package com.fenvaro.editor.simple.ui

import android.net.Uri

/**
 * The course of an export: started, its progress (0..1), done with the saved file's path, name,
 * mime type and media-store Uri (null if the scan gave none), failed, or cancelled.
 */
sealed class ExportEvent {
    object Started : ExportEvent()

    data class Progress(val progress: Float) : ExportEvent()

    data class Completed(
        val path: String,
        val fileName: String,
        val mimeType: String,
        val uri: Uri?
    ) : ExportEvent()

    object Error : ExportEvent()

    object Cancelled : ExportEvent()
}
