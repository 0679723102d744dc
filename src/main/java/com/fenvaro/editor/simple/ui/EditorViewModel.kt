/*
 * Drives a single-clip media editor on top of the engine inherited from the base view model. It
 * loads one video or image and forwards engine playback and frame callbacks to the UI. It applies
 * speed, volume, crop, rotate and flip edits to the component under the playhead. Crop, rotate and
 * flip steps go into HistoryManager as before/after pairs, and cropCallback, rotateCallback and
 * flipCallback reapply a stored state to the component, canvasModel and engine canvas size. The UI
 * sees results only through private Mutable flows published by getter methods. Export and
 * thumbnail work runs on Dispatchers.IO, adding temporary sticker components that are removed when
 * the engine calls back.
 */
package com.fenvaro.editor.simple.ui

import android.app.Application
import android.graphics.Bitmap
import android.graphics.RectF
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.util.Size
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import app.editor.EditorViewModel as BaseEditorViewModel
import app.editor2.ExportSizeCalculator
import app.editor2.StickerInfoMapper
import app.music.download.MusicConfigLoader
import app.resources6.StringIds
import app.util.DateFormatUtils
import com.fenvaro.editor.simple.data.CanvasModel
import com.fenvaro.editor.simple.data.BrataNixParameter
import com.fenvaro.editor.simple.data.StickerParameter
import com.fenvaro.editor.simple.history.action.Crop
import com.fenvaro.editor.simple.history.action.Flip
import com.fenvaro.editor.simple.history.action.Rotate
import com.fenvaro.media.matrix.editor_v2.callback.ComponentCallback
import com.fenvaro.media.matrix.editor_v2.callback.CompositeCallback
import com.fenvaro.media.matrix.editor_v2.callback.FrameUpdateCallback
import com.fenvaro.media.matrix.editor_v2.callback.MosaicBitmapCallback
import com.fenvaro.media.matrix.editor_v2.callback.PlayingCallback
import com.fenvaro.media.matrix.editor_v2.callback.ThumbnailBitmapCallback
import com.fenvaro.media.matrix.editor_v2.component.AVComponent
import com.fenvaro.media.matrix.editor_v2.component.AVImage
import com.fenvaro.media.matrix.editor_v2.component.AVPagSticker
import com.fenvaro.media.matrix.editor_v2.component.AVSticker
import com.fenvaro.media.matrix.editor_v2.component.AVVideo
import com.fenvaro.media.matrix.editor_v2.component.VideoBaseComponent
import com.fenvaro.media.matrix.editor_v2.data.CompositeParams
import com.fenvaro.media.matrix.editor_v2.data.FlipType
import com.fenvaro.media.matrix.editor_v2.data.StickerInfo
import playback.SeekEvent
import playback.SpeedState
import history.HistoryManager
import undolistener.MusicChangeListener
import action.MusicHistoryAction
import java.io.File
import java.io.IOException
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Edits act on whatever getComponentAtPlayhead returns at call time; engine and canvasModel come
 * from the base class and are shared by every method here.
 */
class EditorViewModel(application: Application) : BaseEditorViewModel(application) {

    /**
     * Cumulative flip state: flipCurrent toggles one of these per call, and Flip history entries
     * snapshot both.
     */
    private var flipVertical = false
    private var flipHorizontal = false

    private val musicConfigLoader = MusicConfigLoader.getInstance(application)

    /**
     * addMedia moves this to Idle, then to Loaded or Failed depending on the engine's add result.
     */
    private val playState = MutableStateFlow<PlayState>(PlayState.Idle)
    private val playStateFlow: StateFlow<PlayState> = playState

    private val speedState = MutableStateFlow(SpeedState(1.0f, 1.0f, false))
    private val speedStateFlow: StateFlow<SpeedState> = speedState

    /**
     * SharedFlows built with the default constructor keep no replay, so an event emitted while
     * nothing collects is dropped; the StateFlows instead keep their latest value for new
     * collectors.
     */
    private val playEvents = MutableSharedFlow<Any>()
    private val playEventsFlow: SharedFlow<Any> = playEvents

    private val exportEvents = MutableSharedFlow<ExportEvent>()
    private val exportEventsFlow: SharedFlow<ExportEvent> = exportEvents

