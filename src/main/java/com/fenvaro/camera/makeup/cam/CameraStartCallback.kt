/*
 * Starts the fragment's camera view, then calls onCameraStarted on the fragment, always in that
 * order.
 */
package com.fenvaro.camera.makeup.cam

internal class CameraStartCallback(
    private val fragment : CameraFragment
) : () -> Unit {
    override fun invoke() {
        with(fragment.viewBinding) {
            cameraView.start()
            fragment.onCameraStarted()
        }
    }
}
