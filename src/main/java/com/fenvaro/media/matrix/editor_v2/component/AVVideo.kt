/*
 * The main video clip component: timing, uniform or per-range speed, curve-time queries and an
 * attached audio track. The audio is not made at construction. nativeAddToEngine creates it only
 * after the video add succeeds, and stores it only after its own add succeeds. Until then, every
 * call that forwards to audio (timing, speed, volume, fades) is skipped through the null-safe
 * call. Time setters run the base class first, then the audio.
 */
package com.fenvaro.media.matrix.editor_v2.component

import android.graphics.Point
import com.fenvaro.media.matrix.editor_v2.AVEngine
import com.fenvaro.media.matrix.editor_v2.callback.ComponentCallback
import com.fenvaro.media.matrix.editor_v2.callback.ComponentRemovedCallback
import com.fenvaro.media.matrix.editor_v2.data.PositionInfo
import com.fenvaro.media.matrix.editor_v2.data.Segment
import com.fenvaro.media.matrix.editor_v2.data.SpeedRange

class AVVideo : VideoBaseComponent {
    var audio: AVAudio? = null
    private var mSpeed = 1f
    /**
     * The getter returns the cached value, not a native read. Setting it leaves range-speed mode
     * and sends the one speed to the audio and to native.
     */
    var speed: Float
        get() = mSpeed
        set(speed) {
            this.mSpeed = speed
            mIsRangeSpeed = false
            audio?.setSpeed(speed)
            setSpeed(mEngineHandle, mHandle, speed)
        }
    /**
     * True after setSpeedRanges, false after a uniform speed is set.
     */
    private var mIsRangeSpeed = false

    val curveClipStartTime get() = getCurveClipStartTime(mEngineHandle, mHandle)
    val curveClipEndTime get() = getCurveClipEndTime(mEngineHandle, mHandle)

    val sourceRotate: Int
        get() = videoSourceRotate(mEngineHandle, mHandle)

    val speedAvgAllRange: Float get() = getSpeedAvgAllRange(mEngineHandle, mHandle)
    val speedAvg: Float get() = getSpeedAvg(mEngineHandle, mHandle)

    /**
     * The base call runs first, so native has the ranges before their frame indices are read. A
     * result of -1 is treated as no value, and the audio then gets only the ranges.
     */
    override fun setSpeedRanges(speedRanges: List<SpeedRange>) {
        super.setSpeedRanges(speedRanges)
        val frameIndies = getFrameIndies(mEngineHandle, mHandle)
        if (frameIndies != -1L) audio?.setFrameIndies(frameIndies)
        audio?.setSpeedRanges(speedRanges)
        mIsRangeSpeed = true
    }

    /**
     * Enabled by default when called with no argument.
     */
    fun enableBackwardRefresh(isEnable: Boolean = true) {
        enableBackwardRefresh(mEngineHandle, mHandle, isEnable)
    }

    fun getClipTimeForCurve(clip: Long): Long {
        return getClipTimeForCurve(mEngineHandle, mHandle, clip)
    }

    fun getAvgSpeedFor(speedRanges: List<SpeedRange>): Float {
        return getAvgSpeedFor(mEngineHandle, mHandle, speedRanges)
    }


    /**
     * The handle is created before fillVideoInfo, which needs it for size and position.
     */
    constructor(avEngine: AVEngine, path: String) : super(avEngine, path) {
        mHandle = create()
        fillVideoInfo()
    }

    override fun create(): Long = createComponentByPath(path, getType().ordinal)

    override fun fillVideoInfo() {
        val size = avEngine.videoState.canvasSize
        val point = Point(size.width / 2, size.height / 2)
        // Centered at full scale. Example: a 1920x1080 canvas gives center (960, 540).
        positionInfo = PositionInfo(width(), height(), 0f, point, 1f)
        setPositionInfo(mEngineHandle, mHandle, positionInfo)
    }

    override fun getSourceDuration(): Long {
        return videoSourceDuration(mEngineHandle, mHandle)
    }

    override fun getType(): AVComponentType {
        return AVComponentType.COMPONENT_VIDEO
    }

    /**
     * Builds a separate video through the engine from the same path, with clip bounds from the
     * segment; this component is left unchanged.
     */
    fun getVideoFromSegment(segment: Segment): AVVideo {
        val video = avEngine.createVideo(path)
        video.setClipStartTime(segment.clipStartTime)
        video.setClipEndTime(segment.clipEndTime)
        return video
    }

