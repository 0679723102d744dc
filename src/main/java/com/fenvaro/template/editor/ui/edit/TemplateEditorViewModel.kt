/*
 * Runs a template-based video editor screen: the view model holds the loaded TemplateModel, the
 * loaded PAG files and an ordered list of AVTemplate segments on the EditorEngineHolder timeline,
 * and turns user edits into engine component changes. Edits include replacing, inserting, removing
 * and moving images, and choosing music. Results reach the UI through flows: imageListFlow for the
 * image grid, imageEventFlow for the outcome of a template load, musicSourceFlow for the chosen
 * track, and playStateFlow and frameUpdateStateFlow for playback. loadTemplate must run first,
 * because it resets the engine and fills pagList and mainPag from local files; most editing
 * methods return early while templateModel is null. templateType picks the editing strategy: types
 * 0 and 1 edit sections of templates[0], type 2 keeps one template per image laid end to end with
 * an optional intro, and type 3 spreads images over repeated copies of one PAG.
 */
package com.fenvaro.template.editor.ui.edit

import android.app.Application
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.util.Size
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import editor.FontDataValidator
import editor.TemplateImageIterables
import app.editor3.EditorEngineHolder
import logging.AppLogger
import app.media.util.FontResolver
import app.media.util.ImageRotator
import media.MediaFileNames
import app.template.TemplateImageListener
import com.fenvaro.media.matrix.editor_v2.callback.ComponentCallback
import com.fenvaro.media.matrix.editor_v2.callback.ComponentRemovedCallback
import com.fenvaro.media.matrix.editor_v2.callback.CompositeCallback
import com.fenvaro.media.matrix.editor_v2.callback.FrameUpdateCallback
import com.fenvaro.media.matrix.editor_v2.callback.PlayingCallback
import com.fenvaro.media.matrix.editor_v2.component.AVAudio
import com.fenvaro.media.matrix.editor_v2.component.AVImage
import com.fenvaro.media.matrix.editor_v2.component.AVPag
import com.fenvaro.media.matrix.editor_v2.component.AVTemplate
import com.fenvaro.media.matrix.editor_v2.component.AVVideo
import com.fenvaro.media.matrix.editor_v2.data.CompositeParams
import com.fenvaro.media.matrix.editor_v2.data.TemplateImage
import com.fenvaro.media.matrix.editor_v2.data.TemplateText
import com.fenvaro.music.selector.data.MusicItem
import com.fenvaro.template.editor.data.SimpleTemplateMedia
import com.fenvaro.template.editor.data.TemplateModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.libpag.PAGFile
import org.libpag.PAGFont

/**
 * Engine frame and play-state callbacks reach this instance only after initPlayer registers it;
 * they update the playback flows.
 */
