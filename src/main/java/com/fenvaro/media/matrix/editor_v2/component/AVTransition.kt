/*
 * Joins two video components with a native transition of a chosen effect and duration. Setting the
 * duration stores it, pushes it to native, and gives any AVVideo side an audio fade: out on the
 * first clip, in on the second. It then refreshes the engine timeline. updateVideo clears the
 * fades on the old pair before applying the stored duration to the new pair, so no clip keeps a
 * stale fade.
 */
package com.fenvaro.media.matrix.editor_v2.component

import com.fenvaro.media.matrix.editor_v2.AVEngine
import com.fenvaro.media.matrix.editor_v2.data.TransitionEffect

class AVTransition(avEngine: AVEngine, var video1: VideoBaseComponent, var video2: VideoBaseComponent, _transitionEffect: TransitionEffect) : AVComponent(avEngine) {
    /**
     * A custom setter does not run for the initial value, so create() reads this field without any
     * native call being made first.
     */
    var transitionEffect: TransitionEffect = _transitionEffect
        set(transitionEffect) {
            field = transitionEffect
            setTransitionType(mEngineHandle, mHandle, transitionEffect.ordinal)
        }
    /**
     * Reads the duration back from native each time; the private duration field holds the last
     * value set here, for updateVideo.
     */
    var transitionDuration: Long
        get() = getTransitionDuration(mEngineHandle, mHandle)
        set(transitionDuration) {
            this.duration = transitionDuration
            setTransitionDuration(mEngineHandle, mHandle, transitionDuration)
            (video1 as? AVVideo)?.setTransitionFade(transitionDuration, isFadeOut = true, isFadeIn = false)
            (video2 as? AVVideo)?.setTransitionFade(transitionDuration, isFadeOut = false, isFadeIn = true)
            avEngine.refreshTimeline()
        }

    /**
     * Starts at 0 and changes only through the transitionDuration setter, so updateVideo before
     * any duration is set applies a fade of 0.
     */
    private var duration: Long = 0
    override fun getType(): AVComponentType {
        return AVComponentType.COMPONENT_TRANSITION
    }

    override fun create(): Long {
        return createTransition(
            mEngineHandle,
            video1.mHandle, video2.mHandle,
            transitionEffect.ordinal
       )
    }

    /**
     * Placed after the property initializers, so transitionEffect is already set when create()
     * reads it.
     */
    init {
        mHandle = create();
    }

    fun updatePosition() {
        updatePosition(mEngineHandle, mHandle)
    }
    fun updateVideo(video1: VideoBaseComponent, video2: VideoBaseComponent) {
        // Both old sides are reset to a zero-length fade with both flags off before being
        // replaced.
        if (this.video1 is AVVideo) {
            (this.video1 as AVVideo).setTransitionFade(0, isFadeOut = false, isFadeIn = false)
        }
        if (this.video2 is AVVideo) {
            (this.video2 as AVVideo).setTransitionFade(0, isFadeOut = false, isFadeIn = false)
        }
        this.video1 = video1
        this.video2 = video2
        if (this.video1 is AVVideo) {
            (this.video1 as AVVideo).setTransitionFade(this.duration, isFadeOut = true, isFadeIn = false)
        }
        if (this.video2 is AVVideo) {
            (this.video2 as AVVideo).setTransitionFade(this.duration, isFadeOut = false, isFadeIn = true)
        }
        // Tells native about the new pair after the Kotlin fields and fades are updated.
        updateVideo(mEngineHandle, mHandle, video1.mHandle, video2.mHandle)
    }

    private external fun updatePosition(engineHandle: Long, avTransitionHandle: Long)
    private external fun updateVideo(engineHandle: Long, avTransitionHandle: Long, videoHandle0: Long, videoHandle1: Long)
    private external fun setTransitionType(engineHandle: Long, avTransitionHandle: Long, transitionEffect: Int)
    private external fun setTransitionDuration(engineHandle: Long, avTransitionHandle: Long, DurationUS: Long)
    private external fun getTransitionDuration(engineHandle: Long, avTransitionHandle: Long): Long

}
