package playback

/** Whether the editor's preview is playing. */
sealed class PlaybackState {
    object Playing : PlaybackState()

    object Paused : PlaybackState()

    /** The preview reached the end of the timeline. */
    object Ended : PlaybackState()
}