    private val canvasState = MutableStateFlow(CanvasModel())
    private val canvasStateFlow: StateFlow<CanvasModel> = canvasState

    private val previewEvents = MutableSharedFlow<Any>()
    private val previewEventsFlow: SharedFlow<Any> = previewEvents

    /**
     * Carries the degree offset computed in rotateCallback and is published by
     * getStickerEventsFlow.
     */
    private val rotateEvents = MutableSharedFlow<Int>()
    private val rotateEventsFlow: SharedFlow<Int> = rotateEvents

    /**
     * Receives the SeekEvent from seek and is published by getPreviewEventsFlow.
     */
    private val cropEvents = MutableSharedFlow<Any>()
    private val cropEventsFlow: SharedFlow<Any> = cropEvents


    /**
     * Each engine callback launches a coroutine because emit suspends and these callback methods
     * do not.
     */
    private val playingCallback = object : PlayingCallback {
        override fun onPlayStart() {
            viewModelScope.launch {
                playEvents.emit(PlayEvent.Started)
            }
        }

        override fun onPlayPaused() {
            viewModelScope.launch {
                playEvents.emit(PlayEvent.Paused)
            }
        }

        override fun onPlayCompleted() {
            viewModelScope.launch {
                playEvents.emit(PlayEvent.Completed)
            }
        }
    }

    /**
     * Read by the forwarder registered in init on every frame, so the UI can swap or clear its
     * listener without touching the engine.
     */
    private var frameUpdateCallback: FrameUpdateCallback? = null

    fun setFrameUpdateCallback(frameUpdateCallback: FrameUpdateCallback?) {
        this.frameUpdateCallback = frameUpdateCallback
    }


    /**
     * Applies only to AVVideo; other components and an empty playhead are ignored. Playback is
     * paused before the change and finishEditing is called after it. The emitted SpeedState holds
     * the new speed, the previous speed and whether playback was running, so changing 1x to 2x
     * while playing emits SpeedState(2.0, 1.0, true).
     */
    fun setSpeed(speed: Float) {
        val component = getComponentAtPlayhead() ?: return
        if (component is AVVideo) {
            val wasPlaying = engine.isPlaying
            engine.pausePlayback()
            val oldSpeed = component.speed
            component.speed = speed

            engine.finishEditing()
            viewModelScope.launch {
                speedState.emit(SpeedState(speed, oldSpeed, wasPlaying))
            }
        }
    }

    fun setLoopEnabled(enabled: Boolean) {
        engine.isLooping = enabled
    }

    /**
     * Only an AVVideo at the playhead receives the volume; images are left as they are.
     */
    fun setVolume3(volume: Float) {
        val component = getComponentAtPlayhead() ?: return
        if (component is AVVideo) {
            component.setVolume(volume)
        }
    }

    /**
     * Works for any VideoBaseComponent; true starts and false ends the original-source preview, so
     * calls are expected in pairs.
     */
    fun setPreviewOriginal(preview: Boolean) {
        val component = getComponentAtPlayhead() ?: return
        if (component is VideoBaseComponent) {
            if (preview) {
                component.startPreviewOriginal()
            } else {
                component.endPreviewOriginal()
            }
        }
    }

    /**
     * Does not move the engine; it only emits a SeekEvent for a collector of getPreviewEventsFlow
     * to act on.
     */
    fun seek(position: Long) {
        viewModelScope.launch {
            cropEvents.emit(SeekEvent(position))
        }
    }

    /**
     * For AVVideo this is the full source duration, not the clip length; other components give
     * clipDuration, and an empty playhead gives 0.
     */
    fun getDuration(): Long {
        val component = getComponentAtPlayhead() ?: return 0

        return if (component is AVVideo) {
            component.getSourceDuration()
        } else {
            component.clipDuration
        }
    }

    fun requestThumbnail(
        width: Int,
        height: Int,
        thumbnailBitmapCallback: ThumbnailBitmapCallback,
        useCache: Boolean = true,
    ) {
        engine.requestThumbnail(width, height, thumbnailBitmapCallback, useCache, false)
    }

