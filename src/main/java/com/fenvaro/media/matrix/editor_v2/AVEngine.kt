/*
 * Wraps a native editing engine behind a Kotlin API. The init block loads the native library,
 * creates an engine handle and registers this object for native callbacks, and most public methods
 * pass that handle to an external function. A bound SurfaceView feeds its surface lifecycle events
 * into the engine, while VideoState keeps the Kotlin-side lists of video components, transitions,
 * audio and overlays. Structural edits such as remove and move update VideoState first.
 * rebuildTransitions then re-pairs transitions, recomputes every clip's start and end times and
 * seeks to the current position. Thumbnails come back as raw RGBA buffers, which the adapter
 * classes turn into Bitmaps.
 */
package com.fenvaro.media.matrix.editor_v2

import logging.AppLogger
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.fenvaro.media.matrix.editor_v2.callback.ComponentCallback
import com.fenvaro.media.matrix.editor_v2.callback.ComponentRemovedCallback
import com.fenvaro.media.matrix.editor_v2.callback.ThumbnailBitmapCallback
import com.fenvaro.media.matrix.editor_v2.callback.ThumbnailCallback
import com.fenvaro.media.matrix.editor_v2.component.AVAudio
import com.fenvaro.media.matrix.editor_v2.component.AVBlank
import com.fenvaro.media.matrix.editor_v2.component.AVComponent
import com.fenvaro.media.matrix.editor_v2.component.AVImage
import com.fenvaro.media.matrix.editor_v2.component.AVPag
import com.fenvaro.media.matrix.editor_v2.component.AVPagAnySection
import com.fenvaro.media.matrix.editor_v2.component.AVPagSticker
import com.fenvaro.media.matrix.editor_v2.component.AVSticker
import com.fenvaro.media.matrix.editor_v2.component.AVTemplate
import com.fenvaro.media.matrix.editor_v2.component.AVTransition
import com.fenvaro.media.matrix.editor_v2.component.AVVideo
import com.fenvaro.media.matrix.editor_v2.component.VideoBaseComponent
import com.fenvaro.media.matrix.editor_v2.data.CompositeParams
import com.fenvaro.media.matrix.editor_v2.data.PagStickerInfo
import com.fenvaro.media.matrix.editor_v2.data.StickerInfo
import com.fenvaro.media.matrix.editor_v2.data.TransitionEffect
import java.lang.ref.WeakReference

class AVEngine : EngineCallback{

    /**
     * Native engine pointer. A value of -1 means there is no engine, both when creation fails and
     * after releaseEngine.
     */
    private var engineHandle = -1L
    /**
     * Used to deliver component-removed callbacks on the main thread, whatever thread the removal
     * ran on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var engineCallback: EngineCallback? = null
    /**
     * True between beginSeek and endSeek. seekIfSeeking forwards positions only while this is set.
     */
    private var seeking = false
    /**
     * Held weakly so the engine does not keep the view alive. Because it is lateinit, calling
     * updateSurfaceRatio or applySurfaceRatio before bindSurfaceView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mSurfaceView: WeakReference<SurfaceView>
    /**
     * View size captured by updateSurfaceRatio and later reused as a ratio by reapplySurfaceSize.
     */
    private var surfaceSize = Size(0, 0)

    internal val videoState: VideoState

    init {
        AppLogger.setDebug(false)
        System.loadLibrary("fenvaro-editor-v2")
        // Construction aborts when createEngine returns -1, so no instance ever exists without a
        // handle.
        engineHandle = createEngine()
        if (engineHandle == -1L){
            throw IllegalStateException("Can not create engine.")
        }
        // Registers this object so that native messages reach onCallback, which passes them on to
        // whatever setCallback installed.
        setEngineCallback(engineHandle, this@AVEngine)
        videoState = VideoState(engineHandle)
    }

    private external fun createEngine(): Long

    private external fun setEngineCallback(engineHandle: Long, engineCallback: EngineCallback?)

