/*
 * Wraps a video file as a picture-in-picture layer that owns a paired AVAudio built from the same
 * path, so the clip's sound follows its picture. Construction creates the native component and
 * then places it centered on the canvas at DEFAULT_SCALE. Each engine add or remove and each clip
 * or engine time setter runs the base class first, then sends the same value to the audio. Muting
 * takes the audio out of the engine or puts it back, rather than changing its volume.
 */
package com.fenvaro.media.matrix.editor_v2.component

import android.graphics.Point
import com.fenvaro.media.matrix.editor_v2.AVEngine
import com.fenvaro.media.matrix.editor_v2.callback.ComponentCallback
import com.fenvaro.media.matrix.editor_v2.callback.ComponentRemovedCallback
import com.fenvaro.media.matrix.editor_v2.data.PositionInfo

class AVPip(avEngine: AVEngine, path: String) : VideoBaseComponent(avEngine, path) {


    /**
     * Built in the property initializer, which Kotlin runs before the init block below, so it
     * already exists when the native handle is made.
     */
    private val audio: AVAudio = AVAudio(avEngine, path)

    val sourceRotate: Int
        get() = getSourceRotate(mHandle)
    private external fun getSourceRotate(avComponentHandle: Long): Int
    override fun addToEngine(componentCallback: ComponentCallback?) {
        super.addToEngine(componentCallback)
        // Starts the audio at the engine's current playback time, so sound added mid-playback
        // lines up with the playhead.
        audio.setEngineStartTime(avEngine.videoState.currentTime)
        audio.addToEngine()
    }

    init {
        // The handle must be set first, because fillVideoInfo reads width(), height() and mHandle.
        mHandle = create()
        fillVideoInfo()
    }

    override fun create(): Long {
        return createComponentByPath(path, getType().ordinal)
    }

    override fun fillVideoInfo() {
        val size = avEngine.videoState.canvasSize
        val point = Point(size.width / 2, size.height / 2)
        // Example: a 1080x1920 canvas gives center (540, 960), rotation 0 and scale 0.6.
        positionInfo = PositionInfo(width(), height(), 0f, point, DEFAULT_SCALE)
        setPositionInfo(mEngineHandle, mHandle, positionInfo)
    }

    override fun getType(): AVComponentType {
        return AVComponentType.COMPONENT_PIP
    }

    /**
     * Muting removes the same AVAudio object from the engine, and unmuting re-adds it with no new
     * engine start time, so it keeps whatever timing it was last given.
     */
    fun mute(isMute: Boolean) {
        if (isMute) {
            audio.removeFromEngine()
        } else {
            audio.addToEngine()
        }
    }

    override fun removeFromEngine(componentRemovedCallback: ComponentRemovedCallback?) {
        super.removeFromEngine(componentRemovedCallback)
        audio.removeFromEngine()
    }

    override fun setClipEndTime(clipEndTime: Long) {
        super.setClipEndTime(clipEndTime)
        audio.setClipEndTime(clipEndTime)
    }

    override fun setClipStartTime(clipStartTime: Long) {
        super.setClipStartTime(clipStartTime)
        audio.setClipStartTime(clipStartTime)
    }

    override fun setEngineEndTime(engineEndTime: Long) {
        super.setEngineEndTime(engineEndTime)
        audio.setEngineEndTime(engineEndTime)
    }

    override fun setEngineStartTime(engineStartTime: Long) {
        super.setEngineStartTime(engineStartTime)
        audio.setEngineStartTime(engineStartTime)
    }

    /**
     * Volume goes only to the paired audio; the video component itself gets no value.
     */
    fun setVolume(volume: Float) {
        audio.setVolume(volume)
    }

    companion object {
        /**
         * Starting scale for a new PiP, where AVVideo uses 1f.
         */
        const val DEFAULT_SCALE = 0.6f
    }
}
