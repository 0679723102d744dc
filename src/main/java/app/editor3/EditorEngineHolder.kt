package app.editor3

import app.bitmap.BitmapProcessor
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.fenvaro.media.matrix.editor_v2.AVEngine
import com.fenvaro.media.matrix.editor_v2.EngineCallback
import com.fenvaro.media.matrix.editor_v2.VideoState
import com.fenvaro.media.matrix.editor_v2.callback.ComponentCallback
import com.fenvaro.media.matrix.editor_v2.callback.ComponentRemovedCallback
import com.fenvaro.media.matrix.editor_v2.callback.CompositeCallback
import com.fenvaro.media.matrix.editor_v2.callback.FrameUpdateCallback
import com.fenvaro.media.matrix.editor_v2.callback.PlayingCallback
import com.fenvaro.media.matrix.editor_v2.callback.ThumbnailBitmapCallback
import com.fenvaro.media.matrix.editor_v2.component.AVAudio
import com.fenvaro.media.matrix.editor_v2.component.AVComponent
import com.fenvaro.media.matrix.editor_v2.component.AVImage
import com.fenvaro.media.matrix.editor_v2.component.AVPag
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
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Process-wide wrapper around a single AVEngine. Engine messages are re-posted to the main looper
 * before any registered callback runs.
 */
object EditorEngineHolder : EngineCallback {

    var engine: AVEngine? = null

    private var videoState: VideoState? = null

    private var frameUpdateCallback: FrameUpdateCallback? = null

    private var playingCallback: PlayingCallback? = null

    private var compositeCallback: CompositeCallback? = null

    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Calling this more than once is allowed. The engine is created only once, but the callback is
     * attached again on every call.
     */
    fun init() {
        if (engine == null) {
            engine = AVEngine()
            videoState = engine?.videoState
        }
        engine?.setCallback(this)
    }

    fun dispose() {
        // The callback is detached before releaseEngine(), so no message raised during release
        // reaches this holder.
        frameUpdateCallback = null
        engine?.setCallback(null)
        engine?.releaseEngine()
        engine = null
        videoState = null
    }

    fun bindSurface(surfaceView: SurfaceView, surfaceHolder: SurfaceHolder.Callback2? = null) {
        engine?.bindSurfaceView(surfaceView, surfaceHolder)
    }

    fun isPlaying(): Boolean {
        return engine?.videoState?.isPlaying == true
    }

    fun pause() {
        engine?.endSeek()
    }

    fun play() {
        engine?.beginSeek()
    }

    fun getVideoState(): VideoState {
        // Before init() or after dispose(), a new VideoState(-1) is returned on each call instead
        // of null.
        return videoState ?: VideoState(-1)
    }

    fun setPlaybackPosition(position: Long) {
        engine?.seekIfSeeking(position)
    }

    fun seekTo(position: Long) {
        engine?.seekToPosition(position)
    }

    fun setCanvasSize(width: Int, height: Int) {
        engine?.applySurfaceRatio(width, height)
    }

    fun setFrameUpdateCallback(frameUpdateCallback: FrameUpdateCallback) {
        this.frameUpdateCallback = frameUpdateCallback
    }

    fun setPlayingCallback(callback: PlayingCallback?) {
        this.playingCallback = callback
    }

