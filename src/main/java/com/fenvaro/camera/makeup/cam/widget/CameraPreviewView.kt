/*
 * The camera screen's live preview: the GL surface the render kit draws the camera frames into
 * (CameraView.CameraCallback.getGlSurfaceView). start() begins continuous rendering once the
 * camera is up; maxVideoDuration is the longest recording, in seconds, that the screen allows.
 */
package com.fenvaro.camera.makeup.cam.widget

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet

class CameraPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : GLSurfaceView(context, attrs) {

    /** Longest recording in seconds; the camera screen stops a recording that reaches it. */
    var maxVideoDuration: Int = 300

    /** True after start(), so the preview draws each frame as it comes. */
    var isStarted: Boolean = false
        private set

    private var hasRenderer = false

    init {
        setEGLContextClientVersion(2)
    }

    /**
     * Starts drawing the camera frames. The render kit sets the renderer; until it has, there is
     * nothing to draw and the call only records that the preview runs.
     */
    fun start() {
        isStarted = true
        if (hasRenderer) {
            renderMode = RENDERMODE_CONTINUOUSLY
        }
    }

    override fun setRenderer(renderer: Renderer) {
        super.setRenderer(renderer)
        hasRenderer = true
        if (isStarted) {
            renderMode = RENDERMODE_CONTINUOUSLY
        }
    }
}