    fun generateThumbnail(
        w: Int,
        h: Int,
        imagePath: String,
        staticStickers: Map<String, StickerParameter>,
        thumbnailBitmapCallback: ThumbnailBitmapCallback,
    ) {
        // Runs on IO because loadSticker blocks on the Glide request. Clearing stickerList first
        // means only this run's stickers are removed when the thumbnail arrives.
        viewModelScope.launch(Dispatchers.IO) {
            stickerList.clear()
            val size = Size(w, h)
            // Stickers are placed for the w×h output with a base size of 300; a sticker that fails
            // to load is skipped without notice.
            staticStickers.values.forEach { sticker ->
                loadSticker(size, sticker, 300) {
                    stickerList.add(it as AVSticker)
                }
            }
            // When the thumbnail arrives, the temporary stickers are removed and the file at
            // imagePath is deleted, so imagePath must be a disposable copy. The bitmap is handed
            // to the caller on Main.
            engine.loadImageThumbnail(imagePath, object : ThumbnailBitmapCallback {
                override fun onGetThumbnail(bitmap: Bitmap) {
                    stickerList.forEach {
                        engine.removeComponentDeferred(it)
                    }
                    try {
                        File(imagePath).delete()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    viewModelScope.launch(Dispatchers.Main) {
                        thumbnailBitmapCallback.onGetThumbnail(bitmap)
                    }
                }
            })
        }
    }


    fun exportMedia(
        size: Size,
        bitrate: Int,
        format: String,
        liveStickers: Map<String, BrataNixParameter>,
        brataNixComponents: Map<String, AVPagSticker>,
        staticStickers: Map<String, StickerParameter>,
    ) {
        // The engine's current canvas size and the requested size go through ExportSizeCalculator;
        // the static stickers, live sticker placement and CompositeParams all use fitSize rather
        // than size.
        val canvasSize = engine.videoState.size
        val fitSize = ExportSizeCalculator.calculateExportSize(Pair(canvasSize.width.toFloat(), canvasSize.height.toFloat()), size)
        // Prefix matching ignores case: "gif…" goes to Pictures with .gif, "jpeg…" to Pictures
        // with .jpeg, and anything else, e.g. "mp4", to Movies with .mp4.
        val isGif = format.startsWith("GIF", true)
        val isJpeg = format.startsWith("jpeg", true)
        // The same name pattern is used by createOutputPath; fileName carries no extension, which
        // is only added to outputPath.
        val basicFileName = "'" + OUTPUT_DIR_NAME + "'_'VID'_yyyyMMdd_HHmmss"
        val fileName = DateFormatUtils.formatDate(System.currentTimeMillis(), basicFileName)
        val directoryPath = if (isGif || isJpeg) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path + File.separator + OUTPUT_DIR_NAME
        } else {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).path + File.separator + OUTPUT_DIR_NAME
        }
        var outputPath = directoryPath + File.separator + fileName
        outputPath = if (isGif) {
            "$outputPath.gif"
        } else if (!isJpeg) {

            "$outputPath.mp4"
        } else {
            "$outputPath.jpeg"
        }
        val params = CompositeParams(outputPath, fitSize, 0, bitrate)
        val file = File(directoryPath)
        // The folder is created before compositing so the engine has a directory to write
        // outputPath into.
        if (!file.exists() || !file.isDirectory) {
            file.mkdirs()
        }
        viewModelScope.launch {
            exportEvents.emit(ExportEvent.Started)
        }
        viewModelScope.launch(Dispatchers.IO) {
            stickerList.clear()
            staticStickers.values.forEach { sticker ->
                loadSticker(fitSize, sticker, 300) {
                    stickerList.add(it as AVSticker)
                }
            }
            // Live stickers already exist as AVPagSticker components; their placement is
            // recomputed against fitSize before compositing. Keys without a matching component are
            // skipped by the safe call.
            liveStickers.forEach { (key, value) ->
                val time = value
                val dstRect = StickerInfoMapper.toStickerInfo(
                    fitSize.width,
                    fitSize.height,
                    time.width,
                    time.height,
                    value.transformInfo
                )
                brataNixComponents[key]?.updateLocationInfo(
                    dstRect
                )
            }
            // Completion and cancel both remove the temporary static stickers and map live
            // stickers back to the current canvas size, restoring the preview layout; the error
            // path only emits Error.
            engine.startComposite(params, object : CompositeCallback {
                override fun onCompositeStart() {}
                override fun onCompositeProgress(progress: Int) {
                    viewModelScope.launch {
                        // Engine progress is treated as 0–100 and scaled to a fraction, e.g. 45
                        // becomes 0.45.
                        exportEvents.emit(ExportEvent.Progress(progress / 100f))
                    }
                }

                override fun onCompositeCompleted() {
                    stickerList.forEach {
                        engine.removeComponentDeferred(it)
                    }
                    liveStickers.forEach { (key, value) ->
                        val time = engine.videoState.size
                        val dstRect = StickerInfoMapper.toStickerInfo(
                            time.width,
                            time.height,
                            value.width,
                            value.height,
                            value.transformInfo
                        )
                        brataNixComponents[key]?.updateLocationInfo(
                            dstRect
                        )
                    }
                    // Completed is emitted only after MediaScannerConnection reports back for
                    // outputPath. It carries the content Uri, which may be null, with the MIME
                    // type matching the chosen extension.
                    MediaScannerConnection.scanFile(
                        getApplication<Application>(),
                        arrayOf(outputPath),
                        null
                    ) { _: String?, uri: Uri? ->
                        val mimeType = if (isGif) {
                            "image/gif"
                        } else if (isJpeg) {
                            "image/jpeg"
                        } else {
                            "video/mp4"
                        }
                        viewModelScope.launch {
                            exportEvents.emit(
                                ExportEvent.Completed(
                                    outputPath,
                                    fileName,
                                    mimeType,
                                    uri
                                )
                            )
                        }
                    }
                }

                override fun onCompositeError(msg: String) {
                    viewModelScope.launch {
                        exportEvents.emit(ExportEvent.Error)
                    }
                }

                override fun onCompositeCancel() {
                    stickerList.forEach {
                        engine.removeComponentDeferred(it)
                    }
                    viewModelScope.launch {
                        exportEvents.emit(ExportEvent.Cancelled)
                    }

                    liveStickers.forEach { (key, value) ->
                        val time = engine.videoState.size
                        val dstRect = StickerInfoMapper.toStickerInfo(
                            time.width,
                            time.height,
                            value.width,
                            value.height,
                            value.transformInfo
                        )
                        brataNixComponents[key]?.updateLocationInfo(
                            dstRect
                        )
                    }
                }
            })
        }
    }

    /**
     * Only asks the engine for an estimated output size. The path argument is just a dot plus
     * format, e.g. ".mp4".
     */
    fun submitComposite(size: Size, bitrate: Int, format: String): Long {
        val params = CompositeParams(".$format", size, bitrate)
        return engine.estimateCompositeSize(params)
    }

    /**
     * Static stickers added to the engine for the current export or thumbnail. Both users clear
     * the list at the start and remove its entries from the engine when the engine calls back.
     */
    private val stickerList = ArrayList<AVSticker>()

    /**
     * Must run off the main thread, because data.get() blocks until Glide finishes. Position and
     * size are scaled from the editing view to containerSize: width 1080 over viewWidth 540 gives
     * ratioX 2, so translateX 100 maps to x 200, and scaleOrigin 1 with base 300 gives width 600.
     * Any failure inside runCatching is swallowed, so success is not called and that sticker is
     * absent.
     */
    private fun loadSticker(
        containerSize: Size,
        liveStickers: StickerParameter,
        defaultStickerSize: Int,
        success: (AVComponent) -> Unit,
    ) {
        val ratioX = containerSize.width / liveStickers.transformInfo.viewWidth
        val ratioY = containerSize.height / liveStickers.transformInfo.viewHeight
        val x = liveStickers.transformInfo.translateX * ratioX
        val y = liveStickers.transformInfo.translateY * ratioY
        val stickerW = defaultStickerSize * ratioX * liveStickers.transformInfo.scaleOrigin
        val stickerH = defaultStickerSize * ratioY * liveStickers.transformInfo.scaleOrigin
        val data =
            Glide.with(getApplication<Application>()).load(liveStickers).skipMemoryCache(true)
                .submit(stickerW.toInt(), stickerH.toInt())

        runCatching {
            // get() yields a Drawable, which toBitmap renders at exactly the computed sticker
            // size.
            val bitmap = data.get()
            val b = bitmap.toBitmap(stickerW.toInt(), stickerH.toInt())
            val sticker = engine.createSticker(
                StickerInfo(
                    b,
                    x.toInt(),
                    y.toInt(),
                    stickerW.toInt(),
                    stickerH.toInt(),
                    liveStickers.transformInfo.orientation,
                )
            ).apply {
                // Limits the sticker to the layer's start and end times.
                setEngineStartTime(liveStickers.layerStartUs)
                setEngineEndTime(liveStickers.layerEndUs)
            }
            engine.addComponent(sticker)
            success(sticker)
            b.recycle()
        }
    }

    fun attachSurface(surfaceView: SurfaceView, callback: SurfaceHolder.Callback2? = null) {
        engine.bindSurface(surfaceView, callback)
    }

    fun release2() {
        engine.release()
    }

    /**
     * Scales the canvas to fit inside the video frame. For a 1920×1080 video and a 1080×1920
     * canvas, scale = min(1.78, 0.5625) = 0.5625, which gives 607.5×1080 and rounds to 608×1080.
     * The result is 0×0 when nothing, or a non-VideoBaseComponent, is at the playhead.
     */
    fun getFitSize(): Size {
        val component = getComponentAtPlayhead() ?: return Size(0, 0)


        if (component !is VideoBaseComponent) return Size(0, 0)

        val videoSize = Size(component.width(), component.height())

        val size = engine.videoState.size


        val scale =
            min(videoSize.width / size.width.toFloat(), videoSize.height / size.height.toFloat())


        val canvasWidth = size.width * scale
        val canvasHeight = size.height * scale

        return Size(canvasWidth.roundToInt(), canvasHeight.roundToInt())
    }


    /**
     * The cast throws ClassCastException if the playhead component is not a VideoBaseComponent.
     * The previous crop, fixRatio and ratio come from canvasModel, and the new ones from the
     * arguments. This method changes neither the component nor canvasModel; the change is carried
     * by the history action through cropCallback.
     */
    fun applyCrop(crop: RectF, fixRatio: Boolean, ratioW: Int, ratioH: Int) {
        val component2 = getComponentAtPlayhead() ?: return
        component2 as VideoBaseComponent


        val lastCrop = canvasModel.crop
        val lastFixRatio = canvasModel.fixRatio
        val lastRatioW = canvasModel.ratioW
        val lastRatioH = canvasModel.ratioH
        val lastStep = Crop(lastCrop, lastFixRatio, lastRatioW, lastRatioH)


        val newstep = Crop(crop, fixRatio, ratioW, ratioH)
        val title = getApplication<Application>().getString(StringIds.CROP)
        HistoryManager.add(MusicHistoryAction(lastStep, newstep, title, cropCallback))

    }


    fun rotateClockwise() {
        val component = getComponentAtPlayhead() ?: return
        component as VideoBaseComponent
        //rotate crop 90 clockwise
        val mCropRectF = RectF()
        val crop = component.frameParams.crop
        // The 1 - x terms treat the crop as fractions of the frame. For example, (left 0.1, top
        // 0.2, right 0.5, bottom 0.6) becomes (0.4, 0.1, 0.8, 0.5).
        mCropRectF.apply {
            left = 1 - crop.bottom
            top = crop.left
            right = 1 - crop.top
            bottom = crop.right
        }

        component.setFrameParams(
            component.frameParams.scale,
            component.frameParams.translateX,
            component.frameParams.translateY,
            mCropRectF
        )
        canvasModel.crop = RectF(mCropRectF)
        // The aspect ratio turns with the frame, so a fixed 16:9 becomes 9:16.
        val ratioW = canvasModel.ratioW
        val ratioH = canvasModel.ratioH
        canvasModel.ratioW = ratioH
        canvasModel.ratioH = ratioW


        // Rotation is stored as the videoRotate ordinal times 90, so ordinal 3 (270) wraps to 0.
        val oldRotate = component.videoRotate.ordinal * 90
        val newRotate = (oldRotate + 90) % 360

        val newRot = Rotate(newRotate, RectF(mCropRectF))
        val oldRot = Rotate(oldRotate, RectF(crop))
        // The rotate field keeps the state before this step, paired with the unrotated crop.
        rotate = oldRot
        val title = getApplication<Application>().getString(StringIds.ROTATE)
        // The history entry holds old and new states; applying either through rotateCallback
        // restores that crop and rotation.
        HistoryManager.add(MusicHistoryAction(oldRot, newRot, title, rotateCallback), false)

        component.setRotate(newRotate)

        val canvasSize = engine.videoState.size

        val tempWidth = canvasSize.width
        val tempHeight = canvasSize.height

        // Each quarter turn swaps canvas width and height, e.g. 1920×1080 becomes 1080×1920.
        engine.setCanvasSize(tempHeight, tempWidth)
        viewModelScope.launch {
            canvasState.emit(
                CanvasModel(
                    RectF(mCropRectF),
                    canvasModel.fixRatio,
                    canvasModel.ratioW,
                    canvasModel.ratioH
                )
            )
        }
    }

    /**
     * Must stay declared before flip: flip's initializer reads rotate.frameCrop, and Kotlin runs
     * property initializers in order.
     */
    private var rotate = Rotate()

    private var flip = Flip(flipVertical, flipHorizontal, rotate.frameCrop)

    /**
     * Which flag toggles depends on total rotation. An AVVideo with sourceRotate 90 and
     * videoRotate ordinal 0 totals 90, so flipVertical toggles; a total of 0 toggles
     * flipHorizontal.
     */
    fun flipCurrent() {
        val component = getComponentAtPlayhead() ?: return
        component as VideoBaseComponent
        val lastFlipVertical = flipVertical
        val lastFlipHorizontal = flipHorizontal


        // Saved as the "before" side of the history entry added at the end.
        val lastCrop = RectF(component.frameParams.crop)
        flip = Flip(lastFlipVertical, lastFlipHorizontal, lastCrop)

        var rotate = 0
        if (component is AVVideo) {
            rotate += component.sourceRotate
        }
        rotate += component.videoRotate.ordinal * 90

        if (rotate == 90 || rotate == 270) {
            flipVertical = !flipVertical
        } else {
            flipHorizontal = !flipHorizontal
        }


        // Both flags set maps to FLIP_ALL, and neither set maps to FLIP_NONE.
        val type = if (flipHorizontal && flipVertical) {
            FlipType.FLIP_ALL
        } else if (flipVertical) {
            FlipType.VERTICAL
        } else if (flipHorizontal) {
            FlipType.HORIZONTAL
        } else {
            FlipType.FLIP_NONE
        }


        // The crop is mirrored left-right on every call whichever flag toggled: left 0.1, right
        // 0.5 becomes left 0.5, right 0.9, with top and bottom kept.
        val newCrop = RectF(component.frameParams.crop)
        val crop = component.frameParams.crop
        newCrop.apply {
            left = 1 - crop.right
            right = 1 - crop.left
        }


        component.setFrameParams(
            component.frameParams.scale,
            component.frameParams.translateX,
            component.frameParams.translateY,
            newCrop
        )
        canvasModel.crop = RectF(newCrop)
        viewModelScope.launch {
            canvasState.emit(
                CanvasModel(
                    RectF(newCrop),
                    canvasModel.fixRatio,
                    canvasModel.ratioW,
                    canvasModel.ratioH
                )
            )
        }
        component.setFlip(type)


        val flip = Flip(flipVertical, flipHorizontal, RectF(newCrop))
        val title = getApplication<Application>().getString(StringIds.FLIP)
        // this.flip is the state before the flip and the local flip the state after.
        HistoryManager.add(MusicHistoryAction(this.flip, flip, title, flipCallback), false)
    }

    /**
     * Reapplies a recorded Rotate. It copies the Rotate into the rotate field, sets its crop on
     * the component and canvasModel, emits the canvas state, and then emits the target degrees
     * minus the current degrees. For example, target 0 while at 270 emits -270. Canvas width and
     * height swap even when the playhead is empty, because each history step here is one quarter
     * turn.
     */
    private val rotateCallback = object : MusicChangeListener<Rotate> {
        override fun onChanged(data: Rotate) {
            rotate = Rotate(data.rotate, RectF(data.frameCrop))

            val current = getComponentAtPlayhead()
            if (current != null) {
                current as VideoBaseComponent

                current.setFrameParams(
                    current.frameParams.scale,
                    current.frameParams.translateX,
                    current.frameParams.translateY,
                    data.frameCrop
                )
                canvasModel.crop = RectF(data.frameCrop)

                viewModelScope.launch {
                    canvasState.emit(
                        CanvasModel(
                            data.frameCrop,
                            canvasModel.fixRatio,
                            canvasModel.ratioW,
                            canvasModel.ratioH
                        )
                    )
                }
                val osJson = current.videoRotate.ordinal * 90


                val newRotate = data.rotate - osJson
                current.setRotate(data.rotate)

                viewModelScope.launch {
                    rotateEvents.emit(newRotate)
                }
            }

            val canvasSize = engine.videoState.size
            val tempWidth = canvasSize.width
            val tempHeight = canvasSize.height

            engine.setCanvasSize(tempHeight, tempWidth)
        }
    }

    /**
     * Copies the recorded state into flip, then returns early if the playhead is empty. The flags
     * map to FlipType the same way as in flipCurrent.
     */
    private val flipCallback = object : MusicChangeListener<Flip> {
        override fun onChanged(data: Flip) {
            flip = Flip(data.flipVertical, data.flipHorizontal, RectF(data.frameCrop))

            val current = getComponentAtPlayhead() ?: return
            current as VideoBaseComponent

            val type = if (data.flipHorizontal and data.flipVertical) {
                FlipType.FLIP_ALL
            } else if (data.flipVertical) {
                FlipType.VERTICAL
            } else if (data.flipHorizontal) {
                FlipType.HORIZONTAL
            } else {
                FlipType.FLIP_NONE
            }

            current.setFrameParams(
                current.frameParams.scale,
                current.frameParams.translateX,
                current.frameParams.translateY,
                data.frameCrop
            )
            canvasModel.crop = RectF(data.frameCrop)

            viewModelScope.launch {
                canvasState.emit(
                    CanvasModel(
                        data.frameCrop,
                        canvasModel.fixRatio,
                        canvasModel.ratioW,
                        canvasModel.ratioH
                    )
                )
            }
            current.setFlip(type)
        }
    }

    /**
     * Scale is reset to 1 and translation to 0 before the crop is applied. The canvas becomes the
     * crop fraction times the rotation-aware frame. A 1920×1080 video with sourceRotate 90 uses
     * 1080×1920, so a crop 0.5 wide and 1.0 tall gives a 540×1920 canvas.
     */
    private val cropCallback = object : MusicChangeListener<Crop> {
        override fun onChanged(data: Crop) {
            val current = getComponentAtPlayhead() ?: return
            current as VideoBaseComponent
            val rectF = data.rectF

            current.setFrameParams(1f, 0f, 0f, rectF)


            // The total is reduced mod 360, so sourceRotate 270 plus one quarter turn counts as 0.
            var rotate = 0

            if (current is AVVideo) {
                rotate += current.sourceRotate
            }
            rotate += current.videoRotate.ordinal * 90
            rotate %= 360

            var w = current.width()
            var h = current.height()

            if (rotate == 90 || rotate == 270) {
                w = current.height()
                h = current.width()
            }

            engine.setCanvasSize((rectF.width() * w).toInt(), (rectF.height() * h).toInt())
            canvasModel.crop = RectF(rectF)
            canvasModel.fixRatio = data.fixRatio
            canvasModel.ratioW = data.ratioW
            canvasModel.ratioH = data.ratioH

            viewModelScope.launch {
                canvasState.emit(
                    CanvasModel(
                        rectF,
                        data.fixRatio,
                        data.ratioW,
                        data.ratioH
                    )
                )
            }
        }
    }

    /**
     * engine.init() runs before the callbacks are registered. The engine keeps one fixed frame
     * forwarder, so setFrameUpdateCallback can change the listener at any time.
     */
    init {
        engine.init()
        engine.setPlayingCallback(playingCallback)
        engine.frameUpdateCallback = object : FrameUpdateCallback {
            override fun onFrameUpdate() {
                frameUpdateCallback?.onFrameUpdate()
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            musicConfigLoader.copyConfigFromAssets()
        }
    }

    /**
     * Emits the degree offsets produced by rotateCallback.
     */
    fun getStickerEventsFlow(): SharedFlow<Int> {
        return rotateEventsFlow
    }

    /**
     * Publishes previewEvents; the seek events from cropEvents are published by
     * getPreviewEventsFlow instead.
     */
    fun getCropEventsFlow(): SharedFlow<Any> {
        return previewEventsFlow
    }


    fun getCanvasStateFlow(): StateFlow<CanvasModel> {
        return canvasStateFlow
    }

    fun getPlayStateFlow(): StateFlow<PlayState> {
        return playStateFlow
    }

    fun getExportEventsFlow(): SharedFlow<ExportEvent> {
        return exportEventsFlow
    }

    fun getPreviewEventsFlow(): SharedFlow<Any> {
        return cropEventsFlow
    }

    fun getSpeedStateFlow(): StateFlow<SpeedState> {
        return speedStateFlow
    }

    fun getPlayEventsFlow(): SharedFlow<Any> {
        return playEventsFlow
    }

    /**
     * Type 0 loads a video and type 1 an image; any other value returns without emitting. On
     * success the canvas takes the media size, swapped when the source rotation is 90 or 270
     * (1920×1080 rotated 90 gives 1080×1920). The rotation is stored in rotate.rotate, and Loaded
     * carries the unswapped width and height.
     */
    fun addMedia(mediaPath: String, type: Int) {

        val b: VideoBaseComponent = when (type) {
            0 -> {
                engine.loadVideo(mediaPath)
            }

            1 -> {
                engine.loadImage(mediaPath)
            }

            else -> {
                return
            }
        }
        viewModelScope.launch {
            playState.emit(PlayState.Idle)
        }
        engine.addComponent(b, object : ComponentCallback {
            override fun onAddSuccess() {
                val width = b.width()
                val height = b.height()

                var rotate = 0

                if (b is AVVideo) {
                    rotate = b.sourceRotate
                }
                if (rotate == 90 || rotate == 270) {
                    engine.setCanvasSize(height, width)
                } else {
                    engine.setCanvasSize(width, height)
                }
                this@EditorViewModel.rotate.rotate = rotate

                viewModelScope.launch {
                    playState.emit(PlayState.Loaded(mediaPath, type, width, height, rotate))
                }
            }

            override fun onAddFailed() {
                viewModelScope.launch {
                    playState.emit(PlayState.Failed)
                }
            }
        })
    }

    /**
     * Uses the same name pattern as exportMedia, but always in the Pictures folder with .jpeg.
     * Only the directory is created, not the file.
     */
    fun createOutputPath(): String {

        val basicFileName = "'" + OUTPUT_DIR_NAME + "'_'VID'_yyyyMMdd_HHmmss"
        val fileName = DateFormatUtils.formatDate(System.currentTimeMillis(), basicFileName)
        val directoryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path + File.separator + OUTPUT_DIR_NAME
        val dir = File(directoryPath)
        if (!dir.exists()) dir.mkdirs()

        // 1. Definir o nome do arquivo
        val fileNameW = "$fileName.jpeg"
        return "$directoryPath/$fileNameW"
    }


    /**
     * This and the following image methods do nothing unless an AVImage is at the playhead.
     */
    fun setImage2(bitmap: Bitmap) {
        val image = getComponentAtPlayhead() ?: return
        if (image !is AVImage) return
        image.setImage(bitmap)

    }

    fun getImage2(): Bitmap? {
        val image = getComponentAtPlayhead() ?: return null
        if (image !is AVImage) return null
        return image.image

    }

    fun resetImage2() {
        val image = getComponentAtPlayhead() ?: return
        if (image !is AVImage) return
        image.resetImage()

    }

    /**
     * The mosaic result arrives through mosaicBitmapCallback, not as a return value.
     */
    fun makeMosaic(
        blurRadius: Int,
        mosaicBlockSize: Int,
        mosaicVisible: Boolean,
        mosaicBitmapCallback: MosaicBitmapCallback
    ) {
        val image = getComponentAtPlayhead() ?: return
        if (image !is AVImage) return
        image.makeMosaicBitmap(blurRadius, mosaicBlockSize, mosaicVisible, mosaicBitmapCallback)

    }

    fun setMosaicVisible2(mosaicVisible: Boolean) {
        val image = getComponentAtPlayhead() ?: return
        if (image !is AVImage) return

        image.setMosaicVisible(mosaicVisible)

    }

    /**
     * engine.dispose runs when the view model is cleared; release2 calls engine.release
     * separately.
     */
    override fun onCleared() {
        super.onCleared()
        engine.dispose()
    }

    companion object {
        /**
         * Used both as the folder name under Pictures or Movies and as the file-name prefix.
         */
        private const val OUTPUT_DIR_NAME = "CoEditor"
    }
}
