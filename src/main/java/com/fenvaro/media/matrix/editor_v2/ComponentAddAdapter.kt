package com.fenvaro.media.matrix.editor_v2

import android.os.Handler
import android.os.Looper
import com.fenvaro.media.matrix.editor_v2.callback.ComponentCallback
import com.fenvaro.media.matrix.editor_v2.component.AVAudio
import com.fenvaro.media.matrix.editor_v2.component.AVBlank
import com.fenvaro.media.matrix.editor_v2.component.AVComponent
import com.fenvaro.media.matrix.editor_v2.component.AVImage
import com.fenvaro.media.matrix.editor_v2.component.AVPagAnySection
import com.fenvaro.media.matrix.editor_v2.component.AVTransition
import com.fenvaro.media.matrix.editor_v2.component.AVVideo

/**
 * Files a component in the engine's VideoState once the native add has succeeded, then tells the
 * caller on the main thread. Clips join the main track at index (-1 appends) and the timeline is
 * rebuilt; audio joins the audio tracks; everything else is an overlay.
 */
internal class ComponentAddAdapter(
    private val avComponent: AVComponent,
    private val index: Int,
    private val engine: AVEngine,
    private val componentCallback: ComponentCallback?
) : ComponentCallback {

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onAddSuccess() {
        val videoState = engine.getVideoState()
        when (avComponent) {
            is AVVideo, is AVImage, is AVPagAnySection, is AVBlank -> {
                videoState.insertVideoComponent(avComponent, index)
                engine.rebuildTransitions()
            }

            is AVAudio -> videoState.addAudio(avComponent)

            is AVTransition -> {
                videoState.addOverlay(avComponent)
                engine.refreshTimeline()
            }

            else -> videoState.addOverlay(avComponent)
        }
        mainHandler.post { componentCallback?.onAddSuccess() }
    }

    override fun onAddFailed() {
        mainHandler.post { componentCallback?.onAddFailed() }
    }
}
