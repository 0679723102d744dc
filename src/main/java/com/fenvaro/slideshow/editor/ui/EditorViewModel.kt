/*
 * Drives a slideshow editor by pairing each picked SimpleMedia with an engine component in
 * componentMap, keeping their strip order in selectedMediaList, and asking EditorEngineHolder to
 * load, link, trim, crop, move, duplicate, replace, remove and export them. Engine work finishes
 * in callbacks (MediaAddCallback, TransitionAddCallback, ComponentRemovedCallback,
 * CompositeCallback), and each outcome is reported by emitting on one of many MutableSharedFlows
 * that the screen collects. Adding media is a chain: applyTransitionAt adds one media, waits for
 * its callback, adds the next, and only after the last one links neighbours with transitions.
 * Engine timing is authoritative, and syncComponentsToMedia copies it back into every media after
 * edits. Most per-item edits act on selectedMedia, so seekToMedia or setCurrentMedia must run
 * first.
 */
package com.fenvaro.slideshow.editor.ui

import android.app.Application
import android.graphics.Bitmap
import android.graphics.RectF
import android.media.MediaScannerConnection
import android.os.Environment
import android.text.TextUtils
import android.util.Range
import android.util.Size
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.fenvaro.media.matrix.editor_v2.callback.ComponentCallback
import com.fenvaro.media.matrix.editor_v2.callback.ComponentRemovedCallback
import com.fenvaro.media.matrix.editor_v2.callback.CompositeCallback
import com.fenvaro.media.matrix.editor_v2.component.AVImage
import com.fenvaro.media.matrix.editor_v2.component.AVTransition
import com.fenvaro.media.matrix.editor_v2.component.AVVideo
import com.fenvaro.media.matrix.editor_v2.component.VideoBaseComponent
import com.fenvaro.media.matrix.editor_v2.data.CompositeParams
import com.fenvaro.media.matrix.editor_v2.data.EffectType
import com.fenvaro.media.matrix.editor_v2.data.TransitionEffect
import com.fenvaro.slideshow.editor.data.CoLongRange
import com.fenvaro.slideshow.editor.data.SimpleMedia
import com.fenvaro.slideshow.editor.data.Transitions
import ads.AdManagerProvider
import app.editor3.EditorEngineHolder
import helper.ResourceHelper
import java.io.File
import kotlin.math.min
import download.DownloadCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import compat.DrawableLoader
import media.util.CanvasSizeCalculator
import util.formatDate

/**
 * ViewModel for the editor screen.
 */
class EditorViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Shared by every instance: defaultEffects is the pool MediaAddCallback draws an image's
     * random zoom effect from, and outputWidth and outputHeight go to
     * CanvasSizeCalculator.calculateExportSize as its third size in startComposite. They are var,
     * so a change affects every later export.
     */
    companion object {
        val defaultEffects = listOf(EffectType.ZOOM_IN, EffectType.ZOOM_OUT)
        var outputHeight = 2
        var outputWidth = 2
    }

    /**
     * Holds the duration of the selected media's following transition while the crop view is open.
     * fitPreviewToMedia saves it and zeroes the transition, and applyCrop writes it back.
     * applyCrop must therefore follow fitPreviewToMedia, or it restores 0 or a stale value.
     */
    var transitionDuration = 0L
    /**
     * Target of every per-media edit. seekToMedia and setCurrentMedia set it, and the methods that
     * read it return without effect while it is null.
     */
    private var selectedMedia: SimpleMedia? = null

    val resourceHelper = ResourceHelper(app.applicationContext)

    val engineProvider = EditorEngineHolder

    /**
     * Each channel is a MutableSharedFlow with no replay and no buffer. emit suspends until the
     * current collectors take the value, and a value emitted while nothing collects is dropped, so
     * the screen must be collecting before it triggers an action. The internal mutable side is
     * written here, and only the read-only SharedFlow is exposed.
     */
    internal val exportChannel = MutableSharedFlow<ExportEvent>()
    val exportFlow: SharedFlow<ExportEvent> = exportChannel

    internal val loadingChannel = MutableSharedFlow<MediaLoadEvent>()
    val loadingFlow: SharedFlow<MediaLoadEvent> = loadingChannel

    internal val transitionDurationChannel = MutableSharedFlow<TransitionDurationEvent>()
    val transitionDurationFlow: SharedFlow<TransitionDurationEvent> = transitionDurationChannel

    internal val transitionChannel = MutableSharedFlow<TransitionEvent>()
    val transitionFlow: SharedFlow<TransitionEvent> = transitionChannel

    internal val durationChannel = MutableSharedFlow<ClipEvent>()
    val durationFlow: SharedFlow<ClipEvent> = durationChannel

    internal val replaceChannel = MutableSharedFlow<ReplaceEvent>()
    val replaceFlow: SharedFlow<ReplaceEvent> = replaceChannel

    internal val mediaChannel = MutableSharedFlow<Any>()
    val mediaFlow: SharedFlow<Any> = mediaChannel

    internal val editChannel = MutableSharedFlow<EditEvent>()
    val editFlow: SharedFlow<EditEvent> = editChannel

    internal val cropChannel = MutableSharedFlow<CropAction>()
    val cropFlow: SharedFlow<CropAction> = cropChannel

    internal val moveChannel = MutableSharedFlow<MoveEvent>()
    val moveFlow: SharedFlow<MoveEvent> = moveChannel

    internal val stateChannel = MutableSharedFlow<EngineEvent>()
    val stateFlow: SharedFlow<EngineEvent> = stateChannel


    /** The music picked for the slideshow: Loading while it downloads, then Finish. */
    internal val musicChannel = MutableSharedFlow<MusicLoadState>()
    val exportState: SharedFlow<MusicLoadState> = musicChannel

    /** The same export events as exportFlow, under the name the fragment's collectors use. */
    val exportEvents: SharedFlow<ExportEvent> = exportFlow

    /** The crop panel's open and apply steps, as the fragment's collectors read them. */
    val cropState: SharedFlow<CropAction> = cropChannel

    /** The transition marker or duration panel to show for a media. */
    internal val transitionStateChannel = MutableSharedFlow<EditorAction>()
    val transitionState: SharedFlow<EditorAction> = transitionStateChannel

    /** A media tapped in the strip, or the end of its preview. */
    internal val playerChannel = MutableSharedFlow<TimelineEvent>()
    val playerEvents: SharedFlow<TimelineEvent> = playerChannel

    /** Shows or hides the progress dialog. */
    internal val progressChannel = MutableSharedFlow<ProgressState>()
    val progressState: SharedFlow<ProgressState> = progressChannel

    /** Opens the volume panel for a video. */
    internal val volumeChannel = MutableSharedFlow<VolumeState>()
    val volumeState: SharedFlow<VolumeState> = volumeChannel

    /** A media in the list changed (volume, selection) and its row must be refreshed. */
    internal val volumeEventChannel = MutableSharedFlow<TimelineEvent>()
    val volumeFlow: SharedFlow<TimelineEvent> = volumeEventChannel

    /** Seeks the preview after a removal or to a transition. */
    internal val seekChannel = MutableSharedFlow<SeekEvent>()
    val seekEvents: SharedFlow<SeekEvent> = seekChannel

    /** A duplicated media was added at an index; the strip inserts it. */
    internal val effectChannel = MutableSharedFlow<MediaAddResult>()
    val effectFlow: SharedFlow<MediaAddResult> = effectChannel

    /** Progress and result of the media scan of an export. */
    internal val refreshChannel = MutableSharedFlow<RefreshEvent>()

    /**
     * mutableMapOf gives a LinkedHashMap, so resolveDefaultTransition and syncComponentsToMedia
     * walk it in insertion order. addMediaComponent adds entries and replaceMediaSource overwrites
     * them; this code removes none.
     */
    val componentMap = mutableMapOf<SimpleMedia, VideoBaseComponent>()
    /**
     * Strip order of the media. moveMedia, duplicateMedia and applyTransitionAt read neighbours
     * from it, so it has to stay in step with the engine's component order.
     */
    val selectedMediaList = ArrayList<SimpleMedia>()

    /**
     * Starts initializeEditor on the IO dispatcher as soon as the view model is created.
     */
    init {
        initialize()
    }

    /**
     * Seeks to the component's engine start time. A media without a component only changes the
     * selection.
     */
    fun seekToMedia(simpleMedia: SimpleMedia) {
        selectedMedia = simpleMedia
        componentMap[simpleMedia]?.let {
            engineProvider.seekTo(it.engineStartTime)
        }
    }

    /**
     * Emits Loading, then hands the list to applyTransitionAt, which calls success once every
     * media has been added and the linking has been requested.
     */
    fun applySelection(selectList: List<SimpleMedia>, success: () -> Unit) {
        viewModelScope.launch {
            loadingChannel.emit(MediaLoadEvent.Loading)
        }
        applyTransitionAt(selectList, success = success)
    }

    /**
     * Loads the whole selectedMediaList into the engine. Preparing is emitted first, and Prepared
     * is emitted on IO only when the chain's success callback fires.
     */
    fun prepareSelection() {
        viewModelScope.launch {
            stateChannel.emit(EngineEvent.Preparing)
        }
        applySelection(selectedMediaList) {
            viewModelScope.launch(Dispatchers.IO) {
                onMediaPrepared()
            }
        }
    }

    /**
     * The list is appended to selectedMediaList before loading so that applyTransitionAt can find
     * the media just before this batch and link it to the first new one. success runs before
     * Loaded is emitted.
     */
    fun addMediaAndApply(selectList: List<SimpleMedia>, success: () -> Unit) {
        selectedMediaList.addAll(selectList)
        applySelection(selectList) {
            success()
            viewModelScope.launch {
                onMediaAdded()
            }
        }
    }

    /**
     * Writes the new clip window into both the media and its component, sets the engine end to
     * start plus the new clip duration, and lets applyTransitionTrim shrink neighbouring
     * transitions that no longer fit. Example: lower 1_000_000 and upper 4_000_000 give duration
     * 3_000_000 and an engine span of start to start + 3_000_000. All of this runs in a coroutine,
     * so the change is complete only when Changed is emitted.
     */
    fun setClipRange(simpleMedia: SimpleMedia, lower: Long, upper: Long) {
        viewModelScope.launch {
            val media = componentMap[simpleMedia]
            media?.apply {
                simpleMedia.clipStart = lower
                simpleMedia.clipEnd = upper
                simpleMedia.duration = upper - lower
                setClipStartTime(simpleMedia.clipStart)
                setClipEndTime(simpleMedia.clipEnd)
                // clipDuration is read after the new start and end are set, so it already reflects
                // the new window.
                setEngineEndTime(this.engineStartTime + this.clipDuration)
                applyTransitionTrim(this, simpleMedia)
            }
            syncComponentsToMedia()
            durationChannel.emit(ClipEvent.Changed(simpleMedia))
        }
    }

    /**
     * For "None", each transition keeps its effect and only its duration becomes 0. Any other name
     * must be a TransitionEffect constant, or valueOf throws IllegalArgumentException. Every
     * media's stored name is updated to match, "None" included.
     */
    fun setGlobalTransition(transition: String) {
        if (TextUtils.equals(transition, "None")) {
            engineProvider.getVideoState().transitions.forEach {
                (it as AVTransition).transitionDuration = 0L
            }
        } else {
            val effect = TransitionEffect.valueOf(transition)
            engineProvider.getVideoState().transitions.forEach {
                (it as AVTransition).transitionEffect = effect
            }
        }
        componentMap.keys.forEach {
            it.transitionEffect = transition
        }
        viewModelScope.launch {
            transitionChannel.emit(TransitionEvent.AppliedToAll(transition))
        }
    }

    /**
     * The icon and effect name are written to the selected media before the component and
     * transition lookups, so the media keeps the choice even when it has neither. silent is
     * inverted into the event's last flag.
     */
    fun setTransitionForMedia(transition: String, silent: Boolean = false) {
        val media = selectedMedia ?: return
        val icon = Transitions.TRANSITION_MAP[transition]
        if (icon != null) {
            media.icon = DrawableLoader.getDrawable(getApplication<Application>(), icon)
        }
        media.transitionEffect = transition
        val component = componentMap[media] ?: return
        val avTransition = engineProvider.getVideoState().getTransitionFor(component) ?: return
        // "None" zeroes the engine transition but records 1_000_000 as the media's transition
        // duration.
        if (TextUtils.equals(transition, "None")) {
            avTransition.transitionDuration = 0L
            media.transitionDuration = 1 * 1000000L
            viewModelScope.launch {
                transitionChannel.emit(TransitionEvent.Applied(media, transition, !silent))
            }
        } else {
            val transitionEffect = TransitionEffect.valueOf(transition)
            // A transition left at 0 by "None" gets 1_000_000 back so the new effect has length. A
            // nonzero duration is kept.
            if (avTransition.transitionDuration == 0L) {
                avTransition.transitionDuration = 1 * 1000000L
            }
            avTransition.transitionEffect = transitionEffect
            viewModelScope.launch {
                transitionChannel.emit(TransitionEvent.Applied(media, transition, !silent))
            }
        }
    }

    /**
     * Replaces the strip order only; no engine component is added or removed here.
     */
    fun replaceSelectedMedia(selectList: List<SimpleMedia>) {
        selectedMediaList.clear()
        selectedMediaList.addAll(selectList)
    }

    /**
     * Videos get enableBackwardRefresh, and images are loaded with loadImage. The component goes
     * into componentMap before the engine add completes, so lookups find it while MediaAddCallback
     * is still pending. index -1 is passed to the engine as it is.
     */
    fun addMediaComponent(
        media: SimpleMedia,
        index: Int = -1,
        action: () -> Unit = {}
    ) {
        val isVideo = media.mimeType.startsWith("video")
        val component: VideoBaseComponent = if (isVideo) engineProvider.loadVideo(media.path).apply {
            enableBackwardRefresh()
        } else engineProvider.loadImage(media.path)
        componentMap[media] = component

        // Restore saved timing and clip range before adding the component.
        if (media.engineStartTime != 0L && media.duration != 0L) {
            // A media at engine start 0, or with duration 0, skips this and keeps the component's
            // defaults.
            component.setEngineStartTime(media.engineStartTime)
            component.setEngineEndTime(media.engineStartTime + media.duration)
            component.setClipStartTime(media.clipStart)
            component.setClipEndTime(media.clipEnd)
        }

        // Completion continues in MediaAddCallback, which fills in size and durations and then
        // runs action.
        engineProvider.addComponent(
            component,
            MediaAddCallback(
                media,
                component,
                isVideo,
                action
            ),
            index
        )
    }

    /** Links each consecutive pair of components with a transition, then runs [action]. */
    fun addTransitions(
        effectName: String,
        effects: Map<VideoBaseComponent, String>,
        components: List<VideoBaseComponent>,
        action: () -> Unit
    ) {
        // With fewer than two components there is no pair, and the method returns before running
        // action.
        if (components.size < 2) return
        // Pairs are (0,1), (1,2) and so on. Breaking at the second-to-last index stops before
        // components[index + 1] would run past the end, so four components give three transitions.
        // A component's own saved effect name wins over effectName.
        for ((index, component) in components.withIndex()) {
            val isSecondLast = index == components.lastIndex - 1
            val next = components[index + 1]
            val savedEffect = effects[component]
            val effect = if (savedEffect != null) {
                TransitionEffect.valueOf(savedEffect)
            } else {
                TransitionEffect.valueOf(effectName)
            }
            // Transitions are requested one after another without waiting. TransitionAddCallback
            // sets each duration when the engine confirms the add.
            val transition = engineProvider.createTransition(component, next, effect)
            engineProvider.addComponent(transition, TransitionAddCallback(transition))
            if (isSecondLast) break
        }
        // action runs right after the adds are requested, not after their callbacks.
        action()
    }

    fun setPreviewSize(width: Int, height: Int) {
        engineProvider.setCanvasSize(width, height)
    }

    /**
     * Copies each component's engine start and clip duration into its media key, so the UI reads
     * the engine's timing.
     */
    fun syncComponentsToMedia() {
        componentMap.keys.forEach {
            val component = componentMap[it]
            if (component != null) {
                it.engineStartTime = component.engineStartTime
                it.duration = component.clipDuration
            }
        }
    }

    /**
     * GIF and JPEG go under Pictures/<appName> and everything else under Movies/<appName> with the
     * .mp4 extension. The file name is the app name, VID and a yyyyMMdd_HHmmss timestamp of the
     * current time. The quotes in the pattern keep the app name and VID as literal text. The
     * format comparisons ignore case.
     */
    fun startComposite(
        slideshowOutputSize: Size,
        quality: Int,
        format: String
    ) {
        val size = engineProvider.getVideoState().size
        // Export size is derived from the engine canvas size, the requested output size and the
        // companion's outputWidth and outputHeight.
        val size1 = CanvasSizeCalculator.calculateExportSize(
            Pair(size.width.toFloat(), size.height.toFloat()),
            slideshowOutputSize,
            Size(outputWidth, outputHeight)
        )
        val isGif = format.equals("GIF", ignoreCase = true)
        val isJpeg = format.equals("jpeg", ignoreCase = true)
        val adManager = AdManagerProvider.get()
        val appName = if (adManager != null) adManager.config.appName else "CoEditor"
        val exportedTime = formatDate(
            System.currentTimeMillis(),
            "'" + appName + "'_'VID'_yyyyMMdd_HHmmss"
        )
        val canonicalPath = if (!isGif && !isJpeg) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).path + File.separator + appName
        } else {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path + File.separator + appName
        }
        val basePath: String =
            canonicalPath + File.separator + exportedTime
        val exportPath =
            if (isGif) "$basePath.gif" else if (!isJpeg) "$basePath.mp4" else "$basePath.jpeg"
        val params = CompositeParams(exportPath, size1, quality = quality)
        // Creates the app folder when it is missing or is not a directory, before the engine
        // writes exportPath.
        File(canonicalPath).let {
            if (!it.exists() || !it.isDirectory) it.mkdirs()
        }
        viewModelScope.launch {
            exportChannel.emit(ExportEvent.Start.INSTANCE)
        }
        engineProvider.startComposite(
            params,
            object :
                CompositeCallback {
                override fun onCompositeStart() {}

                // Progress arrives as a percentage and is emitted as a fraction: 50 becomes 0.5.
                override fun onCompositeProgress(progress: Int) {
                    viewModelScope.launch {
                        exportChannel.emit(ExportEvent.Progress(progress / 100f))
                    }
                }

                // Success is emitted only after MediaScannerConnection finishes scanning the file.
                // It carries the uri the scanner returns, together with the path, the timestamped
                // name and a mime type that matches the extension.
                override fun onCompositeCompleted() {
                    MediaScannerConnection.scanFile(
                        getApplication<Application>(),
                        arrayOf(exportPath),
                        null
                    ) { _, uri ->
                        val mimeType = if (isGif) "image/gif" else if (isJpeg) "image/jpeg" else "video/mp4"
                        viewModelScope.launch {
                            exportChannel.emit(ExportEvent.Success(exportPath, exportedTime, mimeType, uri))
                        }
                    }
                }

                override fun onCompositeCancel() {
                    viewModelScope.launch {
                        exportChannel.emit(ExportEvent.Cancel.INSTANCE)
                    }
                }

                // The message is not forwarded; only Failure is emitted.
                override fun onCompositeError(msg: String) {
                    viewModelScope.launch {
                        exportChannel.emit(ExportEvent.Failure.INSTANCE)
                    }
                }

            }
        )
    }

    /** Starts the background initialization. */
    fun initialize() {
        // Runs initializeEditor off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            initializeEditor()
        }
    }

    /**
     * Stops and resets the video engine.
     */
    fun stopAndResetEngine() {
        // Components are removed before finishEditing is called.
        engineProvider.removeAllComponents()
        engineProvider.finishEditing()
    }

    /**
     * Swaps the selected media's source while keeping its place on the timeline. Both neighbouring
     * transitions and the index are captured before the old component goes, and the new component
     * takes the old engine start and end. Its clip window is 0 to media.duration, so the current
     * duration carries over. ComponentRemovedHandler receives the new component, the old index,
     * both transitions and this view model.
     */
    fun replaceMediaSource(path: String, mime: String) {
        selectedMedia?.let { media ->
            componentMap[media]?.let { oldComp ->
                // Keep the neighbouring transitions and the slot of the old component.
                val prevTransition: AVTransition? =
                    engineProvider.getVideoState().getTransitionFor(oldComp)
                val nextTransition: AVTransition? =
                    engineProvider.getVideoState().getTransitionAfter(oldComp)
                // indexOf gives -1 when the old component is not in the engine list. In that case
                // Finished is emitted at once and the new component is not added.
                val oldIndex = engineProvider.getVideoState().components.indexOf(oldComp)

                val isVideo = mime.startsWith("video")
                val newComp: VideoBaseComponent = if (isVideo) {
                    engineProvider.loadVideo(path).also {
                        it.enableBackwardRefresh()
                    }
                } else {
                    engineProvider.loadImage(path)
                }
                // The map and the media fields are updated before the engine removal completes.
                componentMap[media] = newComp
                media.path = path
                media.mimeType = mime
                newComp.setClipStartTime(0L)
                newComp.setClipEndTime(media.duration)

                // Preserve the old component's slot on the timeline
                newComp.setEngineStartTime(oldComp.engineStartTime)
                newComp.setEngineEndTime(oldComp.engineEndTime)

                if (oldIndex >= 0) {
                    engineProvider.removeComponentDeferred(oldComp, ComponentRemovedHandler(
                        newComp,
                        oldIndex,
                        media,
                        isVideo,
                        prevTransition,
                        nextTransition,
                        this
                    ))
                } else {
                    viewModelScope.launch {
                        replaceChannel.emit(ReplaceEvent.Finished)
                    }
                }
            }
        }
    }

    /**
     * Immediately set the volume for the selected media.
     */
    fun setMediaVolume(volume: Float) {
        // Only AVVideo takes a volume. For an image the call does nothing, and the media's volume
        // stays unchanged.
        val media = selectedMedia ?: return
        val comp = componentMap[media]
        if (comp is AVVideo) {
            media.volume = volume
            comp.setVolume(volume)
        }
    }

    /**
     * Continues in onComponentRemoved inside viewModelScope once the engine confirms the removal.
     */
    private fun removeComponent(component: VideoBaseComponent, media: SimpleMedia, action: () -> Unit) {
        engineProvider.removeComponent(
            component,
            object : ComponentRemovedCallback {
                override fun onRemoved() {
                    viewModelScope.launch {
                        onComponentRemoved(media, action)
                    }
                }
            }
        )
    }

    /** Clamps the transitions around [component] to half of the shorter neighbouring clip. */
    fun applyTransitionTrim(component: VideoBaseComponent, media: SimpleMedia) {
        // Each limit is half the shorter of a transition's two clips. Example: clips of 4_000_000
        // and 3_000_000 allow 1_500_000, so a 2_000_000 transition is cut to 1_500_000 on both the
        // engine and the media. A transition within the limit is instead set to the media's stored
        // duration.
        val transition = engineProvider.getVideoState().getTransitionFor(component)
        val transitionAfter = engineProvider.getVideoState().getTransitionAfter(component)
        if (transition != null) {
            val maxDuration = minOf(
                transition.video1.clipDuration,
                transition.video2.clipDuration
            ) / 2
            if (transition.transitionDuration > maxDuration) {
                media.transitionDuration = maxDuration
                transition.transitionDuration = maxDuration
            } else {
                transition.transitionDuration = media.transitionDuration
            }
        }
        // For the following transition, only a too-long duration is clamped. The new value is
        // stored on the media whose component is that transition's video1, and nothing changes
        // when no media maps to video1.
        if (transitionAfter != null) {
            val maxDuration = minOf(
                transitionAfter.video1.clipDuration,
                transitionAfter.video2.clipDuration
            ) / 2
            componentMap.keys.find { componentMap[it] == transitionAfter.video1 }?.let {
                if (transitionAfter.transitionDuration > maxDuration) {
                    it.transitionDuration = maxDuration
                    transitionAfter.transitionDuration = maxDuration
                }
            }
        }
        syncComponentsToMedia()
    }

    /**
     * Emits Loading, then removes the transition returned by getTransitionFor before the component
     * itself, starting the second removal from the first callback. action runs from
     * onComponentRemoved. A media without a component is ignored and emits nothing.
     */
    fun removeMedia(
        simpleMedia: SimpleMedia,
        action: () -> Unit
    ) {
        componentMap[simpleMedia]?.let { component ->
            viewModelScope.launch {
                loadingChannel.emit(MediaLoadEvent.Loading)
            }
            val transition = engineProvider.getVideoState().getTransitionFor(component)
            if (transition != null) {
                engineProvider.removeComponent(
                    transition,
                    object : ComponentRemovedCallback {
                        override fun onRemoved() {
                            removeComponent(component, simpleMedia, action)
                        }
                    }
                )
            } else {
                removeComponent(component, simpleMedia, action)
            }
        }
    }

    /**
     * Estimates the size of the exported file.
     */
    fun estimateExportSize(
        slideshowOutputSize: Size,
        frameRate: Int,
        exportFormat: String,
    ): Long {
        // The path is only a dot followed by the format, such as ".gif", and frameRate is passed
        // as the third argument, whereas startComposite passes quality by name.
        return engineProvider.estimateCompositeSize(
            CompositeParams(".$exportFormat", slideshowOutputSize, frameRate)
        )
    }

    fun saveCoverBitmap(bitmap: Bitmap) {
        engineProvider.addBitmapSticker(bitmap)
    }

    fun cancelExport() {
        engineProvider.cancelComposite()
    }

    fun setCurrentMedia(simpleMedia: SimpleMedia) {
        selectedMedia = simpleMedia
        viewModelScope.launch {
            transitionChannel.emit(TransitionEvent.Selected(simpleMedia))
        }
    }

    /**
     * selectedMedia is read inside the coroutine, so a selection made before it runs is the one
     * opened.
     */
    fun openSelectedMedia() {
        viewModelScope.launch {
            val media = selectedMedia
            if (media != null) {
                editChannel.emit(EditEvent.Open(media))
            }
        }
    }

    /**
     * Prepares the crop view. It saves the following transition's duration into transitionDuration
     * and zeroes it, resets the frame to the whole-frame rect, and resizes the canvas to the
     * component's upright size. Start is emitted even when the media has no component.
     */
    fun fitPreviewToMedia() {
        val media = selectedMedia ?: return
        viewModelScope.launch {
            val component = componentMap[media]
            if (component != null) {
                val transition = engineProvider.getVideoState().getTransitionAfter(component)
                // With no following transition, 0 is stored, and that is what applyCrop later
                // writes back.
                transitionDuration = transition?.transitionDuration ?: 0L
                transition?.transitionDuration = 0L
                syncComponentsToMedia()
                component.setFrameParams(
                    1.0f,
                    0.0f,
                    0.0f,
                    RectF(0.0f, 0.0f, 1.0f, 1.0f)
                )
                // Adds a video's source rotation to 90 per step of videoRotate's ordinal. Example:
                // source 90 and ordinal 2 give (90 + 180) % 360 = 270, so width and height are
                // swapped; source 90 and ordinal 1 give 180, with no swap.
                val rotation = ((if (component is AVVideo) {
                    component.sourceRotate
                } else {
                    0
                }) + component.videoRotate.ordinal * 90) % 360

                var previewWidth = component.width()
                var previewHeight = component.height()

                if (rotation == 90 || rotation == 270) {
                    previewWidth = component.height()
                    previewHeight = component.width()
                }

                engineProvider.setCanvasSize(previewWidth, previewHeight)
            }
            cropChannel.emit(CropAction.Start(media))
        }
    }

    /**
     * Reapplies the media's stored clip window and transition duration to the component and
     * refreshes the engine. Unlike setClipRange, it does not clamp transitions.
     */
    fun refreshClipTiming(simpleMedia: SimpleMedia) {
        viewModelScope.launch {
            val media = componentMap[simpleMedia]
            media?.apply {
                setClipStartTime(simpleMedia.clipStart)
                setClipEndTime(simpleMedia.clipEnd)
                // The engine span length equals the stored window: clip 1_000_000 to 4_000_000
                // gives a span of 3_000_000.
                setEngineEndTime(this.engineStartTime + simpleMedia.clipEnd - simpleMedia.clipStart)
                val prevTransition = engineProvider.getVideoState().getTransitionFor(this)
                prevTransition?.transitionDuration = simpleMedia.transitionDuration
                engineProvider.refresh()
            }
            syncComponentsToMedia()
            durationChannel.emit(ClipEvent.Changed(simpleMedia))
        }
    }

    /**
     * The media always keeps the new duration, but Changed is emitted only when a transition
     * exists.
     */
    fun setTransitionDurationFor(duration: Long) {
        val media = selectedMedia ?: return
        val component = componentMap[media] ?: return
        media.transitionDuration = duration
        val transition = engineProvider.getVideoState().getTransitionFor(component)
        if (transition != null) {
            transition.transitionDuration = duration
            viewModelScope.launch {
                transitionDurationChannel.emit(TransitionDurationEvent.Changed(duration))
            }
        }
    }

    /**
     * Restores the full source length: clip 0 to totalDuration, engine end at start +
     * totalDuration, the transition zeroed, then a seek to 50 past the start. The media's own clip
     * fields are not rewritten here.
     */
    fun trimMediaToFull(simpleMedia: SimpleMedia) {
        viewModelScope.launch {
            val media = componentMap[simpleMedia]
            media?.apply {
                setClipStartTime(0L)
                setClipEndTime(simpleMedia.totalDuration)
                setEngineEndTime(this.engineStartTime + simpleMedia.totalDuration)
                val transition = engineProvider.getVideoState().getTransitionFor(this)
                transition?.transitionDuration = 0L
                engineProvider.refresh()
                engineProvider.seekTo(engineStartTime + 50L)
            }
            durationChannel.emit(ClipEvent.Restored(simpleMedia))
        }
    }

    /**
     * Moves the component in the engine first, then mirrors the move in selectedMediaList with
     * removeAt and add at i. Example: moving A to 2 turns [A, B, C] into [B, C, A], and since i is
     * the last index, C is linked to A. Moving C from 2 to 0 gives [C, A, B] and links list[0] to
     * list[1], C to A.
     */
    fun moveMedia(simpleMedia: SimpleMedia, i: Int) {
        viewModelScope.launch {
            moveChannel.emit(MoveEvent.Started)
        }
        componentMap[simpleMedia]?.let { component ->
            engineProvider.moveVideoComponent(component, i)
            val atIndex: Int =
                selectedMediaList.indexOf(simpleMedia)
            val atMediaToAdd: SimpleMedia =
                selectedMediaList.removeAt(atIndex)
            selectedMediaList.add(i, atMediaToAdd)
            // A new transition is made only when the move involves the last position. The size
            // check keeps both neighbour lookups in range.
            if ((atIndex == selectedMediaList.lastIndex || i == selectedMediaList.lastIndex)
                && selectedMediaList.size >= 2) {
                val movedLast = i == selectedMediaList.lastIndex
                val left = if (movedLast)
                    selectedMediaList[selectedMediaList.lastIndex - 1]
                                   else selectedMediaList[i]
                val right = if (movedLast)
                    selectedMediaList[selectedMediaList.lastIndex]
                                    else selectedMediaList[i + 1]
                val leftComp = componentMap[left]
                val rightComp = componentMap[right]
                if(leftComp != null && rightComp != null) {
                    val transition: AVTransition =
                        engineProvider.createTransition(
                            leftComp,
                            rightComp,
                            TransitionEffect.valueOf(left.transitionEffect)
                        )
                    // Finished arrives through onMediaMoved only when the add succeeds;
                    // onAddFailed emits nothing.
                    engineProvider.addComponent(transition, object : ComponentCallback {
                        override fun onAddSuccess() {
                            syncComponentsToMedia()
                            viewModelScope.launch {
                                onMediaMoved()
                            }
                        }

                        override fun onAddFailed() {
                        }

                    })
                } else {
                    syncComponentsToMedia()
                    viewModelScope.launch {
                        moveChannel.emit(MoveEvent.Finished)
                    }
                }
            } else {
                syncComponentsToMedia()
                viewModelScope.launch {
                    moveChannel.emit(MoveEvent.Finished)
                }
            }
        }
    }

    /**
     * Walks componentMap in insertion order, takes the first media's effect name as the candidate,
     * and clears isAll at the first name that differs. The shared effect is returned only when
     * there are more than two media and the name is not "None". Otherwise, an empty map included,
     * a random TRANSITION_MAP name other than "None" is returned. Example: three media on one
     * effect return it, but two media on it get a random one.
     */
    fun resolveDefaultTransition(): TransitionEffect {
        val keys = componentMap.keys
        var defaultTransition: String = "None"
        var isAll = true
        var position = 0
        keys.forEach {
            if (position == 0) {
                defaultTransition = it.transitionEffect
            } else if (!TextUtils.equals(defaultTransition, it.transitionEffect)) {
                isAll = false
            }
            position++
        }
        if (isAll && keys.size > 2 &&
            !TextUtils.equals(defaultTransition, "None")) {
            return TransitionEffect.valueOf(defaultTransition)
        } else {
            val currentTransitionEffect: MutableList<String> = mutableListOf()
            currentTransitionEffect.addAll(Transitions.TRANSITION_MAP.keys)
            currentTransitionEffect.remove("None")
            val random = currentTransitionEffect.random()
            return TransitionEffect.valueOf(random)
        }
    }

    /**
     * Only icons change, set on IO; listener then runs on the main dispatcher through
     * applyTransitionIcon. Effect names and engine transitions are left alone.
     */
    fun applyTransitionToAll(transition: String, medias: List<SimpleMedia>, action: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            applyTransitionIcon(transition, medias, action)
        }
    }

    /**
     * The copy is built from selectedMedia, while simpleMedia only supplies the insert position,
     * indexOf + 1. When it is the last media, the copy is appended.
     */
    fun duplicateMedia(simpleMedia: SimpleMedia) {
        val indexOf: Int =
            selectedMediaList.indexOf(simpleMedia)
        val isLast: Boolean = indexOf == selectedMediaList.lastIndex
        selectedMedia?.let { ms ->
            componentMap[ms]?.let {
                // The copy shares path, clip window and effect with the original and starts right
                // after it. Example: an original at 2_000_000 with duration 3_000_000 gives a copy
                // starting at 5_000_000.
                val mToAdd = SimpleMedia(
                    ms.mimeType,
                    ms.path,
                    ms.duration,
                    ms.transitionDuration,
                    ms.transitionEffect,
                    originWidth = ms.originWidth,
                    originHeight = ms.originHeight
                ).apply {
                    this.totalDuration = ms.totalDuration
                    this.engineStartTime = ms.engineStartTime + ms.duration
                    this.clipStart = ms.clipStart
                    this.clipEnd = ms.clipEnd
                    this.duration = ms.duration
                    val iconRes = Transitions.TRANSITION_MAP[transitionEffect] ?: -1
                    this.icon = if (iconRes != -1) {
                        DrawableLoader.getDrawable(getApplication<Application>(), iconRes)
                    } else {
                        null
                    }
                }
                val atIndex = indexOf + 1
                if (!isLast) {
                    selectedMediaList.add(atIndex, mToAdd)
                } else {
                    selectedMediaList.add(mToAdd)
                }
                // Captured before the copy is added, while it still refers to the original's
                // component.
                val transition1 =
                    engineProvider.getVideoState().getTransitionFor(it)
                // In the add callback, updateVideo keeps transition1's first video and replaces
                // its second with the copy. If a media follows the copy, a new transition links
                // them and the separate top-level TransitionAddCallback takes over; otherwise
                // onDuplicateAdded runs directly.
                addMediaComponent(mToAdd, atIndex) {
                    // Point the original's outgoing transition at the copy, then link the copy to the next media.
                    val component = componentMap[mToAdd]
                    if (transition1 != null && component != null) {
                        transition1.updateVideo(transition1.video1, component)
                    }
                    val index = selectedMediaList.indexOf(mToAdd)
                    if (index < selectedMediaList.lastIndex) {
                        val next = selectedMediaList[index + 1]
                        val nextComponent = componentMap[next]
                        if (nextComponent != null) {
                            val transition = engineProvider.createTransition(
                                component!!,
                                nextComponent,
                                TransitionEffect.valueOf(mToAdd.transitionEffect)
                            )
                            engineProvider.addComponent(
                                transition,
                                com.fenvaro.slideshow.editor.ui.TransitionAddCallback(transition, mToAdd, this@EditorViewModel, atIndex)
                            )
                        }
                    } else {
                        viewModelScope.launch {
                            onDuplicateAdded(mToAdd, atIndex)
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds list[index] and recurses from its add callback, so media enter the engine one at a time
     * in list order. Each step reruns resolveDefaultTransition and writes that name and icon into
     * the media being added. An index at or past the end, including an empty list, runs success at
     * once.
     */
    fun applyTransitionAt(
        list: List<SimpleMedia>,
        index: Int = 0,
        success: () -> Unit = {},
        isAll: Boolean = true
    ) {
        val defaultEffect = resolveDefaultTransition()
        if (index >= list.size) {
            success.invoke()
            return
        }
        val media = list[index]
        media.transitionEffect = defaultEffect.name
        val mIconRes: Int = Transitions.TRANSITION_MAP[media.transitionEffect] ?: -1
        media.icon = if (mIconRes != -1) {
            DrawableLoader.getDrawable(getApplication<Application>(), mIconRes)
        } else {
            null
        }
        addMediaComponent(media, action = {
            val next = index + 1
            if (next <= list.lastIndex) {
                applyTransitionAt(list, next, success, isAll)
            } else {
                val components = ArrayList<VideoBaseComponent>()
                // Also link the media placed right before this batch.
                if (isAll && list.isNotEmpty()) {
                    // firstIndex is 0 for a batch at the front and -1 when list[0] is not in
                    // selectedMediaList; both skip the link to a preceding media. Otherwise the
                    // preceding media takes the last step's effect and goes first in components.
                    val firstIndex = selectedMediaList.indexOf(list[0])
                    if (firstIndex > 0) {
                        val previous = selectedMediaList[firstIndex - 1]
                        previous.transitionEffect = defaultEffect.name
                        previous.icon = if (mIconRes != -1) {
                            DrawableLoader.getDrawable(getApplication<Application>(), mIconRes)
                        } else {
                            null
                        }
                        val previousComponent = componentMap[previous]
                        if (previousComponent != null) {
                            components.add(previousComponent)
                        }
                    }
                }
                // Only the batch's own components get an entry here, so the preceding media's
                // component falls back to effectName in addTransitions.
                val effects = LinkedHashMap<VideoBaseComponent, String>()
                for (item in list) {
                    val component = componentMap[item]
                    if (component != null) {
                        components.add(component)
                        effects[component] = item.transitionEffect
                    }
                }
                addTransitions(defaultEffect.name, effects, components, success)
            }
        })
    }

    /**
     * Bounds a duration picker for the selected media's transition. The lower bound is 500000 on
     * every path, and the upper bound is half the shorter neighbouring clip, capped at 5000000.
     * Example: clips of 6_000_000 and 2_000_000 give Range(500000, 1000000). Without a selection,
     * component or transition, the full 500000 to 5000000 is returned.
     */
    fun computeDurationRange(): Range<Long> {
        selectedMedia?.let { media ->
            componentMap[media]?.let { comp ->
                val transition = engineProvider.getVideoState().getTransitionFor(comp)

                transition?.let {
                    val length =
                        minOf(it.video1.clipDuration, it.video2.clipDuration) / 2
                    val upper = minOf(
                        length,
                        5000000L
                    )
                    return Range(500000L, upper)
                }
            }
        }
        return Range(500000L, 5000000L)
    }

    /**
     * A media without a component gets a CoLongRange with its constructed default bounds.
     */
    fun getMediaRange(simpleMedia: SimpleMedia): CoLongRange {
        return CoLongRange().apply {
            componentMap[simpleMedia]?.let {
                lower = it.engineStartTime
                upper = it.engineEndTime
            }
        }
    }

    /**
     * Treats duration as the media's new full length. The component clip becomes 0 to duration and
     * the engine end becomes start + duration, then neighbouring transitions are clamped and
     * Changed is emitted.
     */
    fun trimMediaStart(simpleMedia: SimpleMedia, duration: Long) {
        viewModelScope.launch {
            val media = componentMap[simpleMedia]
            media?.apply {
                simpleMedia.duration = duration
                simpleMedia.clipStart = this.engineStartTime
                simpleMedia.clipEnd = duration
                simpleMedia.totalDuration = duration

                setClipStartTime(0L)
                setClipEndTime(duration)
                setEngineEndTime(this.engineStartTime + duration)

                applyTransitionTrim(this, simpleMedia)
            }
            syncComponentsToMedia()
            durationChannel.emit(ClipEvent.Changed(simpleMedia))
        }
    }

    /**
     * Crop settings are stored on the media at once. The coroutine then restores the following
     * transition's duration saved by fitPreviewToMedia and passes crop to setFrameParams with the
     * same leading values fitPreviewToMedia uses.
     */
    fun applyCrop(crop: RectF, fixRatio: Boolean, ratioW: Int, ratioH: Int) {
        val media = selectedMedia ?: return
        media.cropModel.crop = crop
        media.cropModel.fixRatio = fixRatio
        media.cropModel.ratioW = ratioW
        media.cropModel.ratioH = ratioH
        viewModelScope.launch {
            val component = componentMap[media]
            if (component != null) {
                val transition = engineProvider.getVideoState().getTransitionAfter(component)
                transition?.transitionDuration = transitionDuration
                component.setFrameParams(
                    1.0f,
                    0.0f,
                    0.0f,
                    crop
                )
            }
            syncComponentsToMedia()
            cropChannel.emit(CropAction.ApplyCrop(media))
        }
    }

    /**
     * Both delegate straight to the engine.
     */
    fun pausePlayback() = engineProvider.pause()
    fun resumePlayback() = engineProvider.play()


    /** All media and their transitions are in the engine. */
    private suspend fun onMediaPrepared() {
        stateChannel.emit(EngineEvent.Prepared)
    }

    /** Media picked with "+" are in the engine. */
    private suspend fun onMediaAdded() {
        loadingChannel.emit(MediaLoadEvent.Loaded)
    }

    /** A moved media is linked again. */
    private suspend fun onMediaMoved() {
        moveChannel.emit(MoveEvent.Finished)
    }

    private suspend fun onComponentRemoved(media: SimpleMedia, action: () -> Unit) {
        removeMediaCoroutine(this, media, action)
    }

    private suspend fun onDuplicateAdded(media: SimpleMedia, index: Int) {
        resendMediaCoroutine(this, media, index)
    }

    private suspend fun initializeEditor() {
        probeEncoderCoroutine()
    }

    /** Copies the engine's timing back into every media. */
    fun syncMediaState() = syncComponentsToMedia()

    /** The engine span of a media (lower = start, upper = end). */
    fun rangeOf(simpleMedia: SimpleMedia): CoLongRange = getMediaRange(simpleMedia)

    /** Selects a media of the strip and seeks the preview to it. */
    fun selectMedia(simpleMedia: SimpleMedia) {
        // Selection and seek happen synchronously, and the row-refresh event follows from a
        // coroutine.
        seekToMedia(simpleMedia)
        viewModelScope.launch {
            volumeEventChannel.emit(TimelineEvent.SelectedMedia(simpleMedia))
        }
    }

    /** Opens the panel of the selected media (filter for a video, duration for a photo). */
    fun publishCurrentMedia() {
        val media = selectedMedia ?: return
        viewModelScope.launch {
            playerChannel.emit(TimelineEvent.Selected(media))
        }
    }

    fun resume() = resumePlayback()


    /**
     * When the picked music is already downloaded, Finish is emitted straight away. Otherwise
     * Loading is emitted for each progress value, and Finish when the download ends, whether it
     * succeeded or failed. Finish(null) means nothing was picked.
     */
    private suspend fun selectMusic() {
        val music = resourceHelper.pickMusic()
        if (music != null) {
            if (resourceHelper.isDownloaded(music)) {
                viewModelScope.launch { musicChannel.emit(MusicLoadState.Finish(music)) }
            } else {
                resourceHelper.download(music, object : DownloadCallback {
                    override fun onDownloadSuccess(savePath: String) {
                        viewModelScope.launch { musicChannel.emit(MusicLoadState.Finish(music)) }
                    }

                    override fun onDownloadFailed(errorCode: Int, msg: String) {
                        viewModelScope.launch { musicChannel.emit(MusicLoadState.Finish(music)) }
                    }

                    override fun onDownloadProgress(progress: Int) {
                        viewModelScope.launch { musicChannel.emit(MusicLoadState.Loading(progress)) }
                    }
                })
            }
        } else {
            viewModelScope.launch { musicChannel.emit(MusicLoadState.Finish(null)) }
        }
    }

    /**
     * When the name has no icon, no media is changed, but listener still runs on Main.
     */
    private suspend fun applyTransitionIcon(
        transName: String,
        clips: List<SimpleMedia>,
        listener: () -> Unit
    ) {
        val resId = Transitions.TRANSITION_MAP[transName]
        val drawable = resId?.let { DrawableLoader.getDrawable(getApplication<Application>(), it) }
        if (null != drawable) {
            clips.forEach {
                it.icon = drawable
            }
        }
        viewModelScope.launch(Dispatchers.Main) {
            listener()
        }
    }

    private suspend fun emitReset() {
        musicChannel.emit(MusicLoadState.Refresh.INSTANCE)
    }

    private suspend fun emitLoadState1() {
        loadingChannel.emit(MediaLoadEvent.LoadState)
    }

    /**
     * Finishes addMediaComponent once the engine holds the component. It records the source size,
     * starts the clip at 0, sets the engine span to start + finalDuration and gives images a
     * random effect from defaultEffects. Example: a 12_000_000 video gets clip 0 to 5_000_000 with
     * totalDuration 12_000_000, a 3_000_000 video keeps 0 to 3_000_000, and an image always gets
     * 5_000_000 for both. onAddFailed runs nothing, so a chain waiting on listener does not
     * continue.
     */
    private inner class MediaAddCallback(
        private val clip: SimpleMedia,
        private val video: VideoBaseComponent,
        private val isVideo: Boolean,
        private val listener: () -> Unit
    ) : ComponentCallback {
        override fun onAddFailed() {
        }

        override fun onAddSuccess() {
            clip.originWidth = video.width()
            clip.originHeight = video.height()
            val sourceDuration = video.getSourceDuration()
            // 视频最长截取 5 秒，图片固定 5 秒
            val finalDuration = if (isVideo) {
                min(sourceDuration, 5_000_000L)
            } else {
                5_000_000L
            }
            val clipDuration = if (!isVideo) {
                5_000_000L
            } else {
                sourceDuration
            }
            clip.totalDuration = clipDuration
            clip.engineStartTime = video.engineStartTime
            clip.clipStart = 0
            clip.clipEnd = finalDuration
            video.engineEndTime = video.engineStartTime + finalDuration
            video.clipStartTime = 0
            video.clipEndTime = finalDuration
            // Read after the clip window is set, so it is the new clip length.
            clip.duration = video.clipDuration
            if (!isVideo) {
                val mode = defaultEffects.random()
                (video as AVImage).effect = mode
            }
            // listener runs in a viewModelScope coroutine rather than directly inside the engine
            // callback.
            viewModelScope.launch {
                listener()
            }
        }
    }

    /**
     * Sets each confirmed transition to 1_000_000, overriding any earlier duration, and emits
     * TransitionAdded. A failed add emits nothing.
     */
    private inner class TransitionAddCallback(
        private val avTransition: AVTransition
    ) : ComponentCallback {
        override fun onAddFailed() {

        }

        override fun onAddSuccess() {
            avTransition.transitionDuration = 1_000_000L
            viewModelScope.launch {
                transitionChannel.emit(TransitionEvent.TransitionAdded)
            }
        }
    }
}
