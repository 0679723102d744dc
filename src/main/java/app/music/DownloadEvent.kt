package app.music

import com.fenvaro.slideshow.editor.data.MusicModel

/** The steps of one track download in the simple editor's music list. */
sealed interface DownloadEvent {
    /** The download of [model] has started. */
    data class DownloadRequestEvent(val model: MusicModel) : DownloadEvent

    /** Percent done, 0..100. */
    data class DownloadProgressEvent(val progress: Int) : DownloadEvent

    /** The track is on disk at [path]. */
    data class DownloadSuccessEvent(val path: String) : DownloadEvent

    object DownloadFailure : DownloadEvent
}
