package app.music.select

/** Partial-update payloads for a row of the music list while its track downloads. */
sealed interface DownloadPayload {
    /** Percent done, 0..100. */
    data class ProgressPayload(val percent: Int) : DownloadPayload

    object DownloadedPayload : DownloadPayload

    object FailedPayload : DownloadPayload

    object IdlePayload : DownloadPayload
}
