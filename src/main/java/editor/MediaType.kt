package editor

/**
 * Kind of media a picked URI holds, so the makeup editor knows whether it edits a photo or a video.
 */
enum class MediaType {
    Image,
    Video
}