class TemplateEditorViewModel(app: Application) : AndroidViewModel(app), FrameUpdateCallback,
    PlayingCallback {
    /**
     * The current looping music component. playMusic removes the previous one from the engine
     * before loading a new one.
     */
    var backgroundAudio: AVAudio? = null
        private set
    /**
     * Used by removeImageAt to move from the engine's removal callback onto the main thread before
     * it relays out segments and publishes the list.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Loaded PAG files. Type-2 segments pick one by position modulo the list size. Type 3 appends
     * a freshly loaded copy for each extra segment, so releasing this list frees them all.
     */
    private val pagList: MutableList<AVPag> = ArrayList()
    /**
     * Timeline segments in play order. For type 2 with an intro, index 0 is the segment bound to
     * mainPag.
     */
    private val templates: MutableList<AVTemplate> = ArrayList()

    /**
     * A MutableSharedFlow with default settings keeps no replay, so events emitted while no
     * collector is subscribed are dropped.
     */
    private val _imageEventFlow =
        MutableSharedFlow<TemplateLoadResult>()
    val imageEventFlow: SharedFlow<TemplateLoadResult> = _imageEventFlow
    var templateModel: TemplateModel? = null
        private set
    private val _musicEventFlow = MutableSharedFlow<MusicSource>()
    val musicEventFlow: SharedFlow<MusicSource> = _musicEventFlow
    /**
     * Starts as Loading. Each edit method replaces it with the image list that the grid should
     * show next.
     */
    private val _imageListFlow: MutableStateFlow<ImageListState> =
        MutableStateFlow(ImageListState.Loading)
    val imageListFlow: StateFlow<ImageListState> =
        _imageListFlow

    private val _playState =
        MutableStateFlow<PlayState>(PlayState.Paused)
    val playStateFlow: StateFlow<PlayState> =
        _playState
    private val _musicSourceFlow = MutableStateFlow<MusicSource>(MusicSource.None)
    /**
     * remainCount is emptyImageList.size, the number of slots in the first template that still
     * have no media.
     */
    private val _flexStateFlow =
        MutableStateFlow(FlexTemplateState(0))
    val flexStateFlow: StateFlow<FlexTemplateState> =
        _flexStateFlow
    val musicSourceFlow: StateFlow<MusicSource> = _musicSourceFlow

    /**
     * PAG loaded from local.openingPag and used as the type-2 intro; it stays null when the
     * template has no opening.
     */
    private var mainPag: AVPag? = null

    private val _frameUpdateState = FrameUpdateState(0, 0, 0f)

    private val _frameUpdateStateFlow = MutableStateFlow(_frameUpdateState)
    val frameUpdateStateFlow: StateFlow<FrameUpdateState> =
        _frameUpdateStateFlow

    /**
     * SUCCESS and DYNAMIC carry the same kind of list. applyImagesAsync emits DYNAMIC only when
     * isDuplicate is true, and replaceImages always passes false.
     */
    sealed interface ImageListState {
        object Empty : ImageListState
        object Loading : ImageListState

        data class SUCCESS(
            val templateImages: List<TemplateImage>
        ) : ImageListState

        data class DYNAMIC(
            val templateImages: List<TemplateImage>
        ) : ImageListState
    }

    /**
     * Fields are var, so an instance can be changed in place after it is created.
     */
    data class FrameUpdateState(
        var current: Long,
        var duration: Long,
        var progress: Float
    )

    sealed interface PlayState {
        object Started : PlayState
        object Paused : PlayState
        object Completed : PlayState
    }

    sealed interface MusicSource {
        /**
         * Initial value of musicSourceFlow before any track is chosen.
         */
        data object None : MusicSource

        /** 模板自带的默认曲目。*/
        data class Default(val musicItem: MusicItem) : MusicSource

        /** 手动挑选的曲目。*/
        data class Custom(val musicItem: MusicItem) : MusicSource
    }


    /**
     * Idle is emitted when no PAG files were loaded, or when the type-2 file count differs from
     * pagUrls. Failed is emitted when there is no local music or the engine rejects the first
     * template. SUCCESS passes the live templates list by reference, so later edits show through
     * it.
     */
    sealed interface TemplateLoadResult {
        object Idle : TemplateLoadResult
        object Failed : TemplateLoadResult
        data class SUCCESS(
            val templateModel: TemplateModel,
            val templates: List<AVTemplate>
        ) : TemplateLoadResult
    }


    data class TextUpdateState(
        var textList: List<TemplateText>
    )

    /**
     * remainCount counts the first template's slots without media, as computed by emptyImageList.
     */
    data class FlexTemplateState(val remainCount: Int)

    /**
     * Matches by identity (===), so an equal copy of an image is not found. Returns the video
     * component at the image's layer in the owning template, or null if no template holds the
     * image or that layer has no video.
     */
    fun getVideoForImage(templateImage: TemplateImage):AVVideo?{
        for (avTemplate in templates) {
            avTemplate.mImageList.forEach {
                if (it===templateImage){
                    return avTemplate.getVideo(templateImage.materialLayer)
                }
            }
        }
        return null
    }
    /**
     * Same identity lookup as getVideoForImage, but it returns the still-image component at the
     * image's layer.
     */
    fun getImageForImage(templateImage: TemplateImage):AVImage?{
        for (avTemplate in templates) {
            avTemplate.mImageList.forEach {
                if (it===templateImage){
                    return avTemplate.getImage(templateImage.materialLayer)
                }
            }
        }
        return null
    }
    /**
     * For types 1 and 3, imageList already keeps only images with media. For types 0 and 2, every
     * image must have both mime and path, or the !! throws.
     */
    fun getMediaList():List<SimpleTemplateMedia>{
        val mediaList= mutableListOf<SimpleTemplateMedia>()
        imageList.forEach {
            mediaList.add(SimpleTemplateMedia(it.replaceFileMime!!,it.replaceFilePath!!))
        }
        return mediaList
    }

    /**
     * Concatenates the text layers of all segments in timeline order.
     */
    val textList:List<TemplateText>
        get(){
            val list = mutableListOf<TemplateText>()
            templates.forEach {
                list.addAll(it.mTextList)
            }
            return list
        }
    /**
     * Empty until a model is loaded. Types 1 and 3 list only images whose path and mime are both
     * non-empty; other types list every image of every segment.
     */
    val imageList:List<TemplateImage>
        get(){
            val list = mutableListOf<TemplateImage>()
            val model = this.templateModel
            if (model!=null){
                templates.forEach { template ->
                    if (model.templateType == 1 ||
                        model.templateType == 3){//only images that already have media
                      template.mImageList.forEach {
                       if (!TextUtils.isEmpty(it.replaceFilePath)
                           &&!TextUtils.isEmpty(it.replaceFileMime)){
                           list.add(it)
                       }
                    }
                    }else{
                        list.addAll(template.mImageList)
                    }
                }
            }
            return list
        }

    // Images of the first template that still have no media
    val emptyImageList:List<TemplateImage>
        get(){
            val list = mutableListOf<TemplateImage>()
            val model = this.templateModel
            // Only types 0 and 1 report empty slots. Other types always get an empty list, so
            // their remainCount is 0.
            if (model != null && (model.templateType == 1 || model.templateType == 0) && templates.isNotEmpty()) {
                templates[0].mImageList.forEach {
                    if (TextUtils.isEmpty(it.replaceFilePath)
                        || TextUtils.isEmpty(it.replaceFileMime)) {
                        list.add(it)
                    }
                }
            }
            return list
        }
    /**
     * Rebuilds the type-2 timeline after a segment is inserted or removed. Each segment is rebound
     * to a PAG by its position and placed right after the previous one, and its first image's
     * media and transform are restored. Example: intro of 3000 ms, pagList durations [2000, 4000],
     * templates [intro, A, B, C]. A gets pagList[0] at 3000–5000, B gets pagList[1] at 5000–9000,
     * and C gets pagList[0] at 9000–11000.
     */
    private fun relayoutTemplates() {
        val model = templateModel
        if (model != null) {
            var pagDuration = 0L
            var introCount = 0
            // The intro counts only when an opening PAG exists and templates[0] has at least one
            // image slot to hold media.
            val hasIntroImage = model.local?.openingPag != null && templates.isNotEmpty() &&
                    templates[0].mImageList.isNotEmpty()
            val intro = mainPag
            // When openingPag is set but mainPag is null, introCount stays 0 and templates[0] is
            // laid out like any other segment.
            if (model.local?.openingPag != null && intro != null && templates.isNotEmpty()) {
                val introTemplate = templates[0]
                if (hasIntroImage) {
                    val introImage = introTemplate.mImageList[0]
                    introTemplate.engineStartTime = 0L
                    // The intro always starts at 0 and lasts exactly the intro PAG's duration.
                    // clipEndTime is measured from engineStartTime, which is 0 here.
                    introTemplate.engineEndTime = intro.pagFile()!!.duration()
                    introTemplate.clipEndTime = introTemplate.engineStartTime +
                            intro.pagFile()!!.duration()
                    introTemplate.bindPagFile(intro)
                    if (introTemplate.mImageList.isNotEmpty()) {
                        val infixImage = introTemplate.mImageList[0]
                        infixImage.startTime = introTemplate.engineStartTime
                        infixImage.duration = intro.pagFile()!!.duration()
                        infixImage.replaceFileMime = introImage.replaceFileMime
                        infixImage.replaceFilePath = introImage.replaceFilePath
                        infixImage.translationX = introImage.translationX
                        infixImage.translationY = introImage.translationY
                        infixImage.scale = introImage.scale
                        infixImage.width = introImage.width
                        infixImage.height = introImage.height
                        // A mime starting with "video" (such as "video/mp4") retimes the video
                        // component at that layer. Any other mime retimes the image component. A
                        // null mime leaves both untouched.
                        infixImage.replaceFileMime?.let { mime ->
                            if (mime.startsWith("video")) {
                                introTemplate.getVideo(infixImage.materialLayer)?.let { video ->
                                    video.engineStartTime = infixImage.startTime
                                    video.engineEndTime = infixImage.endTime()
                                    video.clipEndTime = video.clipStartTime +
                                            infixImage.duration
                                }
                            } else {
                                introTemplate.getImage(infixImage.materialLayer)?.let { image ->
                                    image.engineStartTime = infixImage.startTime
                                    image.engineEndTime = infixImage.endTime()
                                    image.clipEndTime = image.clipStartTime +
                                            infixImage.duration
                                }
                            }
                        }
                    }
                }
                // The following segments start where the intro ends, and slot 0 of templates is
                // skipped below.
                pagDuration = introTemplate.engineEndTime
                introCount = 1
            }
            for (i in templates.indices) {
                if (i == 0 && introCount == 1) {
                    continue
                }
                // Subtracting introCount makes the first non-intro segment use pagList[0]. An
                // empty pagList makes this Int modulo throw ArithmeticException.
                val index = (i - introCount) % pagList.size
                val pagFile = pagList[index]
                val newTemplate = templates[i]
                // Captured before bindPagFile so its media and transform can be copied onto
                // whatever mImageList[0] holds after rebinding.
                val prevImageModel = newTemplate.mImageList[0]
                newTemplate.bindPagFile(pagFile)
                newTemplate.engineStartTime = pagDuration
                newTemplate.engineEndTime = pagFile.pagFile()!!.duration() + pagDuration
                // clipEndTime is relative to the segment's own clipStartTime, while engineEndTime
                // is absolute on the timeline.
                newTemplate.clipEndTime = newTemplate.clipStartTime + pagFile.pagFile()!!.duration()
                if (newTemplate.mImageList.isNotEmpty()) {
                    val imageModel = newTemplate.mImageList[0]
                    imageModel.startTime = pagDuration
                    imageModel.duration = pagFile.pagFile()!!.duration()
                    imageModel.replaceFileMime = prevImageModel.replaceFileMime
                    imageModel.replaceFilePath = prevImageModel.replaceFilePath
                    imageModel.translationX = prevImageModel.translationX
                    imageModel.translationY = prevImageModel.translationY
                    imageModel.scale = prevImageModel.scale
                    imageModel.width = prevImageModel.width
                    imageModel.height = prevImageModel.height
                    imageModel.replaceFileMime?.let { mime ->
                        if (mime.startsWith("video")) {
                            newTemplate.getVideo(imageModel.materialLayer)?.let { video ->
                                video.engineStartTime = imageModel.startTime
                                video.engineEndTime = imageModel.endTime()
                                video.clipEndTime = video.clipStartTime + imageModel.duration
                            }
                        } else {
                            newTemplate.getImage(imageModel.materialLayer)?.let { image ->
                                image.engineStartTime = imageModel.startTime
                                image.engineEndTime = imageModel.endTime()
                                image.clipEndTime = image.clipStartTime +
                                        imageModel.duration
                            }
                        }
                    }
                }
                // Running end time that becomes the next segment's start.
                pagDuration = newTemplate.engineEndTime
            }
        }
    }


    fun releasePlayer() {
        EditorEngineHolder.stopPlayback()
    }


    /**
     * Duplicates the image at index. Type 1 inserts a new section right after it in templates[0].
     * Type 2 inserts a new segment with the same media. The source image must have both mime and
     * path, or the !! throws. Other types do nothing.
     */
    fun addImageSection(index: Int) {
        templateModel
            ?.let { model ->
                when (model.templateType) {
                    1 -> if (templates.isNotEmpty()) {
                        val template = templates[0]
                        val imageModel = template.mImageList[index]
                        val mime = imageModel.replaceFileMime!!
                        val path = imageModel.replaceFilePath!!
                        template.addSection(
                            imageIndex = index + 1,
                            replacePath = path,
                            replaceMime = mime
                        )
                        // Publishes the first template's layers and recounts its empty slots so
                        // the grid and the flex state stay in step.
                        _imageListFlow.value = ImageListState.SUCCESS(template.imageLayers)
                        _flexStateFlow.value = FlexTemplateState(emptyImageList.size)


                    }
                    2 -> {
                        // Maps the image index to a segment index. With an intro that has an image
                        // it is the same number; otherwise it is index + 1. Example: index 2
                        // without intro reads templates[3].
                        val imageIndex = if (templateModel?.local?.openingPag != null && templates.isNotEmpty() &&
                            templates[0].mImageList.isNotEmpty()
                        ) {
                            index
                        } else {
                            index + 1
                        }
                        templates[imageIndex].let { template ->
                            if (template.mImageList.isNotEmpty()) {
                                val imageModel = template.mImageList[0]
                                val mime = imageModel.replaceFileMime!!
                                val path = imageModel.replaceFilePath!!
                                addTemplateItem(
                                    mime = mime,
                                    path = path,
                                    index = index,
                                    isReplace = false
                                )

                            }

                        }
                    }

                    else -> {

                    }
                }
            }

    }

    fun togglePlayback() {
        if (EditorEngineHolder.isPlaying()) {
            EditorEngineHolder.resume()
        } else {
            EditorEngineHolder.stopPlayback()
        }
    }

    /**
     * Recreates the engine from scratch and registers this view model for frame and play-state
     * callbacks. The old engine is disposed first, so components added earlier are gone.
     */
    fun initPlayer() {
        EditorEngineHolder.dispose()
        EditorEngineHolder.init()
        EditorEngineHolder.setFrameUpdateCallback(this)
        EditorEngineHolder.setPlayingCallback(this)
    }

    /**
     * Only publishes the choice as Custom. The audio component changes only when playMusic is
     * called.
     */
    fun setMusicItem(
        musicItem: MusicItem
    ) {
        viewModelScope.launch {
            _musicSourceFlow.emit(MusicSource.Custom(musicItem))
        }
    }


    /**
     * Type 1 removes the section from templates[0]. Type 2 removes the whole segment and relays
     * out the timeline. Type 3 pulls every later image back by one slot. Type 0 does nothing.
     */
    fun removeImageSection(
        templateImage: TemplateImage,
        index: Int
    ) {
        templateModel?.let { model ->
            when(model.templateType){
                1->if (templates.isNotEmpty()) {
                    val template = templates[0]
                    template.removeSection(templateImage,false)
                    _imageListFlow.value = ImageListState.SUCCESS(template.imageLayers)
                    _flexStateFlow.value = FlexTemplateState(emptyImageList.size)
                }
                2->removeImageAt(index)
                3->{
                    collectImagesFrom(index)
                    _imageListFlow.value = ImageListState.SUCCESS(imageList)
                }
            }
        }

    }

    /**
     * The clip window is as long as the current player duration. Example: start 2000 with a 15000
     * ms duration gives a clip of 2000–17000. Without background audio the call does nothing.
     */
    fun setAudioStartTime(startTime: Long) {
        backgroundAudio?.let {
            it.clipStartTime = startTime
            it.clipEndTime = startTime + getPlayerDuration()
        }

    }

    fun seekStart() {
        EditorEngineHolder.prepare()
    }

    fun getPlayerDuration() = EditorEngineHolder.getVideoState().duration

    /**
     * The bitmap is placed into the engine as a sticker component.
     */
    fun setPreviewBitmap(bitmap: Bitmap) {
        EditorEngineHolder.addBitmapSticker(bitmap)
    }

    fun seekTo(time: Long) {
        EditorEngineHolder.seekTo(time)
    }

    /**
     * Identity match (===), like getVideoForImage; returns null when no segment holds that exact
     * instance.
     */
    fun findTemplateOf(templateImage: TemplateImage): AVTemplate? {
        templates.forEach { template ->
            template.mImageList.forEach { image ->
                if (image === templateImage) {
                    return template
                }
            }

        }
        return null
    }


    /**
     * Builds type-2 segments, one per path, each bound to a PAG in round-robin order and placed
     * end to end. When isAdd is false it clears templates and, if mainPag exists, first builds an
     * intro that takes the first path. When isAdd is true it appends after the last segment. paths
     * and mimes must have the same length. Returns false only when a PAG index falls out of range.
     */
    private fun buildTemplateItems(
        paths: List<String>,
        mimes: List<String>,
        model: TemplateModel,
        isAdd: Boolean = false
    ): Boolean {

        // Copies are taken so that removing the intro's path below leaves the caller's lists
        // untouched.
        val pathList: MutableList<String> = ArrayList()
        val mimeList: MutableList<String> = ArrayList()
        pathList.addAll(paths)
        mimeList.addAll(mimes)
        var pagDuration = 0L
        var introCount = 0
        if (!isAdd) {
            templates.clear()
            // Checks the field templateModel, not the model parameter.
            if (templateModel != null) {
                mainPag?.let { mainPag ->
                    val addTemplate= EditorEngineHolder.loadTemplate(2)
                    introCount = 1
                        addTemplate.bindPagFile(mainPag)
                        addTemplate.engineStartTime = 0L
                        addTemplate.engineEndTime = addTemplate.duration()

                        pagDuration = addTemplate.engineEndTime
                        // The intro takes only the first path, and only when its PAG has an image
                        // slot; the remaining paths become ordinary segments.
                        if (addTemplate.mImageList.isNotEmpty() && pathList.isNotEmpty()) {
                            val path = pathList[0]
                            val mime = mimeList[0]
                            pathList.removeAt(0)
                            mimeList.removeAt(0)
                            addTemplate.mImageList[0].startTime = addTemplate.engineStartTime
                            addTemplate.mImageList[0].duration = addTemplate.duration()
                            addTemplate.mPagFile!!.let { pagFile ->
                                replaceImageFile(
                                    pagFile = pagFile,
                                    imageModel = addTemplate.mImageList[0],
                                    replaceMime = mime,
                                    replacePath = path

                                )
                                // Video media goes through replaceVideo and anything else through
                                // replaceImage, both using the path that replaceImageFile may have
                                // moved to a rotated copy.
                                if (mime.startsWith("video")) {
                                    addTemplate.replaceVideo(addTemplate.mImageList[0].replaceFilePath!!)
                                } else {
                                    addTemplate.replaceImage(addTemplate.mImageList[0].replaceFilePath!!)
                                }
                            }


                        }
                        addTemplate.setTextFromImageLayer()
                        viewModelScope.launch(Dispatchers.IO) {
                            prepareTemplateTexts(addTemplate, this@TemplateEditorViewModel)
                        }
                        // Registers a resolved font for each intro text layer. Layers whose font
                        // data fails validation keep the font from the PAG.
                        addTemplate.mTextList.forEach { text ->
                            AppLogger.debug(
                                "TemplateEditorViewModel",
                               "fontFamily: ${text.materialLayer.font().fontFamily}, fontStyle:${text.materialLayer.font().fontStyle}"
                            )
                            val fontData = FontResolver.resolveFont(
                                getApplication<Application>().applicationContext,
                                text.materialLayer.font().fontFamily,
                                text.materialLayer.font().fontStyle
                            )
                            if (FontDataValidator.isValid(fontData)) {

                                text.materialLayer.setFont(PAGFont.RegisterFont(fontData.localPath))

                            }
                        }
                        // Added with no callback, so the intro joins the engine before any of the
                        // segments built below.
                        addTemplate.addToEngine()
                        templates.add(addTemplate)
                }
            }
        } else {
            if (templates.isNotEmpty()) {
                pagDuration = templates[templates.size - 1].engineEndTime
            }
        }
        // Counts the non-intro segments already present so that PAG rotation continues from there.
        // Example: intro plus 3 segments with 2 PAGs gives index 3, so the first new path uses
        // pagList[1].
        val index = templates.size - introCount
        for (i in pathList.indices) {
            val path = pathList[i]
            val mime = mimeList[i]

            val newTemplate= EditorEngineHolder.loadTemplate(2)
            // An empty pagList makes this modulo throw ArithmeticException before the range check
            // runs.
            val pagIndex = (index + i) % pagList.size
            if (pagIndex < 0 || pagIndex >= pagList.size) {
                Log.e("TemplateEditorViewModel", "addAnyTemplateItem: errorIndex $pagIndex")
                return false
            }
            val pagFile = pagList[pagIndex]
            newTemplate.bindPagFile(pagFile)
            // Each segment starts where the previous one ends, and pagDuration moves forward by
            // that segment's duration.
            newTemplate.engineStartTime = pagDuration
            newTemplate.engineEndTime =
                pagDuration + newTemplate.duration()
            pagDuration = newTemplate.engineEndTime

            newTemplate.mImageList[0].startTime = newTemplate.engineStartTime
            newTemplate.mImageList[0].duration = newTemplate.duration()
            // The segment is added to templates only when its bound PAG exposes a PAGFile; it is
            // passed to the engine in either case.
            pagFile.pagFile()?.let {
                if (newTemplate.mImageList.isNotEmpty()) {
                    val imageModel = newTemplate.mImageList[0]

                    replaceImageFile(
                        pagFile = it,
                        imageModel = imageModel,
                        replaceMime = mime,
                        replacePath = path

                    )
                    if (mime.startsWith("video")) {
                        newTemplate.replaceVideo(imageModel.replaceFilePath!!)

                    } else {
                        newTemplate.replaceImage(imageModel.replaceFilePath!!)

                    }
                }
                templates.add(newTemplate)

            }
            // Adding to the engine finishes through the callback. On failure the native side is
            // removed; on success the segment's fonts are registered.
            EditorEngineHolder.addComponent(newTemplate, object : ComponentCallback {
                override fun onAddFailed() {
                    newTemplate.nativeRemoveFromEngine()
                }

                override fun onAddSuccess() {
                    prepareTemplateFonts(newTemplate)
                }

            })

        }
       return true
    }

    fun stopPlayer() {
        EditorEngineHolder.play()
    }

    /**
     * Fills type-3 segments. It starts with the current last segment and writes paths into its
     * slots in order. While paths remain, it loads another copy of the first local PAG file,
     * appends a new segment starting where the last one ends, and keeps filling. Example: 4 slots
     * and 10 paths give segments filled 4, 4 and 2, and the third segment's last two slots stay as
     * they were.
     */
    private fun applyPagImages(
        path: List<String>,
        mime: List<String>
    ) {
        templateModel?.let { model ->
            if (model.templateType == 3) {
                // Only the first local PAG path is used for every extra segment.
                model.local?.localPagFiles?.get(0)?.let {
                    var i = 0
                    while (true) {
                        if (i >= path.size) {
                            break
                        }
                        val template = templates[templates.lastIndex]
                        val imageIterator = TemplateImageIterables.imagesOf(template).iterator()

                        template.mPagFile?.let { pagFile ->
                            while (imageIterator.hasNext()) {
                                val imageModel = imageIterator.next()
                                if (i < path.size) {
                                    val p = path[i]
                                    replaceImageFile(
                                        pagFile = pagFile,
                                        imageModel = imageModel,
                                        replaceMime = mime[i],
                                        replacePath = p

                                    )
                                    template.replace(
                                        index = imageModel.materialLayer,
                                        replaceFileMime = imageModel.replaceFileMime!!,
                                        replaceFilePath = imageModel.replaceFilePath!!
                                    )
                                    i++
                                }

                            }
                        }
                        if (i < path.size) {
                            // Each extra segment gets its own loaded PAG, stored in pagList so
                            // that loadTemplate and releaseTemplates release it.
                            val pagFile = EditorEngineHolder.loadPag(it)
                            pagList.add(pagFile)
                            val newTemplate= EditorEngineHolder.loadTemplate(1)

                            newTemplate.bindPagFile(pagList[pagList.lastIndex])
                            newTemplate.engineStartTime = template.engineEndTime
                            newTemplate.addToEngine()
                            prepareTemplateFonts(newTemplate)
                            templates.add(newTemplate)


                        }
                    }
                    // Runs once after all paths are placed.
                    EditorEngineHolder.finishEditing()

                }

            }
        }
    }

    fun pausePlayer() {
        EditorEngineHolder.pause()
    }

    /**
     * Type-3 insertion used by moveImage. The global index is split into a segment (index divided
     * by templates[0]'s slot count) and a slot inside it. Example: 4 slots and index 6 give
     * segment 1, slot 2. If that segment's counts match, its last image is pushed to the front of
     * the next segment, and this repeats until a segment with room takes it.
     */
    fun insertImageAt(
        newImage: TemplateImage,
        index: Int
    ) {
        if (templates.isEmpty()) {
            return
        }
        // A first template with no image slots makes this Int division throw ArithmeticException.
        val i = index / templates[0].mImageList.size
        if (i in 0..templates.lastIndex){
            val template = templates[i]
            val imageIndex = index % template.mImageList.size

            // imageLayers.size equal to mImageList.size is what this method treats as a full
            // segment that must push an image onward.
            if (template.imageLayers.size == template.mImageList.size) {
                //insert at the last template and add a new template
                if (i == templates.lastIndex && templateModel != null) {
                    template.mPagFile?.let {
                        val pagFile = EditorEngineHolder.loadPag(it.path())
                        pagList.add(pagFile)
                        val newTemplate= EditorEngineHolder.loadTemplate(1)
                        newTemplate.bindPagFile(pagList[pagList.lastIndex])
                        newTemplate.engineStartTime = template.engineEndTime
                        newTemplate.addToEngine()
                        prepareTemplateFonts(newTemplate)
                        templates.add(newTemplate)
                    }
                }
                //step 1. transfer the last image of the current template to the first image of the next template
                val lastImage = template.imageLayers.last()
                // The copy is taken before removeSection so that the image's media and timing
                // survive the removal.
                var transferImage: TemplateImage = TemplateImage(
                    index = lastImage.materialLayer,
                    duration = lastImage.duration,
                    startTime = lastImage.startTime,
                    width = lastImage.width,
                    height = lastImage.height,
                    replacePath = lastImage.replaceFilePath,
                    replaceMine = lastImage.replaceFileMime
                )
                template.removeSection(
                    templateImage = lastImage
                )
                // The inserted image must have both mime and path, or the !! throws.
                val mine = newImage.replaceFileMime!!
                val path = newImage.replaceFilePath!!
                //step 2. Insert a new image at the index position of the current template
                template.addSection(
                    imageIndex = imageIndex,
                    replacePath = path,
                    replaceMime = mine
                )
                //step 3. Move the 'transferImage' to the first image position of the next template sequentially
                for (j in i+1 until templates.size) {
                    val  nextTemplate = templates[j]
                    if (nextTemplate.imageLayers.size == nextTemplate.mImageList.size) {
                        val nextLastImage = nextTemplate.imageLayers.last()
                        val nextTransferImage = TemplateImage(
                            index = nextLastImage.materialLayer,
                            duration = nextLastImage.duration,
                            startTime = nextLastImage.startTime,
                            width = nextLastImage.width,
                            height = nextLastImage.height,
                            replacePath = nextLastImage.replaceFilePath,
                            replaceMine = nextLastImage.replaceFileMime
                        )
                        nextTemplate.removeSection(
                            templateImage = nextLastImage
                        )
                        val transferMine = transferImage.replaceFileMime!!
                        val transferPath = transferImage.replaceFilePath!!
                        nextTemplate.addSection(
                            imageIndex =  0,
                            replacePath = transferPath,
                            replaceMime = transferMine
                        )
                        transferImage = nextTransferImage
                    }
                    else{
                        val transferMine = transferImage.replaceFileMime!!
                        val transferPath = transferImage.replaceFilePath!!
                        nextTemplate.addSection(
                            imageIndex =  0,
                            replacePath =transferPath,
                            replaceMime = transferMine
                        )

                        // The cascade stops at the first segment with room, and the segments after
                        // it are left alone.
                        return
                    }


                }

            } else {
                val mine = newImage.replaceFileMime!!
                val path = newImage.replaceFilePath!!
                //Add a new image to the current template
                template.addSection(
                    imageIndex = imageIndex,
                    replacePath = path,
                    replaceMime = mine
                )
            }

        }

    }

    fun setPlayerTime(time: Long) {
        EditorEngineHolder.setPlaybackPosition(time)
    }

    /**
     * Inserts several images after index. Type 1 builds each new image from the layer and timing
     * of slot i in templates[0], rotates the media if needed, and adds it at i + index + 1.
     * Example: index 2 and three paths land at positions 3, 4 and 5. Type 2 adds one segment per
     * path at index + i + 1.
     */
    fun insertImages(
        paths: List<String>,
        mimes: List<String>,
        index: Int
    ) {
        templateModel?.let { model ->
            when(model.templateType){
                1-> {
                    val template = templates[0]
                    val root = template.mPagFile!!
                    for (i in paths.indices) {
                        val path = paths[i]
                        val mime = mimes[i]
                        val src = template.mImageList[i]
                        val newImage = TemplateImage(
                            index = src.materialLayer,
                            duration = src.duration,
                            startTime = src.startTime,
                            width = src.width,
                            height = src.height,
                            replacePath = path,
                            replaceMine = mime
                        )
                        // Applies EXIF rotation, so addSection receives the rotated copy's path
                        // when one was written.
                        replaceImageFile(
                            pagFile = root,
                            imageModel = newImage,
                            replaceMime = mime,
                            replacePath = path

                        )
                        template.addSection(
                            imageIndex = i + index + 1,
                            replacePath = newImage.replaceFilePath!!,
                            replaceMime = newImage.replaceFileMime!!
                        )

                    }
                    _imageListFlow.value = ImageListState.SUCCESS(template.imageLayers)
                    _flexStateFlow.value = FlexTemplateState(emptyImageList.size)
                }
                // isReplace is true here, so each new segment's media also goes through EXIF
                // rotation.
                2->for (i in paths.indices) {
                    val path = paths[i]
                    val mime = mimes[i]
                    addTemplateItem(
                        mime = mime,
                        path = path,
                        index = index + i + 1,
                        isReplace = true

                    )
                }
            }
        }


    }

    /**
     * The previous audio component is removed first, even when the new path is then rejected. A
     * new component is loaded only if the path names an existing, non-empty regular file. It is
     * set to loop, and action runs before it is added to the engine.
     */
    fun playMusic(
        path: String,
        action: (AVAudio) -> Unit = {},
        callback: ComponentCallback? = null
    ) {
        backgroundAudio?.let {
            EditorEngineHolder.removeComponent(it)
        }
        if (path.isNotEmpty()) {
            val file = File(path)
            if (file.exists() && file.isFile && file.length() > 0) {
                backgroundAudio = EditorEngineHolder.loadAudio(path)
                backgroundAudio?.let {
                    it.setLoop(true)
                    action(it)
                    EditorEngineHolder.addComponent(
                        it,
                        AudioAddCallback(callback, this)
                    )
                }
            }

        }
    }

    fun stopPlayback() {
        EditorEngineHolder.stop()
    }

    /**
     * Uses contains, which matches by equals rather than identity. Type 2 segments hold one image,
     * so the segment start is returned. Other types add the image's offset; example: segment at
     * 6000 with image startTime 1500 gives 7500. Returns 0 when no model is loaded or no segment
     * holds the image.
     */
    fun getImageStartTime(templateImage: TemplateImage): Long {
        if (templateModel != null) {
            for (avTemplate in templates) {
                if (avTemplate.mImageList.contains(templateImage)) {
                    return if (templateModel?.templateType == 2) {
                        avTemplate.engineStartTime
                    } else
                        avTemplate.engineStartTime + templateImage.startTime
                }
            }
        }
        return 0L
    }

    /**
     * Types 0 and 1 replace media in place. For type 1 the index counts only images that already
     * have media, because imageList is filtered. Type 2 removes the segment at index, then, once
     * the engine confirms the removal, inserts a new segment with the new media at the same index.
     */
    fun replaceImageAt(
        index: Int,
        path: String,
        mime: String
    ) {
        templateModel?.let { model ->
            when(model.templateType){
                0,1->{
                    // A bad index makes imageList[index] throw; nothing is checked before it.
                    val image = imageList[index]
                    val template = findTemplateOf(image)
                    if (template != null) {
                        val pagFile = template.mPagFile
                        if (pagFile != null && templateModel != null) {
                            replaceImageFile(
                                pagFile = pagFile,
                                imageModel = image,
                                replaceMime = mime,
                                replacePath = path
                            )
                            val materialLayer = image.materialLayer
                            val replaceFileMime = image.replaceFileMime!!
                            val replaceFilePath = image.replaceFilePath!!
                            template.replace(
                                index = materialLayer,
                                replaceFileMime = replaceFileMime,
                                replaceFilePath = replaceFilePath
                            )
                        }
                    }
                }
                2->{
                    removeImageAt(index, object : TemplateImageListener {
                        override fun onTemplateImage(templateImage: TemplateImage) {
                            // Runs on the main thread after relayout. isReplace is false, so the
                            // new media is used without an EXIF rotation pass.
                            addTemplateItem(
                                index = index,
                                mime = mime,
                                path = path,
                                isReplace = false

                            )
                        }
                    })
                }
            }
        }

    }

    /**
     * Removes a type-2 segment. Before removal it copies the segment's first image, including
     * scale and translation. It removes the segment's video audio and then the segment itself from
     * the engine. When the engine confirms, it posts to the main thread to pass the copy to
     * listener, relay out the timeline and republish the list.
     */
    fun removeImageAt(index: Int, listener: TemplateImageListener? = null) {
        if (index >= 0 && index < templates.size) {
            val model = templateModel
            if (model != null) {
                // Same intro offset as addImageSection: with an intro that has an image, index is
                // used as is; otherwise index + 1.
                val removeIndex =
                    if (model.local?.openingPag != null && templates.isNotEmpty() &&
                        templates[0].mImageList.isNotEmpty()
                    ) {
                        index
                    } else {
                        index + 1
                    }
                // The segment leaves the list at once, so methods called before the engine
                // callback already see the shorter list.
                val template = templates.removeAt(removeIndex)
                val image = template.mImageList[0]
                val copyImage = TemplateImage(
                    image.materialLayer,
                    image.duration,
                    image.startTime,
                    image.width,
                    image.height,
                    image.replaceFilePath,
                    image.replaceFileMime,
                    image.scale,
                    image.translationX,
                    image.translationY
                )
                template.getVideo(image.materialLayer)?.audio?.removeFromEngine()

                template.removeFromEngine(object : ComponentRemovedCallback {
                    override fun onRemoved() {
                        mainHandler.post {
                            listener?.onTemplateImage(copyImage)
                            relayoutTemplates()
                            _imageListFlow.value = ImageListState.SUCCESS(imageList)
                        }

                    }

                })
                return
            }
        }
        Log.e("TemplateEditorViewModel", "removeAnySection: error index $index")
    }

    fun playBackgroundMusic() {
        val audio = backgroundAudio
        if (audio != null) {
            EditorEngineHolder.removeComponent(audio)
        }
    }

    /**
     * Type-3 removal. It removes the image at the global index, then moves the first image of each
     * later segment to the end of the segment before it. Example: 4 slots and index 5 remove slot
     * 1 of segment 1, and segment 2's first image then moves into segment 1. The returned map has
     * at most one entry, keyed by templates[0], holding a copy of the removed image.
     */
    fun collectImagesFrom(index: Int): MutableMap<AVTemplate, TemplateImage> {
        val map = mutableMapOf<AVTemplate, TemplateImage>()
        if (templates.isNotEmpty()) {
            val firstTemplate = templates[0]
            // The global index is split using the first template's slot count, so this assumes
            // every segment has the same number of slots.
            var startIndex = index / firstTemplate.mImageList.size
            if (startIndex <= templates.lastIndex) {
                val startAvTemplate = templates[startIndex]
                val startImageIndex = index % firstTemplate.mImageList.size
                val startImage = startAvTemplate.mImageList[startImageIndex]
                val image = TemplateImage(
                    index = startImage.materialLayer,
                    duration = startImage.duration,
                    startTime = startImage.startTime,
                    width = startImage.width,
                    height = startImage.height,
                    replacePath = startImage.replaceFilePath,
                    replaceMine = startImage.replaceFileMime,
                )
                // The key is always the first template, whichever segment actually held the image.
                map[firstTemplate] = image
                startAvTemplate.removeSection(startImage)
            }
            while (true) {
                startIndex++
                if (startIndex > templates.lastIndex) {
                    return map
                }
                val prevTemplate = templates[startIndex - 1]
                val nextTemplate = templates[startIndex]
                val nextImage = nextTemplate.mImageList[0]
                // Images without media are not moved, but the loop still goes on to the next pair
                // of segments.
                if (nextImage.replaceFilePath != null && nextImage.replaceFileMime != null) {
                    val path = nextImage.replaceFilePath!!
                    val mime = nextImage.replaceFileMime!!
                    nextTemplate.removeSection(nextImage)
                    prevTemplate.addSection(
                        imageIndex = prevTemplate.imageLayers.lastIndex + 1,
                        replacePath = path,
                        replaceMime = mime
                    )
                }
            }
        }
        return map
    }

    /**
     * Inserts one type-2 segment. With an intro that has an image, index is the segment position;
     * otherwise the position is index + 1. Inserting at position 0 with an intro binds mainPag;
     * any other position binds pagList[index % size]. The segment is added to templates and relaid
     * out only when its PAG exposes a PAGFile. After the engine accepts it, imageList is
     * republished.
     */
    fun addTemplateItem(
        mime: String,
        path: String,
        index: Int,
        translationX: Float = 0f,
        translationY: Float = 0f,
        scale: Float = 1f,
        isReplace: Boolean = false,

    ) {
        if (templateModel == null) return
        val addTemplate= EditorEngineHolder.loadTemplate(2)
        val hasIntro = templateModel?.local?.openingPag != null && templates.isNotEmpty() &&
                templates[0].mImageList.isNotEmpty()
        val insertIndex = if (hasIntro) index else index + 1
        val introPag: AVPag? =
            if (hasIntro && insertIndex == 0) {
                mainPag?.also {
                    addTemplate.bindPagFile(it)
                }
            } else {
                // A negative index gives a negative remainder in Kotlin (-1 % 2 is -1), which is
                // logged before the method returns. An empty pagList throws ArithmeticException.
                val pagIndex = index % pagList.size
                if (pagIndex < 0 || pagIndex >= pagList.size) {
                    Log.e("TemplateEditorViewModel", "addAnyTemplateItem: errorIndex $pagIndex")
                    return
                }
                val pagFile = pagList[pagIndex]
                addTemplate.bindPagFile(pagFile)
                pagFile
            }
        // Fonts are registered synchronously here, before the media is bound, and no exception is
        // caught around RegisterFont.
        addTemplate.mTextList.forEach { text ->
            AppLogger.debug(
                "TemplateEditorViewModel",
               "fontFamily: ${text.materialLayer.font().fontFamily}, fontStyle:${text.materialLayer.font().fontStyle} text:${text.text}"
            )
            val fontData = FontResolver.resolveFont(
                getApplication<Application>().applicationContext,
                text.materialLayer.font().fontFamily,
                text.materialLayer.font().fontStyle
            )
            if (FontDataValidator.isValid(fontData)) {

                text.materialLayer.setFont(PAGFont.RegisterFont(fontData.localPath))

            }
        }
        val imageModel = addTemplate.mImageList[0]
        imageModel.replaceFileMime = mime
        imageModel.replaceFilePath = path
        imageModel.translationX = translationX
        imageModel.translationY = translationY
        imageModel.scale = scale

        // introPag holds whichever PAG was bound above, not only the intro.
        introPag?.pagFile()?.let { root ->
            if (isReplace) {
                replaceImageFile(
                    pagFile = root,
                    imageModel = imageModel,
                    replaceMime = mime,
                    replacePath = path
                )
            }
            if (mime.startsWith("video")) {
                addTemplate.replaceVideo(imageModel.replaceFilePath!!)

            } else {
                addTemplate.replaceImage(imageModel.replaceFilePath!!)
            }
            // Inserted before relayout so the new segment gets its PAG and times from its final
            // position.
            templates.add(insertIndex, addTemplate)
            relayoutTemplates()
        }
        EditorEngineHolder.addComponent(addTemplate, object : ComponentCallback {
            override fun onAddFailed() {
                addTemplate.nativeRemoveFromEngine()
            }

            override fun onAddSuccess() {
                _imageListFlow.value = ImageListState.SUCCESS(imageList)
            }
        })

    }

    /**
     * Types 0 and 1 reorder sections in templates[0]. Type 2 removes the segment and reinserts it
     * at toIndex with its scale and translation kept. Type 3 finds the segments holding both
     * indices by running totals of slot counts; it moves within one segment, or otherwise removes
     * the image and inserts it at toIndex. Example: two 4-slot segments with from 2 and to 6 fall
     * in different segments.
     */
    fun moveImage(
        fromIndex: Int,
        toIndex: Int
    ) {
        templateModel?.let { model->
            if(templates.isNotEmpty()){
                when(model.templateType){
                    0,1->templates[0].let {
                        it.moveItem(fromIndex, toIndex)
                        _imageListFlow.value = ImageListState.SUCCESS(it.imageLayers)
                        _flexStateFlow.value = FlexTemplateState(emptyImageList.size)
                    }
                    2->removeImageAt(fromIndex, object : TemplateImageListener {
                        override fun onTemplateImage(templateImage: TemplateImage) {
                            val mime = templateImage.replaceFileMime!!
                            val path = templateImage.replaceFilePath!!
                            addTemplateItem(
                                index = toIndex,
                                mime = mime,
                                path = path,
                                translationX = templateImage.translationX,
                                translationY = templateImage.translationY,
                                scale = templateImage.scale,
                                isReplace = false
                            )
                        }
                    })
                    3->{
                        var template:AVTemplate?=null
                        var template2:AVTemplate?=null
                        var startIndex = 0
                        templates.forEach {
                            // Running total of slots: the segment covers global indices from
                            // startIndex up to nextStartIndex - 1.
                            val nextStartIndex = startIndex + it.mImageList.size
                            if (startIndex <= fromIndex && fromIndex < nextStartIndex) {
                                template = it
                            }
                            if (startIndex <= toIndex && toIndex < nextStartIndex) {
                                template2 = it
                            }
                            startIndex = nextStartIndex

                        }
                        if (template === template2) {
                            template?.let {
                                // fromIndex % size is the local slot only when every earlier
                                // segment has the same slot count. Example: from 5 with 4-slot
                                // segments gives slot 1.
                                it.moveItem(fromIndex%it.mImageList.size, toIndex%it.mImageList.size)
                                _imageListFlow.value = ImageListState.SUCCESS(imageList)
                            }
                        } else {
                            // collectImagesFrom shifts later images back first, so toIndex then
                            // refers to positions in the shortened list.
                            val images = collectImagesFrom(fromIndex)
                            images.keys.forEach {
                                images[it]?.let {
                                    insertImageAt(it,toIndex)
                                }
                            }
                            _imageListFlow.value = ImageListState.SUCCESS(imageList)
                        }
                    }
                    else->{

                    }
                }
            }
        }
    }

    /**
     * Type 0 applies the images only when the path and mime counts both equal replaceCount;
     * otherwise nothing happens and the list state is left as it was. Types 1, 2 and 3 apply them
     * without that check. Any other type publishes Empty.
     */
    fun replaceImages(paths: List<String>, mime: List<String>) {
        templateModel?.let {
            when(it.templateType){
                0->if (paths.size == mime.size &&
                    paths.size == it.replaceCount) {
                    applyImagesAsync(
                        path = paths,
                        mime = mime,
                        isDuplicate = false
                    )

                }
                1,2,3->applyImagesAsync(
                    path = paths,
                    mime = mime,
                    isDuplicate = false
                )
                else->_imageListFlow.value=
                    ImageListState.Empty
            }
        }

    }

    fun resumePlayback() {
        EditorEngineHolder.resume()
    }

    fun getPlayerCurrentTime(): Long {
        return EditorEngineHolder.getVideoState().currentTime
    }

    /**
     * Disposes the engine and releases every loaded PAG. initPlayer and loadTemplate are needed
     * again before further editing.
     */
    fun releaseTemplates() {
        EditorEngineHolder.dispose()
        mainPag?.release()
        pagList.forEach {
            it.release()
        }
        templateModel = null
        mainPag = null
        pagList.clear()
        templates.clear()
    }

    /**
     * progress is currentTime divided by duration as Float. Example: 1500 of 6000 gives 0.25. A
     * zero duration gives NaN or Infinity, because Float division does not throw.
     */
    override fun onFrameUpdate() {
        EditorEngineHolder.getVideoState().let {
            _frameUpdateState.current = it.currentTime
            _frameUpdateState.duration = it.duration
            _frameUpdateState.progress = it.currentTime.toFloat() / it.duration.toFloat()
            _frameUpdateStateFlow.value = FrameUpdateState(
                current = it.currentTime,
                duration = it.duration,
                progress = it.currentTime.toFloat() / it.duration.toFloat()
            )
        }

    }

    override fun onPlayCompleted() {
        _playState.value = PlayState.Completed
    }

    override fun onPlayPaused() {
        _playState.value = PlayState.Paused
    }

    override fun onPlayStart() {
        _playState.value = PlayState.Started
    }

    /**
     * The output size comes from the first segment's PAG. When that segment has no PAGFile,
     * nothing starts and the callback is never called.
     */
    fun exportComposite(path: String, compositeCallback: CompositeCallback) {
        if (templates.isEmpty()){
            compositeCallback.onCompositeCancel()
            return
        }
        templates[0].mPagFile?.let {
            val size = Size(it.width(), it.height())
            EditorEngineHolder.startComposite(CompositeParams(path,size),compositeCallback)
        }
    }

    /**
     * Sets the mime and path on imageModel. If EXIF reports a rotation, it writes a rotated copy
     * named "<name>(1).jpg" into the app's external "pag_image" directory and points the path to
     * it. If the directory is unavailable or saving fails, the original path stays.
     */
    fun replaceImageFile(
        pagFile: PAGFile,
        imageModel: TemplateImage,
        replaceMime: String,
        replacePath: String
    ) {

        imageModel.replaceFileMime = replaceMime
        val orientation = ImageRotator.getExifRotation(replacePath)
        imageModel.replaceFilePath = replacePath
        if (orientation != 0) {
            getApplication<Application>().getExternalFilesDir("pag_image")?.let { bFile ->
                val newFile = File(bFile, "${MediaFileNames.nameOf(File(replacePath))}(1).jpg")
                // 执行旋转
                val source = imageModel.replaceFilePath!!
                val dest = newFile.absolutePath
                if (ImageRotator.saveRotatedImage(source, orientation, dest)) {
                    imageModel.replaceFilePath = newFile.absolutePath
                }
            }

        }
    }

    fun setSurfaceSize(width: Int, height: Int) {
        EditorEngineHolder.setCanvasSize(width, height)
    }

    fun attachSurface(
        surfaceView: SurfaceView,
        callback: SurfaceHolder.Callback2? = null
    ) {
        EditorEngineHolder.bindSurface(surfaceView, callback)
    }

    /**
     * Runs on the IO dispatcher through applyImagesAsync. Types 0 and 1 fill the first template's
     * empty slots in order; paths must be non-empty and no more than the empty slots. Type 2
     * builds segments with isDuplicate as isAdd, so true appends. Type 3 spreads the images over
     * repeated segments. Returns false with no model or an unknown type.
     */
    private fun applyImages(
        paths: List<String>,
        mimes: List<String>,
        isDuplicate: Boolean
    ): Boolean{
        val model = templateModel ?: return false
        when (model.templateType) {

            0, 1 -> {
                if (templates.isEmpty()) {
                    return false
                }
                val template = templates[0]
                val sectionImages = emptyImageList
                // Rejecting an oversized list up front means no slot is changed when the images
                // would not all fit.
                if (paths.size > sectionImages.size || paths.isEmpty()){
                    return false
                }

                val pagFile = template.mPagFile?:return false
                for (i in paths.indices) {
                    val imageModel =sectionImages[i]
                    val path = paths[i]
                    val mime = mimes[i]
                    replaceImageFile(
                        pagFile = pagFile,
                        imageModel = imageModel,
                        replaceMime = mime,
                        replacePath = path

                    )
                    template.replace(
                        index = imageModel.materialLayer,
                        replaceFileMime = imageModel.replaceFileMime!!,
                        replaceFilePath = imageModel.replaceFilePath!!
                    )

                }
                prepareTemplateFonts(template)
            }

            2 -> {
                // Read again from the field so the check works on its current value.
                val current = templateModel
                if (current == null || !buildTemplateItems(paths, mimes, current, isDuplicate)) {
                    return false
                }
            }

            3 -> applyPagImages(paths, mimes)

            else -> return false
        }
        return true
    }

    /**
     * Sets Loading at once, then does the work on the IO dispatcher. Afterwards it recounts empty
     * slots for type 1 and publishes DYNAMIC or SUCCESS with the new imageList, or Empty on
     * failure. StateFlow.value can be assigned from any thread.
     */
    fun applyImagesAsync(
        path: List<String>,
        mime: List<String>,
        isDuplicate: Boolean = false
    ) {
        _imageListFlow.value=ImageListState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            val result = applyImages(path, mime, isDuplicate)
            val model = templateModel
            if (model != null) {
                if (model.templateType == 1) {
                    _flexStateFlow.value =
                        FlexTemplateState(emptyImageList.size)
                }
            }
            _imageListFlow.value= if (result){
                if (isDuplicate){
                    ImageListState.DYNAMIC(imageList)
                }else{
                    ImageListState.SUCCESS(imageList)
                }
            }else{
                ImageListState.Empty
            }
        }



    }

    /**
     * Falls back to 0 x 0 when there is no segment or the first segment has no PAGFile.
     */
    fun getCompositeSize(): Size {
        if (templates.isNotEmpty()) {
            templates[0].mPagFile?.let {
                return Size(it.width(), it.height())
            }
        }
        return Size(0, 0)
    }

    /**
     * 给 [template] 的每个文本层注册解析到的 PAG 字体。
     */
    private fun prepareTemplateFonts(template: AVTemplate) {
        // setTextFromImageLayer runs before mTextList is read.
        template.setTextFromImageLayer()
        viewModelScope.launch(Dispatchers.IO){
            applyTemplateTexts(template,this@TemplateEditorViewModel)
        }
        template.mTextList.forEach { text ->
            AppLogger.debug(
                "TemplateEditorViewModel",
               "fontFamily: ${text.materialLayer.font().fontFamily}, fontStyle:${text.materialLayer.font().fontStyle}"
            )
            val fontData = FontResolver.resolveFont(
                getApplication<Application>().applicationContext,
                text.materialLayer.font().fontFamily,
                text.materialLayer.font().fontStyle
            )
            if (FontDataValidator.isValid(fontData)){
                // Each layer's registration is caught on its own, so one bad font file does not
                // stop the remaining layers.
                try {
                    text.materialLayer.setFont(PAGFont.RegisterFont(fontData.localPath))
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }
    }

    fun isPlaying(): Boolean {
        return EditorEngineHolder.isPlaying()
    }

    /**
     * Resets the engine, old segments and PAGs, then loads the new template's files. Local music
     * is required: without it the local PAG files are deleted, local is cleared and Failed is
     * emitted. With it, the opening PAG goes into mainPag, every local PAG goes into pagList, and
     * the music is published as Default. An IllegalStateException while loading stops the method
     * with no event.
     */
    fun loadTemplate(templateModel: TemplateModel) {
        this.templateModel = templateModel
        // Old segments leave the engine and their PAGs are released before any new file loads, so
        // no component from the previous template stays on the timeline.
        this.templates.forEach { template ->
            template.removeFromEngine()
        }
        EditorEngineHolder.removeAllComponents()
        this.pagList.forEach {
            it.release()
        }
        this.pagList.clear()
        this.templates.clear()

        val localMusic = templateModel.local?.localMusic
        if (localMusic != null) {
            try {
                templateModel.local?.openingPag?.let {
                    mainPag = EditorEngineHolder.loadPag(it)
                }
                //加载 pag 文件
                templateModel.local?.localPagFiles?.forEach {
                    val item = EditorEngineHolder.loadPag(it)
                    Log.i(
                        "TemplateEditorViewModel", "$it: ${item.pagFile()}"
                    )
                    pagList.add(item)

                }
            } catch (ilgm: IllegalStateException) {
                ilgm.printStackTrace()
                return
            }
            //添加音乐组件
            viewModelScope.launch {
                val item = MusicItem(
                    path = localMusic,
                    title = templateModel.title,
                    album = "0",
                    duration ="0"
                )
                _musicSourceFlow.emit(MusicSource.Default(item))
            }
        } else {
            if (templateModel.local?.localPagFiles != null) {
                templateModel.local?.localPagFiles?.forEach {
                    val fileToDel = File(it)
                    try {
                        fileToDel.delete()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            templateModel.local = null

            viewModelScope.launch {
                _imageEventFlow.emit(
                    TemplateLoadResult.Failed
                )
            }
            return
        }
        when (templateModel.templateType) {

            // Type 0 places its single segment at 0 with its full duration. The segment joins
            // templates only in the success callback, so SUCCESS follows the engine's acceptance.
            0 -> {
                 if (pagList.isEmpty()) {
                    viewModelScope.launch {
                        _imageEventFlow.emit(
                            TemplateLoadResult.Idle
                        )
                    }
                    return
                }
               EditorEngineHolder.loadTemplate(0).let {
                    it.bindPagFile(pagList[0])
                    it.engineStartTime = 0L
                    it.engineEndTime = it.duration()
                    it.addToEngine(object : ComponentCallback {
                        override fun onAddFailed() {
                            viewModelScope.launch {
                                _imageEventFlow.emit(TemplateLoadResult.Failed)
                            }
                        }

                        override fun onAddSuccess() {
                            templates.add(it)
                            viewModelScope.launch {
                                _imageEventFlow.emit(
                                    TemplateLoadResult.SUCCESS(
                                        templateModel = templateModel,
                                        templates = templates
                                    )
                                )
                            }
                        }

                    })
                }


            }

            // Types 1 and 3 bind the first PAG without setting engine times. As with type 0,
            // SUCCESS is emitted only after the engine accepts the segment.
            1,3->{
                if (pagList.isEmpty()) {
                    viewModelScope.launch {
                        _imageEventFlow.emit(
                            TemplateLoadResult.Idle
                        )
                    }
                    return
                }
               EditorEngineHolder.loadTemplate(1).let {
                    it.bindPagFile(pagList[0])
                    it.addToEngine(object : ComponentCallback {
                        override fun onAddFailed() {
                            viewModelScope.launch {
                                _imageEventFlow.emit(TemplateLoadResult.Failed)
                            }
                        }

                        override fun onAddSuccess() {
                            templates.add(it)


                            viewModelScope.launch {
                                _imageEventFlow.emit(
                                    TemplateLoadResult.SUCCESS(
                                        templateModel = templateModel,
                                        templates = templates
                                    )
                                )
                            }
                        }

                    })
                }

            }

            // Type 2 builds no segments here; they are created later when images are applied.
            // SUCCESS requires one local PAG file per entry of pagUrls. A null localPagFiles emits
            // nothing.
            2 -> if (templateModel.local?.localPagFiles != null) {
                if (templateModel.local!!.localPagFiles!!.size != templateModel.pagUrls.size) {
                    viewModelScope.launch {
                        _imageEventFlow.emit(
                            TemplateLoadResult.Idle
                        )
                    }
                } else {
                    viewModelScope.launch {
                        _imageEventFlow.emit(
                            TemplateLoadResult.SUCCESS(
                                templateModel = templateModel,
                                templates = templates
                            )
                        )
                    }
                }
            }
        }


    }

    /**
     * 以模板自带的本地音乐作为默认曲目。
     */
    fun loadMusicForTemplate() {
        // Publishes the same Default item that loadTemplate emits. It does nothing without a model
        // or local music.
        val data=templateModel?:return
        data.local?.localMusic?.let {
            viewModelScope.launch {
                val item = MusicItem(
                    path = it,
                    title = data.title,
                    album = "0",
                    duration ="0"
                )
                _musicSourceFlow.emit(MusicSource.Default(item))
            }
        }
    }

    /**
     * Starts the template's own music through playMusic. Unlike loadMusicForTemplate, it changes
     * the audio component, not musicSourceFlow.
     */
    fun loadLocalMusic() {
        val data = templateModel
        data?.local?.localMusic?.let {
            playMusic(it)

        }
    }

}
