package playback

/** Where the preview stands: [progress] from 0 to 1 of the timeline, and the position in ms. */
data class PlaybackProgress(val progress: Float, val positionMs: Long)
