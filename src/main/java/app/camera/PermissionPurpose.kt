/*
 * Why the camera screen asks for media access; the answer comes back with the same purpose
 * (CameraFragment2.onMediaPermissionChecked).
 */
package app.camera

enum class PermissionPurpose {
    /** Writing a capture into the gallery. */
    SaveMedia,

    /** Reading the gallery, to pick a photo or video. */
    PickMedia
}