    fun bindSurfaceView(surfaceView: SurfaceView, surfaceCallback: SurfaceHolder.Callback2?) {
        this.mSurfaceView = WeakReference(surfaceView)
        // Each surface event goes to the native engine first and to the caller's optional callback
        // afterwards.
        this.mSurfaceView.get()?.holder?.addCallback(object : SurfaceHolder.Callback2 {
            override fun surfaceRedrawNeeded(holder: SurfaceHolder) {

            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                this@AVEngine.surfaceCreated(getEngineHandle(), holder.surface)
                AppLogger.info("AVEngine", "surfaceCreated: ")
                surfaceCallback?.surfaceCreated(holder)
            }

            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
                // VideoState learns the new size before the engine is told about it.
                videoState.setSurfaceSize(Size(width, height))
                this@AVEngine.surfaceChanged(getEngineHandle(), width, height)
                AppLogger.info("AVEngine", "surfaceChanged: $width, $height")
                surfaceCallback?.surfaceChanged(holder, format, width, height)
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                this@AVEngine.surfaceDestroyed(getEngineHandle())
                AppLogger.info("AVEngine", "surfaceDestroyed: ")
                surfaceCallback?.surfaceDestroyed(holder)
            }

        })
    }

    private external fun start(engineHandle: Long)

    private external fun seekStart(engineHandle: Long)

    private external fun seekStop(engineHandle: Long)

    private external fun seekTo(engineHandle: Long, time: Long)

    private external fun pause(engineHandle: Long)

    private external fun surfaceCreated(engineHandle: Long, surface: Surface)

    private external fun surfaceChanged(engineHandle: Long, width: Int, height: Int)

    private external fun surfaceDestroyed(engineHandle: Long)

    private external fun release(engineHandle: Long)

    private external fun generateThumbnail(
        engineHandle: Long,
        width: Int,
        height: Int,
        enableFilter: Boolean,
        centerCrop: Boolean,
        thumbnailCallback: ThumbnailCallback
    )

    private external fun generateStickerImage(
        engineHandle: Long,
        imageHandle: Long,
        width: Int,
        height: Int,
        thumbnailCallback: ThumbnailCallback
    )

    private external fun export(engineHandle: Long, compositeParams: CompositeParams)

    private external fun setWidgetsVisible(engineHandle: Long, visible: Boolean)

    private external fun cancelExport(engineHandle: Long)

    private external fun getVideoSize(engineHandle: Long, compositeParams: CompositeParams): Long

    private external fun enableMarker(engineHandle: Long, markerHandle: Long)

    private external fun disableMarker(engineHandle: Long)

    fun beginSeek() {
        seeking = true
        seekStart(engineHandle)
    }

    fun startEngine() {
        start(engineHandle)
    }

    fun pauseEngine() {
        pause(engineHandle)
    }

    fun endSeek() {
        seekStop(engineHandle)
        seeking = false
    }

    fun releaseEngine() {
        release(engineHandle)
        // After release, later calls still reach native code, but they carry -1 as the handle.
        engineHandle = -1L
    }

    /**
     * Records the view's current pixel size, then applies the given ratio. Does nothing unless the
     * bound view is a CoSurfaceView.
     */
    fun updateSurfaceRatio(ratioW: Int, ratioH: Int) {
        val surfaceView = mSurfaceView.get()
        if (surfaceView is CoSurfaceView) {
            surfaceSize = Size(surfaceView.width, surfaceView.height)
            applySurfaceRatio(ratioW, ratioH)
        }
    }

    fun applySurfaceRatio(ratioW: Int, ratioH: Int) {
        val surfaceView = mSurfaceView.get()
        if (surfaceView is CoSurfaceView) {
            surfaceView.setRatio(ratioW, ratioH)
        }
    }

    /**
     * Uses the width and height saved by updateSurfaceRatio as the ratio, so a saved 1080x1920
     * view gives a 1080:1920 ratio. Before any save both values are 0, which CoSurfaceView treats
     * as no ratio.
     */
    fun reapplySurfaceSize() {
        applySurfaceRatio(surfaceSize.width, surfaceSize.height)
    }

    fun setCallback(engineCallback: EngineCallback?) {
        this.engineCallback = engineCallback
    }

    fun setWidgetsVisibility(visible: Boolean) {
        setWidgetsVisible(engineHandle, visible)
    }

    /**
     * Called from native code through the registration made in init. The message is dropped when
     * no callback is set.
     */
    override fun onCallback(msgType: Int, floatArg: Float) {
        engineCallback?.onCallback(msgType, floatArg)
    }

    /**
     * Brackets a single seek with seekStart and seekStop. seeking is left false afterwards, even
     * if a seek was already open.
     */
    fun seekToPosition(targetTime: Long) {
        beginSeek()
        seekTo(engineHandle, targetTime)
        endSeek()
    }

    /**
     * Supports scrubbing: callers open with beginSeek, stream positions here, then close with
     * endSeek. Calls made outside that window are ignored.
     */
    fun seekIfSeeking(targetTime: Long) {
        if (seeking) {
            seekTo(engineHandle, targetTime)
        }
    }

    fun getVideoState(): VideoState {
        return videoState
    }

    fun addComponent(
        avComponent: AVComponent,
        componentCallback: ComponentCallback? = null,
        index: Int = -1
    ) {
        // Registration is delegated to the component's own native add, through an adapter that
        // carries the index, this engine and the optional callback.
        avComponent.nativeAddToEngine(ComponentAddAdapter(avComponent, index,this, componentCallback))
    }

    fun removeComponent(
        avComponent: AVComponent,
        componentRemovedCallback: ComponentRemovedCallback? = null,
        keepTransition: Boolean = false
    ) {
        // The native side is detached before any Kotlin-side state changes.
        avComponent.nativeRemoveFromEngine()
        when {
            avComponent is AVAudio -> {
                videoState.removeAudio(avComponent)
            }

            avComponent is AVTransition -> {
                videoState.removeTransition(avComponent)
                rebuildTransitions()
            }

            // These types form the main video track. Removing one may drop its transition, and it
            // always re-pairs the remaining transitions and retimes the track.
            avComponent is AVVideo ||
                    avComponent is AVImage ||
                    avComponent is AVPagAnySection ||
                    avComponent is AVBlank -> {
                removeVideoComponent(avComponent as VideoBaseComponent, keepTransition)
                rebuildTransitions()
            }

            else -> {
                // Any other component type is removed from the overlay list.
                videoState.removeOverlay(avComponent)
            }
        }
        // Posted even when no callback is given, so onRemoved runs on the main thread after the
        // state change.
        mainHandler.post {
            componentRemovedCallback?.onRemoved()
        }
    }

    /**
     * Returns false and leaves state untouched when the list is empty, the component is not in it,
     * the target is out of range or the target equals the current index.
     */
    fun moveVideoComponent(avVideo: VideoBaseComponent, moveToIndex: Int): Boolean {
        val components = videoState.getVideoComponents()
        if (components.isEmpty()) {
            AppLogger.error("AVEngine", "moveVideoComponent: video list is empty")
            return false
        }
        val indexOf = components.indexOf(avVideo)
        if (indexOf == -1) {
            AppLogger.error("AVEngine", "moveVideoComponent: video does not in list")
            return false
        }
        if (moveToIndex < 0 || moveToIndex >= components.size || indexOf == moveToIndex) {
            AppLogger.error("AVEngine", "moveVideoComponent: moving to an error index")
            return false
        }
        // The component's transition is kept unless it moves to the last slot, where no clip
        // follows. With 4 clips, moving to index 3 drops the transition, while moving to index 1
        // keeps it.
        removeVideoComponent(avVideo, moveToIndex < components.size - 1)
        videoState.insertVideoComponent(avVideo, moveToIndex)
        rebuildTransitions()
        return true
    }

    /**
     * Unless keepTransition is set, the transition found for this component is detached natively
     * and dropped from state before the component itself is removed.
     */
    fun removeVideoComponent(component: VideoBaseComponent, keepTransition: Boolean) {
        if (!keepTransition) {
            val transition = videoState.findComponentTransition(component)
            if (transition != null) {
                transition.nativeRemoveFromEngine()
                videoState.removeTransition(transition)
            }
        }
        videoState.removeVideoComponent(component)
    }

    /**
     * Re-pairs each component's transition with that component and the next one in track order.
     * The last component has no successor, so its transition is removed. Ends by retiming through
     * refreshTimeline.
     */
    fun rebuildTransitions() {
        val videoComponents = videoState.getVideoComponents()
        val size = videoComponents.size
        videoComponents.forEachIndexed { index, item ->
            val component = item as VideoBaseComponent
            if (index < size - 1) {
                videoState.findComponentTransition(component)?.updateVideo(
                    component,
                    videoComponents[index + 1] as VideoBaseComponent
                )
            } else {
                videoState.findComponentTransition(component)?.let {
                    it.nativeRemoveFromEngine()
                    videoState.removeTransition(it)
                }
            }
        }
        refreshTimeline()
    }

    /**
     * Recomputes clip times, repositions transition overlays to match them, then seeks to the
     * current position so the engine redraws the edited timeline.
     */
    fun refreshTimeline() {
        recalculateTimes()
        videoState.getOverlays(AVComponent.AVComponentType.COMPONENT_TRANSITION).forEach {
            if (it is AVTransition) {
                it.updatePosition()
            }
        }
        seekToPosition(videoState.getCurrentPosition())
    }

    /**
     * Lays clips end to end, with each clip starting earlier by the duration of the transition
     * whose video2 it is. Example: A with clipDuration 5000, then B with 4000 and a 1000
     * transition into B, gives A 0..5000 and B 4000..8000.
     */
    fun recalculateTimes() {
        var currentTime = 0L
        val components = videoState.getVideoComponents()
        val transitions = videoState.getTransitions()
        components.forEach {
            // Duration of the transition that leads into this component, if any
            var transitionDuration = 0L
            for (component in transitions) {
                val transition = component as AVTransition
                AppLogger.info(
                    "AVEngine",
                    "transition: v1=${transition.video1.path}, v2=${transition.video2.path}"
                )
                if (it == transition.video2) {
                    transitionDuration = transition.transitionDuration
                    break
                }
            }
            it.engineStartTime = currentTime - transitionDuration
            // A video clip runs for clipDuration divided by speedAvgAllRange, so a 4000 clip at
            // speed 2 takes 2000 on the engine timeline.
            if (it is AVVideo) {
                it.engineEndTime =
                    (it.engineStartTime + it.clipDuration / it.speedAvgAllRange).toLong()
            } else {
                it.engineEndTime = it.engineStartTime + it.clipDuration
            }
            currentTime = it.engineEndTime
        }
    }

    fun createVideo(path: String): AVVideo {
        return AVVideo(this, path)
    }

    fun createAudio(path: String): AVAudio {
        return AVAudio(this, path)
    }

    fun createImage(path: String): AVImage {
        return AVImage(this, path)
    }

    fun createPag(path: String): AVPag {
        return AVPag(this, path)
    }

    /**
     * Location info is applied right after construction, with false as the second argument.
     */
    fun createPagSticker(pagPath: String, pagStickerInfo: PagStickerInfo): AVPagSticker {
        val component = AVPagSticker(this, pagPath)
        component.updateLocationInfo(pagStickerInfo, false)
        return component
    }

    fun createSticker(stickerInfo: StickerInfo): AVSticker {
        return AVSticker(this, stickerInfo)
    }

    fun createTemplate(templateType: Int): AVTemplate {
        return AVTemplate(this, templateType)
    }

    fun createTransition(
        video1: VideoBaseComponent,
        video2: VideoBaseComponent,
        transitionEffect: TransitionEffect
    ): AVTransition {
        return AVTransition(this, video1, video2, transitionEffect)
    }

    fun removeMarker() {
        disableMarker(engineHandle)
    }

    /**
     * A new sticker is created on each call, and only its native handle is passed to the engine.
     */
    fun addMarker(stickerInfo: StickerInfo) {
        val sticker = createSticker(stickerInfo)
        enableMarker(engineHandle, sticker.mHandle)
    }

    fun generateThumbnailBitmap(
        width: Int,
        height: Int,
        thumbnailBitmapCallback: ThumbnailBitmapCallback,
        enableFilters: Boolean,
        centerCrop: Boolean
    ) {
        // The adapter must get the same width and height as the request, because it uses them to
        // decode the returned RGBA buffer.
        generateThumbnail(engineHandle, width, height, enableFilters, centerCrop,
            ThumbnailRgbaAdapter(width, height, thumbnailBitmapCallback)
        )
    }

    /**
     * The output size is the image's own width and height, read from a freshly created AVImage.
     */
    fun generateImageThumbnail(imagePath: String, thumbnailBitmapCallback: ThumbnailBitmapCallback) {
        val avImage = createImage(imagePath)
        val width = avImage.width()
        val height = avImage.height()
        generateStickerImage(engineHandle, avImage.mHandle, width, height,
            StickerRgbaAdapter(width, height, thumbnailBitmapCallback)
        )
    }

    fun exportComposite(compositeParams: CompositeParams) {
        export(engineHandle, compositeParams)
    }

    fun stopExport() {
        cancelExport(engineHandle)
    }

    fun getEngineHandle(): Long {
        return engineHandle
    }

    fun isSeeking(): Boolean {
        return seeking
    }

    /**
     * Returns the native estimate for the given export parameters as a Long.
     */
    fun getExportSize(compositeParams: CompositeParams): Long {
        return getVideoSize(engineHandle, compositeParams)
    }

}
