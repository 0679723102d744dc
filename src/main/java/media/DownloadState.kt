package media

/**
 * Where a downloadable resource (a look's makeup bundle) stands. Room stores it by constant name
 * in MakeupCombBundle.state, so the names must not change.
 */
enum class DownloadState {
    /** Nothing known about the resource. */
    STATE_NONE,

    /** Shipped with the app; never downloaded. */
    STATE_LOCAL,

    /** On the server only. */
    STATE_REMOTE,

    /** A download is running. */
    STATE_DOWNLOADING,

    /** Downloaded to the device. */
    STATE_DOWNLOADED
}