    // Forward engine messages to the main thread
    override fun onCallback(msg: Int, progress: Float) {
        // Messages that arrive after dispose() are dropped. Runnables posted before dispose()
        // still run and reach any callback that is still set.
        if (engine == null) {
            return
        }
        // msg is matched against CallbackMessage ordinals, so the declaration order of that enum
        // decides which message maps to which handler. Reordering it changes the mapping.
        when(msg) {
            CallbackMessage.MSG_FRAME_UPDATE.ordinal -> {
                mainHandler.post{ notifyFrameUpdate() }
            }
            CallbackMessage.MSG_ON_PLAYING_START.ordinal -> {
                mainHandler.post{ notifyPlayStart() }
            }
            CallbackMessage.MSG_ON_PLAYING_PAUSE.ordinal -> {
                mainHandler.post{ notifyPlayPaused() }
            }
            CallbackMessage.MSG_ON_PLAYING_COMPLETE.ordinal -> {
                mainHandler.post{ notifyPlayCompleted() }
            }
            CallbackMessage.MSG_ON_COMPOSITE_START.ordinal -> {
                mainHandler.post{ notifyCompositeStart() }
            }
            CallbackMessage.MSG_ON_COMPOSITE_PROGRESS.ordinal -> {
                mainHandler.post{ notifyCompositeProgress(progress) }
            }
            CallbackMessage.MSG_ON_COMPOSITE_COMPLETE.ordinal -> {
                mainHandler.post{ notifyCompositeCompleted() }
            }
            CallbackMessage.MSG_ON_COMPOSITE_ERROR.ordinal -> {
                mainHandler.post{ notifyCompositeError() }
            }

            CallbackMessage.MSG_ON_COMPOSITE_CANCEL.ordinal -> {
                mainHandler.post{ notifyCompositeCancel() }
            }
        }
    }

    fun notifyFrameUpdate() {
        frameUpdateCallback?.onFrameUpdate()
    }

    fun notifyPlayStart() {
        playingCallback?.onPlayStart()
    }

    fun notifyPlayPaused() {
        playingCallback?.onPlayPaused()
    }

    fun notifyPlayCompleted() {
        playingCallback?.onPlayCompleted()
    }

    fun notifyCompositeStart() {
        compositeCallback?.onCompositeStart()
    }

    fun notifyCompositeProgress(progress: Float) {
        // Truncates toward zero, so 99.9 is reported as 99.
        compositeCallback?.onCompositeProgress(progress.toInt())
    }

    fun notifyCompositeCompleted() {
        compositeCallback?.onCompositeCompleted()
    }

    fun notifyCompositeError() {
        // The listener always receives the same fixed text. No detail from the engine is passed
        // on.
        compositeCallback?.onCompositeError("error")
    }

    fun notifyCompositeCancel() {
        compositeCallback?.onCompositeCancel()
    }

    fun setLooping(looping: Boolean) {
        engine?.setWidgetsVisibility(looping)
    }

    fun stopPlayback() {
        engine?.startEngine()
    }

    fun finishEditing() {
        engine?.refreshTimeline()
    }

    fun clearComponents() {
        engine?.stopExport()
    }

    fun refresh() {
        engine?.pauseEngine()
    }

    /**
     * Each component is first removed natively and then its Kotlin list is cleared after the loop.
     * This keeps both sides in step and avoids changing a list while iterating it.
     */
    fun removeAllComponents() {
        engine?.let {
            for (video in it.videoState.videoComponents) {
                video.nativeRemoveFromEngine()
            }
            it.videoState.clearVideoComponents()

            for (image in it.videoState.imageComponents) {
                image.nativeRemoveFromEngine()
            }
            it.videoState.clearImageComponents()

            for (component in it.videoState.audioComponents) {
                component.nativeRemoveFromEngine()
            }
            it.videoState.clearAudioComponents()

            for (component in it.videoState.stickerComponents) {
                component.nativeRemoveFromEngine()
            }
            it.videoState.clearStickerComponents()
        }
    }

    fun addComponent(
        avComponent: AVComponent,
        callback: ComponentCallback? = null,
        position: Int = -1
    ) {
       // When the engine is missing this does nothing and the callback never fires.
       engine?.addComponent(avComponent, callback, position)
    }

    fun removeComponent(
        avComponent: AVComponent,
        callback: ComponentRemovedCallback? = null
    ) {
        engine?.removeComponent(avComponent, callback, false)
    }

    fun removeComponentDeferred(
        avComponent: AVComponent,
        callback: ComponentRemovedCallback?
    ) {
        // Same as removeComponent, but passes true to the engine instead of false.
        engine?.removeComponent(avComponent, callback, true)
    }