    /**
     * Unmuting sets volume to 1 whatever level setVolume gave before. With no audio attached yet,
     * the call does nothing.
     */
    fun mute(isMute: Boolean) {
       if (isMute){
           audio?.setVolume(0f)
       }else{
           audio?.setVolume(1f)
       }
    }

    override fun nativeAddToEngine(componentCallback: ComponentCallback?) {
        // The caller's onAddSuccess fires only after both the video and its audio are added. A
        // failure at either step goes to onAddFailed, and after an audio failure this.audio stays
        // null.
        super.nativeAddToEngine(object : ComponentCallback {
            override fun onAddSuccess() {
                // The audio track is attached only once it has been added to the engine
                val audio = AVAudio(avEngine, path)
                audio.nativeAddToEngine(object : ComponentCallback {
                    override fun onAddSuccess() {
                        // Assigned only on success, so the forwarding calls reach the audio only
                        // once it is in the engine.
                        this@AVVideo.audio = audio
                        componentCallback?.onAddSuccess()
                    }

                    override fun onAddFailed() {
                        componentCallback?.onAddFailed()
                    }
                })
            }

            override fun onAddFailed() {
                componentCallback?.onAddFailed()
            }
        })
    }

    override fun nativeRemoveFromEngine(componentRemovedCallback: ComponentRemovedCallback?) {
        super.nativeRemoveFromEngine(componentRemovedCallback)
        // The audio is removed after the video; if it was never attached, only the video is
        // removed.
        audio?.nativeRemoveFromEngine()
    }

    override fun setClipEndTime(clipEndTime: Long) {
        super.setClipEndTime(clipEndTime);
        audio?.setClipEndTime(clipEndTime)
    }

    override fun setClipStartTime(clipStartTime: Long) {
        super.setClipStartTime(clipStartTime)
        audio?.setClipStartTime(clipStartTime)
    }

    override fun setEngineEndTime(engineEndTime: Long) {
        super.setEngineEndTime(engineEndTime)
        audio?.setEngineEndTime(engineEndTime)
    }

    override fun setEngineStartTime(engineStartTime: Long) {
        super.setEngineStartTime(engineStartTime)
        audio?.setEngineStartTime(engineStartTime)
    }

    fun setVolume(volume: Float) {
        audio?.setVolume(volume)
    }

    private external fun getCurveClipStartTime(engineHandle: Long, avVideoHandle: Long): Long
    private external fun getCurveClipEndTime(engineHandle: Long, avVideoHandle: Long): Long
    private external fun getClipTimeForCurve(engineHandle: Long, avVideoHandle: Long, clip: Long): Long
    private external fun videoSourceDuration(engineHandle: Long, avCompHandle: Long): Long
    private external fun videoWidth(engineHandle: Long, avCompHandle: Long): Int
    private external fun videoHeight(engineHandle: Long, avCompHandle: Long): Int
    private external fun videoSourceRotate(engineHandle: Long, avVideoHandle: Long): Int
    private external fun getSpeedAvgAllRange(engineHandle: Long, avVideoHandle: Long): Float
    private external fun getSpeedAvg(engineHandle: Long, avVideoHandle: Long): Float
    private external fun getAvgSpeedFor(engineHandle: Long, componentHandle: Long,
                                        speedRanges: List<SpeedRange>): Float

    private external fun getFrameIndies(engineHandle: Long, avVideoHandle: Long): Long
    private external fun enableBackwardRefresh(engineHandle: Long, avVideoHandle: Long, isEnable: Boolean)
    private external fun setSpeed(engineHandle: Long, avVideoHandle: Long, speed: Float)
    private external fun refreshRangeSpeed(engineHandle: Long, avVideoHandle: Long)

    fun refreshRangeSpeed() {
        refreshRangeSpeed(mEngineHandle, mHandle)
    }

    /**
     * Only the audio fades; if no audio is attached yet, the fade is dropped.
     */
    fun setTransitionFade(transitionDuration: Long, isFadeOut: Boolean, isFadeIn: Boolean) {
        audio?.setTransitionFade(transitionDuration, isFadeOut, isFadeIn)
    }

}
