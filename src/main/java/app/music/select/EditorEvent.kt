package app.music.select

import com.fenvaro.slideshow.editor.data.MusicModel

/** The steps of one track download in the template editor's music list. */
sealed interface EditorEvent {
    data class DownloadStarted(val model: MusicModel) : EditorEvent

    /** Percent done, 0..100. */
    data class DownloadProgress(val model: MusicModel, val progress: Int) : EditorEvent

    /** The track is on disk at [path]. */
    data class DownloadSucceeded(val model: MusicModel, val path: String) : EditorEvent

    data class DownloadFailed(val model: MusicModel) : EditorEvent
}