    fun loadVideo(path: String): AVVideo {
        // The load and create methods throw when there is no engine, while the void methods
        // quietly do nothing.
        return engine?.createVideo(path)
            ?: throw IllegalStateException("Engine not init!!")
    }

    fun loadAudio(path: String): AVAudio {
        return engine?.createAudio(path)
            ?: throw IllegalStateException("Engine not init!!")
    }

    fun loadTemplate(id: Int): AVTemplate {
        return engine?.createTemplate(id)
            ?: throw IllegalStateException("Engine not init!!")
    }

    fun loadImage(path: String): AVImage {
        return engine?.createImage(path)
            ?: throw IllegalStateException("Engine not init!!")
    }

    fun loadPag(path: String): AVPag {
        return engine?.createPag(path)
            ?: throw IllegalStateException("Engine not init!!")
    }

    fun createPagSticker(
        pagPath: String,
        pagStickerInfo: PagStickerInfo
    ): AVPagSticker {
        return engine?.createPagSticker(pagPath, pagStickerInfo)
            ?: throw IllegalStateException("Engine not init!!")
    }

    fun createSticker(
        stickerInfo: StickerInfo
    ): AVSticker {
        return engine?.createSticker(stickerInfo)
            ?: throw IllegalStateException("Engine not init!!")
    }

    fun loadImageThumbnail(
        imagePath: String,
        thumbnailBitmapCallback: ThumbnailBitmapCallback
    ) {
        engine?.generateImageThumbnail(imagePath, thumbnailBitmapCallback)
    }

    fun loadThumbnails(
        width: Int,
        height: Int,
        thumbnailBitmapCallback: ThumbnailBitmapCallback,
        precise: Boolean = false,
        async: Boolean = true
    ) {
        engine?.generateThumbnailBitmap(width, height, thumbnailBitmapCallback, precise, async)
    }

    fun createTransition(
        video1: VideoBaseComponent,
        video2: VideoBaseComponent,
        transitionEffect: TransitionEffect
    ): AVTransition {
        return engine?.createTransition(video1, video2, transitionEffect)
            ?: throw IllegalStateException("Engine not init!!")
    }

    fun moveVideoComponent(videoBaseComponent: VideoBaseComponent, endTime: Int) {
        engine?.moveVideoComponent(videoBaseComponent, endTime)
    }

    fun prepare() {
        engine?.removeMarker()
    }

    fun addBitmapSticker(bitmap: Bitmap): Bitmap {
        // The processed bitmap is the one passed to the engine and returned, so the caller should
        // keep using the returned value, not the argument.
        val bmp = BitmapProcessor.process(bitmap)
        // The sticker is placed at origin 0,0 at the processed bitmap's full size, with 0f as the
        // last value.
        val stickerInfo = StickerInfo(
            bmp,
            0, 0, bmp.width, bmp.height, 0f
        )
        this.engine?.addMarker(stickerInfo)
        return bmp
    }

    fun startComposite(compositeParams: CompositeParams, compositeCallback: CompositeCallback) {
        // The callback is stored before export starts, so the first composite messages already
        // find it.
        this.compositeCallback = compositeCallback
        engine?.exportComposite(compositeParams)
    }

    fun estimateCompositeSize(compositeParams: CompositeParams): Long {
        // Returns 0 when init() has not run or dispose() has cleared the state, and also when the
        // engine gives no export size.
        var size = videoState?.let {
            // GIF output: estimate from frame count and pixel area
            if (compositeParams.compositePath.endsWith(".gif")) {
                val frameRate: Int = compositeParams.compositeFrameRate
                val playDurationSeconds = it.durationUs.toDouble() / 1_000_000.0
                val frameCount = (playDurationSeconds * frameRate).roundToInt()
                val extraBytes = (compositeParams.compositeSize.width * compositeParams.compositeSize.height * frameCount * 0.4f + 768).roundToLong()
                return extraBytes
            }

            engine?.getExportSize(compositeParams) ?: 0L
        } ?: 0L
        return size
    }
}
