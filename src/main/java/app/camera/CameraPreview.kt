package app.camera

/** The camera preview as a source of frames. */
interface CameraPreview {

    /**
     * Hears the frames of the preview: onPreviewFrame with each preview frame's bytes, onCameraFrame
     * with each frame the camera hands out; bytes may be null when a frame has none.
     */
    interface FrameListener {
        fun onPreviewFrame(bs: ByteArray?, width: Int, height: Int)
        fun onCameraFrame(bs: ByteArray?, width: Int, height: Int)
    }
}
