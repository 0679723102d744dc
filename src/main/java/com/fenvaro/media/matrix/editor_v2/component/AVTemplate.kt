/*
 * Wraps a PAG template as an engine component whose editable image slots are filled with user
 * pictures or videos, and whose tagged text layers are filled with dates or places. Construction
 * or bindPagFile runs initData, which reads the PAG layers and their marker comments, and then
 * mapData, which builds the public mImageList and mTextList and links texts to sections. Each fill
 * creates an AVImage or AVVideo through AVEngine and times it against the layer's parent
 * composition. It is stored in mImageMap or mVideoMap under the layer's editable index and passed
 * to native code. addSection, removeSection and moveItem shift those components between slots, and
 * for a flexible template setEndTimeForFlexible then trims this component's end time.
 */
package com.fenvaro.media.matrix.editor_v2.component

import android.content.Context
import android.location.Geocoder
import android.media.ExifInterface
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.util.Size
import com.fenvaro.media.matrix.editor_v2.AVEngine
import com.fenvaro.media.matrix.editor_v2.data.BGType
import com.fenvaro.media.matrix.editor_v2.data.TemplateImage
import com.fenvaro.media.matrix.editor_v2.data.TemplateText
import java.io.File
import java.util.Date
import kotlin.properties.Delegates
import logger.AppLogger
import org.libpag.PAGFile
import org.libpag.PAGImageLayer
import org.libpag.PAGLayer
import org.libpag.PAGMarker
import org.libpag.PAGTextLayer

/**
 * Every native call takes the engine handle and this component's handle. A handle of -1 means no
 * native template was created, and the typed constructors then skip all native setup.
 */
class AVTemplate : AVComponent {
    /**
     * Reading this before it is assigned throws, and the single-argument constructor leaves it
     * unassigned. Value 1 marks the flexible template, per the comment in getImageLayers. Value 2
     * ties tagged texts to section 0 and moves text start times with the component.
     */
    private var templateType: Int by Delegates.notNull()
    // 默认使用LetterBox
    private val defaultScaleMode = 2
    /**
     * Both maps are keyed by the PAG editable index of a slot. The replace paths remove the slot's
     * entry from the other map, so a slot maps to an image or to a video, not both.
     */
    private val mImageMap: MutableMap<Int, AVImage> = LinkedHashMap()
    private val mVideoMap: MutableMap<Int, AVVideo> = LinkedHashMap()
    /**
     * Holds replaceable image layers in reverse editable-index order, because initData inserts
     * each at the front. Layers marked noReplace are left out. mapData builds mImageList in the
     * same order, so mImageList[i].materialLayer is mImageLayers[i], and the section methods rely
     * on this.
     */
    private val mImageLayers = ArrayList<PAGImageLayer>()

    /**
     * Holds one layer per editable text index, also in reverse order.
     */
    private val mTextLayers = ArrayList<PAGTextLayer>()

    /**
     * Stores the scale mode parsed from a layer's markers: None 0, Stretch 1, LetterBox 2, Zoom 3.
     * Layers without such a marker fall back to defaultScaleMode.
     */
    private val mLayerScaleMode: MutableMap<PAGImageLayer, Int> = LinkedHashMap()
    /**
     * Holds the full marker comment for text layers tagged Time, Month or Location. It becomes
     * TemplateText.timeTag.
     */
    private val mLayerTags: MutableMap<PAGTextLayer, String> = LinkedHashMap()

    /**
     * Lists the text layers whose tag mentions Location. Their text waits for loadLocationText
     * instead of being set from a date.
     */
    private val mShowLocationTags = ArrayList<PAGTextLayer>()

    /**
     * Pairs a section with the date text that setTextFromImageLayer fills from the section file's
     * modification time.
     */
    private val mLayerTimePair: MutableList<Pair<TemplateImage, TemplateText>> = ArrayList()
    /**
     * Maps a section's material layer to the location text that loadLocationText fills from that
     * file's EXIF position.
     */
    private val mLayerLocationMapping: MutableMap<PAGImageLayer, TemplateText> = LinkedHashMap()
    /**
     * Parallel to mImageLayers, with one TemplateImage per replaceable slot. The section methods
     * keep its size equal to the slot count.
     */
    val mImageList: MutableList<TemplateImage> = ArrayList()
    val mTextList: MutableList<TemplateText> = ArrayList()

    /**
     * Set to false by mapData when some section overlaps three or more later sections.
     */
    var mSupportVideo: Boolean = true
        private set

    var mPagFile: PAGFile? = null
    private var mPath: String? = null
    /**
     * Carries a section's live component from removeSection(forSwapItem = true) to the following
     * addSection(forSwapItem = true). addSection always clears it.
     */
    private var mSwappingMapComponent: VideoBaseComponent? = null

    constructor(avEngine: AVEngine) : super(avEngine)

    /**
     * Builds a native template with no PAG file, so the layer lists stay empty until bindPagFile
     * supplies one.
     */
    constructor(avEngine: AVEngine, templateType: Int) : this(avEngine) {
        this.templateType = templateType
        setMHandle(createEmptyTemplate(this.type.ordinal))
        if (getMHandle() != -1L) {
            setTemplateType(getMEngineHandle(), getMHandle(), templateType)
        }
    }

    /**
     * mPath must be set before create() runs, because create() returns -1 without it. initData and
     * mapData run only after the native side has returned the PAG file they read.
     */
    constructor(avEngine: AVEngine, pagFile: String, templateType: Int) : this(avEngine) {
        this.templateType = templateType
        mPath = pagFile
        setMHandle(create())
        if (getMHandle() != -1L) {
            setTemplateType(getMEngineHandle(), getMHandle(), templateType)
            mPagFile = nativeGetPagFile(avEngine.getEngineHandle(), getMHandle())
            initData()
            mapData()
        }
    }

    /**
     * Returns at once unless templateType is 2 and at least one section exists.
     */
    fun updatePagFileForAnySection(){
        if(templateType != 2) return
        var materialForTextGeneration: TemplateImage? = null
        if(mImageList.isNotEmpty()){
            materialForTextGeneration = mImageList[0]
        }
        if(materialForTextGeneration == null) return
        var videoForTextGeneration:VideoBaseComponent? = null
        if (!TextUtils.isEmpty(materialForTextGeneration.replaceFileMime)
            && !TextUtils.isEmpty(materialForTextGeneration.replaceFilePath)) {
        }
        if (mImageList.isNotEmpty()) {
            // 是视频
            if (mImageList[0].replaceFileMime != null && mImageList[0].replaceFileMime!!.startsWith("video")) {
                videoForTextGeneration = mVideoMap[mImageList[0].materialLayer.editableIndex()]
            } else if (mImageList[0].replaceFileMime != null) {
                // 是图片
                videoForTextGeneration = mImageMap[mImageList[0].materialLayer.editableIndex()]
            }
        }
    }

    /**
     * Reads the PAG file's replaceable images and texts into the layer lists and parses their
     * marker comments. It appends to those lists, so bindPagFile clears them before calling this
     * again. Nothing happens while mPagFile is null.
     */
    private fun initData() {
        mPagFile?.let {
            AppLogger.d(TAG, "mPagFile: duration=${it.duration()}")
            AppLogger.d(TAG, "init numImages = ${it.numImages()}, mImageLayers.size = ${mImageLayers.size}")
            AppLogger.d(TAG, "init numTexts = ${it.numTexts()}, mTextLayers.size = ${mTextLayers.size}")
            AppLogger.d(TAG, "init numVideos = ${it.numVideos()}")
            // 初始化素材信息
            val imagesLayersList: MutableList<Array<PAGLayer>> = ArrayList()
            // Editable indices run from 0 to numImages - 1. Each index can map to several layers,
            // and only the first one (layers[0]) is used below.
            for (i in 0 until it.numImages()) {
                val layers = it.getLayersByEditableIndex(i, PAGLayer.LayerTypeImage)
                imagesLayersList.add(layers)
            }

            // 初始化文本信息
            val textLayersList: MutableList<Array<PAGLayer>> = ArrayList()
            for (i in 0 until it.numTexts()) {
                val layers = it.getLayersByEditableIndex(i, PAGLayer.LayerTypeText)
                textLayersList.add(layers)
            }

            // 处理图像数据，解析特定注释
            for (layers in imagesLayersList) {
                val layer = layers[0] as PAGImageLayer
                val markers = layer.markers()
                var useLayer = true
                for (marker in markers) {
                    marker.mComment?.let { comment ->
                        AppLogger.d(TAG, "Image Comment: $comment")
                        // "ScaleMode" is matched ignoring case, but the mode words are
                        // case-sensitive and checked in order. For example, "ScaleMode: Zoom"
                        // gives 3, and a comment with an unknown word leaves the layer on the
                        // default.
                        if (comment.contains("ScaleMode", true)) {
                            if (comment.contains("None")) {
                                mLayerScaleMode[layer] = 0
                            } else if (comment.contains("Stretch")) {
                                mLayerScaleMode[layer] = 1
                            } else if (comment.contains("LetterBox")) {
                                mLayerScaleMode[layer] = 2
                            } else if (comment.contains("Zoom")) {
                                mLayerScaleMode[layer] = 3
                            }
                        } else {
                            // A layer is skipped only when the whole comment is exactly
                            // {"noReplace" : 1}. A comment that merely contains noReplace keeps
                            // it.
                            if (comment.contains("noReplace") && TextUtils.equals("{\"noReplace\" : 1}", marker.mComment)) {
                                // 不替换
                                useLayer = false
                            }
                        }
                    }
                }
                if (useLayer) {
                    // Inserting at the front reverses the order. For editable indices 0, 1, 2 the
                    // list becomes [2, 1, 0].
                    mImageLayers.add(0, layer)
                }
            }

            // 处理文本数据，解析特定注释
            for (layers in textLayersList) {
                val layer = layers[0] as PAGTextLayer
                val markers = layer.markers()
                for (marker in markers) {
                    (marker as PAGMarker).mComment?.let { comment ->
                        AppLogger.d(TAG, "Text Comment: $comment, layer:${layer.layerName()}")
                        // The three keywords are matched ignoring case. When several markers
                        // match, the last one's comment overwrites the earlier ones in mLayerTags.
                        if(comment.contains("Time", true)||
                            comment.contains("Month", true)||
                            comment.contains("Location", true))
                        {
                            mLayerTags[layer] = comment
                            // 记录位置标识
                            if (comment.contains("Location", true)) {
                                mShowLocationTags.add(layer)
                            }
                        }
                    }
                }
                // 倒序保存图层
                mTextLayers.add(0, layer)
            }

            for(layer in mImageLayers){
                // PAG times are in microseconds, so dividing by 1000 twice logs seconds. For
                // example, 2,500,000 becomes 2.5.
                AppLogger.d(TAG, "image_${layer.editableIndex()} duration: ${layer.duration() / 1000.0 / 1000.0}, parent_duration: ${layer.parent().duration() / 1000.0 / 1000.0}," +
                        " parent_startTime=${layer.parent().startTime()}," +
                        " image_startTime=${layer.startTime()}," +
                        " editableIndex=${layer.editableIndex()}")
            }
        }
    }

    /**
     * Builds mImageList and mTextList from the layer lists, checks how much the sections overlap,
     * and decides how each tagged text gets its content. It relies on mImageList being filled
     * before the text loop, which indexes into it.
     */
    private fun mapData() {
        for (layer in mImageLayers) {
            val scaleMode = mLayerScaleMode[layer] ?: defaultScaleMode
            val image = TemplateImage(
                layer,
                layer.parent().duration(),
                layer.parent().startTime(),
                mPagFile?.width() ?: 0,
                mPagFile?.height() ?: 0,
                scaleMode = scaleMode)
            mImageList.add(image)
        }
        // For each section i, it counts later sections whose parent start falls in [start_i,
        // start_i + duration_i). For example, with section i at 0–3000 ms and later starts at 0,
        // 1000 and 2000, the count reaches 3 and video support is turned off. With fewer than two
        // layers the range is empty.
        for (i in 0..mImageLayers.size - 2) {
            var count = 0
            for (j in i + 1 until mImageLayers.size) {
                if (mImageLayers[j].parent().startTime() >= mImageLayers[i].parent().startTime() &&
                    mImageLayers[j].parent().startTime() < mImageLayers[i].parent().startTime() +
                    mImageLayers[i].parent().duration()
                ) {
                    count++
                }
                if (count > 2) {
                    mSupportVideo = false
                    break
                }
            }
        }
        for (layer in mTextLayers) {
            val tag = mLayerTags[layer]
            val shouldWaitForLocation = mShowLocationTags.contains(layer)
            val text = TemplateText(
                layer,
                layer.duration(),
                layer.startTime(),
                layer.layerName(),
                layer.bounds,
                timeTag = tag,
                shouldWaitForLocation = shouldWaitForLocation)
            // Untagged texts keep their PAG content. Tagged ones take the current date when
            // isFromSystem() says so; otherwise they are linked to a section.
            if(tag != null){
                if (text.isFromSystem()) {
                    val currentTimeMillis = System.currentTimeMillis()
                    text.setTextFromDate(Date(currentTimeMillis))
                } else {
                    // Template type 2 always links to section 0. Other types use the index the
                    // text reports, and a negative index leaves the text unlinked.
                    var layerIndex = if(templateType == 2) 0 else text.getFromLayerIndex()
                    if(layerIndex >= 0){
                        if(shouldWaitForLocation){
                            // Location texts are blanked in both the model and the PAG layer. That
                            // leaves them empty until loadLocationText finds a place, which is
                            // what its empty-text check waits for.
                            text.text = ""
                            layer.setText("")
                            val imageForLocation = mImageList[layerIndex]
                            mLayerLocationMapping[imageForLocation.materialLayer] = text
                        }else{
                            val mediaForText = mImageList[layerIndex]
                            val pair: Pair<TemplateImage, TemplateText> = Pair(mediaForText, text)
                            mLayerTimePair.add(pair)
                        }
                    }
                }
            }
            mTextList.add(text)
        }
    }

    /**
     * Dispatches on the MIME prefix only. A type that starts with neither "image" nor "video"
     * changes nothing.
     */
    fun replace(layer: PAGImageLayer, mimeType: String, path: String) {
        if (mimeType.startsWith("image")) {
            replaceImageTo(layer, path)
        } else if (mimeType.startsWith("video")) {
            replaceVideoTo(layer, path, true)
        }
    }

    /**
     * Releases whatever native component fills the slot, removing a video's audio from the engine
     * first. Both map entries for the index are dropped.
     */
    fun deleteNativeComponent(layer: PAGImageLayer) {
        mImageMap[layer.editableIndex()]?.let {
            nativeReleaseImage(getMEngineHandle(), getMHandle(), it.getMHandle(), layer.editableIndex())
            mImageMap.remove(layer.editableIndex())
        }
        mVideoMap[layer.editableIndex()]?.let {
            it.audio?.let { audio ->
                getAvEngine().removeComponent(audio)
            }
            nativeReleaseVideo(getMEngineHandle(), getMHandle(), it.getMHandle(), layer.editableIndex())
            mVideoMap.remove(layer.editableIndex())
        }
    }

    /**
     * Fills section 0 with an image timed to span the whole template, unlike replaceImageTo, which
     * uses the slot's own parent times. Nothing happens when there are no sections.
     */
    fun replaceImage(path: String, releaseOldItem: Boolean = true) {
        if (mImageList.isNotEmpty()) {
            val image = mImageList[0]
            val imageLayer = image.materialLayer
            val template = getAvEngine().createImage(path)
            template.setEngineStartTime(getEngineStartTime())
            template.setEngineEndTime(getEngineEndTime())
            template.setClipStartTime(0)
            template.setClipEndTime(duration())
            replaceImageToLayer(imageLayer, template, releaseOldItem)
        }
    }

    /**
     * Records the image before calling native, then applies the slot's scale mode. With
     * releaseOldItem, a video previously in the slot has its audio removed and its native item
     * released. The video entry is dropped either way.
     */
    private fun replaceImageToLayer(pagImageLayer: PAGImageLayer, image: AVImage, releaseOldItem: Boolean) {
        mImageMap[pagImageLayer.editableIndex()] = image
        nativeReplaceImage(getAvEngine().getEngineHandle(), getMHandle(), image.getMHandle(), pagImageLayer.editableIndex(), releaseOldItem)
        image.setFrameScaleMode(getLayerScaleMode(pagImageLayer))
        if (releaseOldItem) {
            mVideoMap[pagImageLayer.editableIndex()]?.let {
                it.audio?.let { audio ->
                    getAvEngine().removeComponent(audio)
                }
                nativeReleaseVideo(getAvEngine().getEngineHandle(), getMHandle(), it.getMHandle(), pagImageLayer.editableIndex())
            }
        }
        mVideoMap.remove(pagImageLayer.editableIndex())
    }

    /**
     * Fills section 0 with a video timed to that slot's parent composition. With releaseOldItem,
     * the old video's audio component is removed from the engine first.
     */
    fun replaceVideo(videoPath: String, releaseOldItem: Boolean = true) {
        if (mImageList.isNotEmpty()) {
            val imageLayer = mImageList[0].materialLayer
            if (releaseOldItem) {
                mVideoMap[imageLayer.editableIndex()]?.let {
                    it.audio?.let { audio ->
                        getAvEngine().removeComponent(audio)
                    }
                }
            }
            val video = getAvEngine().createVideo(videoPath)
            video.setBackground(BGType.NONE)
            // The engine start is the template's start plus the slot's offset. For example,
            // template start 5000 and parent start 2000 give 7000, and a parent duration of 3000
            // ends it at 10000.
            video.setEngineStartTime(getEngineStartTime() + imageLayer.parent().startTime())
            video.setEngineEndTime(video.getEngineStartTime() + imageLayer.parent().duration())
            video.setClipStartTime(0)
            video.setClipEndTime(imageLayer.parent().duration())
            // The new video's audio is muted but still added to the engine.
            video.audio?.setVolume(0f)
            video.audio?.addToEngine()
            replaceVideoLayer(imageLayer, video, releaseOldItem)
        }
    }

    /**
     * Call after sections are filled. Each linked date text takes the modification time of its
     * section's file; sections with no path or a missing file leave the text as it is.
     */
    fun setTextFromImageLayer() {
        for (pair in mLayerTimePair) {
            val imageLayer = pair.first
            val textLayer = pair.second
            imageLayer.replaceFilePath?.let {
                val file = File(it)
                if (file.exists()) {
                    textLayer.setTextFromDate(Date(file.lastModified()))
                }
            }
        }
    }

    /**
     * Only texts still empty get a location, so a second call leaves filled ones alone.
     * Geocoder.getFromLocation blocks while it looks up the address. Any exception, including one
     * from an unreadable file, is printed and that section is skipped.
     */
    fun loadLocationText(appContext: Context) {
        for (temp in mImageList) {
            val text = mLayerLocationMapping[temp.materialLayer]
            if (text == null || !TextUtils.isEmpty(text.text))
                continue
            temp.replaceFilePath?.let {
                try {
                    val exif = ExifInterface(it)
                    val latLong = FloatArray(2)
                    if (exif.getLatLong(latLong)) {
                        AppLogger.i("getLatLong -> $latLong")
                        val geocoder = Geocoder(appContext)
                        // latLong holds latitude at index 0 and longitude at index 1, as
                        // ExifInterface.getLatLong fills it. Only the first address is requested.
                        val addresses = geocoder.getFromLocation(latLong[0].toDouble(), latLong[1].toDouble(), 1)
                        addresses?.let {
                            if (addresses.isNotEmpty()) {
                                val address = addresses[0]
                                // Missing parts become empty strings and the result is trimmed, so
                                // an address with only a locality gives just that name.
                                text.setLocation(
                                    ((address.locality ?: "") + " " +
                                            (address.thoroughfare ?: ""))
                                        .trim()
                                )
                            }
                        }
                    } else {
                        AppLogger.i("getLatLong -> can't read lat lng")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Fills one slot with an image timed to the slot's parent composition, from template start +
     * parent start to that plus the parent duration, with a clip of 0 to the duration. The
     * flexible end time is then recomputed.
     */
    fun replaceImageTo(pagImageLayer: PAGImageLayer, path: String, releaseOldItem: Boolean = true) {
        pagImageLayer.parent()?.let {
            val image = getAvEngine().createImage(path)
            image.setEngineStartTime(getEngineStartTime() + it.startTime())
            image.setEngineEndTime(getEngineStartTime() + it.startTime() + it.duration())
            image.setClipStartTime(0)
            image.setClipEndTime(it.duration())
            replaceImageToLayer(pagImageLayer, image, releaseOldItem)
            setEndTimeForFlexible()
        }
    }

    /**
     * The video counterpart of replaceImageTo, with the same timing rule. Its audio is muted and
     * added to the engine before the slot is switched.
     */
    private fun  replaceVideoTo(pagImageLayer: PAGImageLayer, videoPath: String, releaseOldItem: Boolean) {
        pagImageLayer.parent()?.let {
            val video = getAvEngine().createVideo(videoPath)
            video.setBackground(BGType.NONE)
            video.setEngineStartTime(getEngineStartTime() + it.startTime())
            video.setEngineEndTime(getEngineStartTime() + it.startTime() + it.duration())
            video.setClipStartTime(0)
            video.setClipEndTime(it.duration())
            video.audio?.setVolume(0f)
            video.audio?.addToEngine()
            replaceVideoLayer(pagImageLayer, video, releaseOldItem)
            setEndTimeForFlexible()
        }
    }

    /**
     * Layers without a ScaleMode marker get defaultScaleMode.
     */
    fun getLayerScaleMode(pagImageLayer: PAGImageLayer) = mLayerScaleMode[pagImageLayer] ?: defaultScaleMode

    /**
     * With releaseOldItem, the old video's audio leaves the engine and any image in the slot is
     * released natively. The image entry is removed regardless, so the slot then holds only this
     * video.
     */
    private fun replaceVideoLayer(pagImageLayer: PAGImageLayer, avVideo: AVVideo, releaseOldItem: Boolean = true) {
        if (releaseOldItem) {
            mVideoMap[pagImageLayer.editableIndex()]?.let {
                it.audio?.let { audio ->
                    audio.removeFromEngine()
                }
            }
        }
        avVideo.setFrameScaleMode(getLayerScaleMode(pagImageLayer))
        mVideoMap[pagImageLayer.editableIndex()] = avVideo
        nativeReplaceVideos(getAvEngine().getEngineHandle(), getMHandle(), avVideo.getMHandle(), pagImageLayer.editableIndex(), releaseOldItem)
        if (releaseOldItem) {
            mImageMap[pagImageLayer.editableIndex()]?.let {
                nativeReleaseImage(getAvEngine().getEngineHandle(), getMHandle(), it.getMHandle(), pagImageLayer.editableIndex())
            }
        }
        mImageMap.remove(pagImageLayer.editableIndex())
    }

    /**
     * Only for the flexible template (type 1). It scans sections in order; the first one without a
     * path sets the cut at its start time, and if all are filled the last one's end sets it. For
     * example, with starts 0, 2000, 4000 and only the first two filled, the end becomes start +
     * 4000.
     */
    private fun setEndTimeForFlexible() {
        if (templateType == 1) {
            var lastSectionValid = 0L
            for (image in mImageList) {
                if(image.replaceFilePath == null){
                    lastSectionValid = image.startTime
                    break
                }
                // indexOf compares by equals, so the last element is recognised by its position in
                // the list.
                if (mImageList.indexOf(image) == mImageList.lastIndex) {
                    lastSectionValid = image.endTime()
                    break
                }
            }
            // A result of 0, as when the first section is empty, leaves the end time unchanged.
            if (lastSectionValid > 0) {
                setEngineStartTime(getEngineStartTime())
                setEngineEndTime(getEngineStartTime() + lastSectionValid)
            }
        }
    }

    fun  getVideo(pagImageLayer: PAGImageLayer) = mVideoMap[pagImageLayer.editableIndex()]

    fun getImage(pagImageLayer: PAGImageLayer) = mImageMap[pagImageLayer.editableIndex()]

    /**
     * Used by the path constructor. Without a path it returns -1, which that constructor treats as
     * failure.
     */
    override fun create(): Long {
        return if (mPath != null) {
            createComponentByPath(mPath!!, type.ordinal)
        } else {
            -1
        }
    }

    /**
     * For template type 2, every text's start follows the component's engine start.
     */
    override fun setEngineStartTime(engineStartTime: Long) {
        super.setEngineStartTime(engineStartTime)
        if (templateType == 2) {
            for(text in mTextList){
                text.startTime = engineStartTime
            }
        }
    }

    /**
     * Returns a new list; for the flexible template it contains only sections with both a path and
     * a MIME type.
     */
    fun getImageLayers(): List<TemplateImage>{
        val templateImages = mutableListOf<TemplateImage>()
        if(templateType == 1){
            // 针对柔性模板需要过滤掉未被替换的素材
            for (image in mImageList) {
                if(!TextUtils.isEmpty(image.replaceFilePath)
                    && !TextUtils.isEmpty(image.replaceFileMime)){
                    templateImages.add(image)
                }
            }
        }else{
            templateImages.addAll(mImageList)
        }
        return templateImages
    }

    /**
     * Records the video under the given index and swaps it in natively. Unlike replaceVideoTo, it
     * sets no times, scale mode or audio.
     */
    fun nativeReplaceVideo(avVideo: AVVideo, editableIndex: Int, releaseOldItem: Boolean) {
        mVideoMap[editableIndex] = avVideo
        nativeReplaceVideos(
            getMEngineHandle(),
            getMHandle(),
            avVideo.getMHandle(),
            editableIndex,
            releaseOldItem
        )
    }

    /**
     * Records the image under the given index and swaps it in natively, with no timing or scale
     * mode applied.
     */
    fun nativeReplaceImage(avImage: AVImage, editableIndex: Int, releaseOldItem: Boolean) {
        mImageMap[editableIndex] = avImage
        nativeReplaceImage(
            getMEngineHandle(),
            getMHandle(),
            avImage.getMHandle(),
            editableIndex,
            releaseOldItem
        )
    }

    /**
     * Binds the AVPag natively and, if it has a file, rebuilds everything from that file. Only the
     * four lists are cleared first.
     */
    fun bindPagFile(pag: AVPag) {
        nativeBindPag(getMHandle(), pag.getMHandle())
        val file = pag.pagFile()
        if (file != null) {
            mPagFile = file
            mImageList.clear()
            mTextList.clear()
            mImageLayers.clear()
            mTextLayers.clear()
            initData()
            mapData()
        } else {
            Log.e(TAG, "pag is NULL!")
        }
    }

    /**
     * The flexible template reports its clip duration, which setEndTimeForFlexible shortens. Other
     * types report the PAG duration, or 0 without a file.
     */
    fun duration(): Long {
        return if (templateType == 1) {
            getClipDuration()
        } else {
            mPagFile?.duration() ?: 0
        }
    }

    fun size(): Size {
        return if (mPagFile != null) {
            Size(mPagFile!!.width(), mPagFile!!.height())
        } else {
            Size(0, 0)
        }
    }

    override fun getType() = AVComponentType.COMPONENT_TEMPLATE

    /**
     * Only drops the native key for the index; the Kotlin maps are left unchanged.
     */
    fun removeKeyFromMap(editableIndex: Int = 0){
        removeKeyVideoMap(getMEngineHandle(), getMHandle(), editableIndex)
    }

    /**
     * Builds a section for the slot at addIndex from that slot's parent times and the PAG size,
     * then inserts it. Returns null when the index is outside the slot range.
     */
    fun  addSection(addIndex:Int, mime:String, path:String): TemplateImage?{
        if(addIndex < 0 || addIndex >= mImageLayers.size ){
            Log.e(TAG, "addSection: addIndex is out of range")
            return null
        }
        val pagImageLayer = mImageLayers[addIndex]
        val pagStartTime = pagImageLayer.parent().startTime()
        val pagDuration = pagImageLayer.parent().duration()
        val pagWidth = mPagFile?.width()?: 0
        val pagHeight = mPagFile?.height()?: 0
        val section = TemplateImage(
            pagImageLayer,
            pagDuration,
            pagStartTime,
            pagWidth,
            pagHeight,
            path,
            mime
        )
        addSection(addIndex, section)
        return section
    }

    /**
     * Inserts a filled section at addIndex by moving every later filled section's component one
     * slot later. The new media then takes the freed slot. Its MIME type and path must be set;
     * swapped-in items reuse mSwappingMapComponent instead of creating a new component.
     */
    private fun addSection(addIndex:Int, addSection: TemplateImage, forSwapItem: Boolean = false){
        if(addIndex < 0|| addIndex >= mImageLayers.size ){
            Log.e(TAG, "addSection: addIndex is out of range")
            return
        }
        // 除了最后一个素材，前面素材要重新按照新素材的施工时间排布
        if(addIndex < mImageList.size){
            var originalComponent: AVComponent? = null
            // Each step moves the item at i onto slot i+1. originalComponent carries the component
            // taken from the previous slot, and originalCopied saves slot i+1's component before
            // it is overwritten. For example, with items A, B, C and addIndex 0, A's component
            // moves to slot 1 and B's to slot 2. The loop stops before the last item.
            for(i in addIndex until mImageList.size - 1){
                val pagOriginalImageLayer = mImageList[i]
                val pagNextTimeLayer = mImageLayers[i + 1]
                if (originalComponent == null) {
                    originalComponent = if (mImageMap[pagOriginalImageLayer.materialLayer.editableIndex()] != null) {
                        mImageMap[pagOriginalImageLayer.materialLayer.editableIndex()]
                    } else {
                        mVideoMap[pagOriginalImageLayer.materialLayer.editableIndex()]
                    }
                }
                val originalCopied = if (mImageMap[pagNextTimeLayer.editableIndex()] != null) {
                    mImageMap[pagNextTimeLayer.editableIndex()]
                } else {
                    mVideoMap[pagNextTimeLayer.editableIndex()]
                }
                // The item now describes the next slot. After the insert at addIndex shifts list
                // positions by one, mImageList[i].materialLayer matches mImageLayers[i] again.
                pagOriginalImageLayer.startTime = pagNextTimeLayer.parent().startTime()
                pagOriginalImageLayer.duration = pagNextTimeLayer.parent().duration()
                pagOriginalImageLayer.materialLayer = pagNextTimeLayer
                // Only filled items move a component. Its times follow the new slot, and
                // releaseOldItem is false because the slot's previous component is moving on, not
                // being discarded.
                if (!TextUtils.isEmpty(pagOriginalImageLayer.replaceFileMime) && !TextUtils.isEmpty(pagOriginalImageLayer.replaceFilePath)) {
                    originalComponent?.let {
                        it.setEngineStartTime(getEngineStartTime() + pagOriginalImageLayer.startTime)
                        it.setEngineEndTime(getEngineStartTime() + pagOriginalImageLayer.startTime+pagOriginalImageLayer.duration)
                        it.setClipEndTime(it.getClipStartTime() + pagOriginalImageLayer.duration)
                        if (pagOriginalImageLayer.replaceFileMime?.startsWith("image") == true) {
                            it as AVImage
                            val layer = pagNextTimeLayer
                            mImageMap[layer.editableIndex()] = it
                            mVideoMap.remove(layer.editableIndex())
                            nativeReplaceImage(getAvEngine().getEngineHandle(), getMHandle(), it.getMHandle(), layer.editableIndex(), false)
                        } else {
                            it as AVVideo
                            val layer = pagNextTimeLayer
                            mImageMap.remove(layer.editableIndex())
                            mVideoMap[layer.editableIndex()] = it
                            nativeReplaceVideos(getAvEngine().getEngineHandle(), getMHandle(), it.getMHandle(), layer.editableIndex(), false)
                        }
                    }
                }
                originalComponent = originalCopied
            }
        }
        // The inserted section takes the times and layer of slot addIndex, whatever values it
        // carried before.
        val layer = mImageLayers[addIndex]
        addSection.startTime = layer.parent().startTime()
        addSection.duration = layer.parent().duration()
        addSection.materialLayer = layer
        if(forSwapItem){
            mSwappingMapComponent?.let {
                it.setEngineStartTime(getEngineStartTime() + addSection.startTime)
                it.setEngineEndTime(getEngineStartTime() + addSection.startTime+addSection.duration)
                it.setClipEndTime(it.getClipStartTime() + addSection.duration)
                if (addSection.replaceFileMime?.startsWith("image") == true) {
                    mImageMap[layer.editableIndex()] = it as AVImage
                    mVideoMap.remove(layer.editableIndex())
                    nativeReplaceImage(getMEngineHandle(), getMHandle(), it.getMHandle(), layer.editableIndex(), false)
                } else {
                    mImageMap.remove(layer.editableIndex())
                    mVideoMap[layer.editableIndex()] = it as AVVideo
                    nativeReplaceVideos(getMEngineHandle(), getMHandle(), it.getMHandle(), layer.editableIndex(), false)
                }
            }
        }else {
            // releaseOldItem is false here because the slot's old component was moved one slot
            // later above.
            addSection.replaceFileMime?.let { mime ->
                if (mime.startsWith("image")) {
                    replaceImageTo(layer,addSection.replaceFilePath!!,false)
                } else {
                    replaceVideoTo(layer,addSection.replaceFilePath!!,false)
                }
            }
        }
        if(forSwapItem){
            // A swap insert restores the item that removeSection took out. A normal insert drops
            // the last item first, so the list length always equals the slot count.
            mImageList.add(addIndex, addSection)
        }else {
            // 由于加入position存在空值遍历，所以将尾部加到addIndex位置
            mImageList.removeAt(mImageList.size-1)
            mImageList.add(addIndex, addSection)
        }
        // Cleared in both paths, so a later swap needs a fresh removeSection first.
        mSwappingMapComponent = null
        setEndTimeForFlexible()
    }

    /**
     * fromIndex -1 means no move. Otherwise the item is removed with its component kept, then
     * reinserted at moveToIndex reusing that component. The copy's zero times are replaced by the
     * target slot's times.
     */
    fun moveItem(fromIndex:Int, moveToIndex:Int){
        if(fromIndex != -1){
            val add = mImageList[fromIndex]
            val addSection = TemplateImage(
                add.materialLayer,
                0,
                0,
                add.width,
                add.height,
                add.replaceFilePath,
                add.replaceFileMime,
                add.scale,
                add.translationX,
                add.translationY)
            removeSection(add,true)
            addSection(moveToIndex, addSection,true)
        }
    }

    /**
     * Empties a section by moving every later filled section's content one slot earlier and
     * resetting the last one that moved. For a swap the component is kept in mSwappingMapComponent
     * and one item leaves the list. Otherwise it is released natively and the list length stays
     * the same. An item with no image or video MIME type is rejected.
     */
    fun removeSection(templateImage: TemplateImage, forSwapItem: Boolean = false){

        var deleteIndex = mImageList.indexOf(templateImage)
        Log.i(TAG, "removeSection: deleteIndex = $deleteIndex")
        if (forSwapItem){
            val component: VideoBaseComponent
            if (templateImage.replaceFileMime?.startsWith("image") == true) {
                component = mImageMap[templateImage.materialLayer.editableIndex()] as VideoBaseComponent
            } else if (templateImage.replaceFileMime?.startsWith("video") == true) {
                component = mVideoMap[templateImage.materialLayer.editableIndex()] as VideoBaseComponent
            } else {
                Log.e(TAG, "removeSection: MIME TYPE ERROR")
                return
            }
            mSwappingMapComponent = component
        }else{
            // Releases the section's own native component, removing a video's audio component from
            // the engine first.
            when {
                templateImage.replaceFileMime?.startsWith("image") == true -> {
                    mImageMap[templateImage.materialLayer.editableIndex()]?.let {
                        nativeReleaseImage(getMEngineHandle(), getMHandle(), it.getMHandle(),templateImage.materialLayer.editableIndex())
                        mImageMap.remove(templateImage.materialLayer.editableIndex())
                    }
                }
                templateImage.replaceFileMime?.startsWith("video") == true -> {
                    mVideoMap[templateImage.materialLayer.editableIndex()]?.let {
                        it.audio?.let { audio ->
                            getAvEngine().removeComponent(audio)
                        }
                        nativeReleaseVideo(getMEngineHandle(), getMHandle(), it.getMHandle(), templateImage.materialLayer.editableIndex())
                        mVideoMap.remove(templateImage.materialLayer.editableIndex())
                    }
                }
                else -> {
                    Log.e(TAG, "removeSection: MIME TYPE ERROR")
                    return
                }
            }
        }

        // 删除的元素不是最后一个，所以需要对前面的元素进行排列
        if(deleteIndex != mImageList.size - 1){
            // For example, with [a, b, c, empty] and a deleted, b's component moves to slot 0 and
            // c's to slot 1. The empty pair is skipped, deleteIndex ends at 2 and that item is
            // reset, giving [b, c, empty, empty]. deleteIndex only advances while both neighbours
            // are filled.
            for(i in deleteIndex + 1 until mImageList.size){
                val component: VideoBaseComponent?
                val tone = mImageList[i-1]
                val ttwo = mImageList[i]
                if(!TextUtils.isEmpty(tone.replaceFileMime) && !TextUtils.isEmpty(tone.replaceFilePath) && !TextUtils.isEmpty(ttwo.replaceFileMime) &&!TextUtils.isEmpty(ttwo.replaceFilePath) ){
                    if (mImageMap[ttwo.materialLayer.editableIndex()] != null) {
                        component = mImageMap[ttwo.materialLayer.editableIndex()]
                    } else {
                        component = mVideoMap[ttwo.materialLayer.editableIndex()]
                    }
                    component?.let {
                        it.setEngineStartTime(getEngineStartTime() + tone.startTime)
                        it.setEngineEndTime(getEngineStartTime() + tone.endTime())
                        it.setClipEndTime(it.getClipStartTime() + tone.duration)
                        if (ttwo.replaceFileMime?.startsWith("image") == true) {
                            // The native release flag is set only on the first move of a non-swap
                            // removal, when the slot being overwritten belonged to the deleted
                            // item.
                            nativeReplaceImage(getAvEngine().getEngineHandle(), getMHandle(), it.getMHandle(), tone.materialLayer.editableIndex(), tone === templateImage && !forSwapItem)
                            mImageMap[tone.materialLayer.editableIndex()] = it as AVImage
                            mVideoMap.remove(tone.materialLayer.editableIndex())
                        } else {
                            nativeReplaceVideos(getAvEngine().getEngineHandle(), getMHandle(), it.getMHandle(), tone.materialLayer.editableIndex(), tone === templateImage && !forSwapItem)
                            mVideoMap[tone.materialLayer.editableIndex()] = it as AVVideo
                            mImageMap.remove(tone.materialLayer.editableIndex())
                        }
                    }
                    // The TemplateImage objects stay on their slots, and only the media fields
                    // move backwards with the component.
                    tone.replaceFileMime = ttwo.replaceFileMime
                    tone.replaceFilePath = ttwo.replaceFilePath
                    tone.width = ttwo.width
                    tone.height = ttwo.height
                    tone.scale = ttwo.scale
                    tone.translationX = ttwo.translationX
                    tone.translationY = ttwo.translationY
                    deleteIndex = i
                }
            }
        }
        // A swap removes the item from the list so moveItem's addSection can reinsert one. A
        // normal removal keeps it as an empty slot.
        val toRefreshItem = if(forSwapItem){
            mImageList.removeAt(deleteIndex)
        } else{
            mImageList[deleteIndex]
        }
        toRefreshItem.replaceFilePath = null
        toRefreshItem.replaceFileMime = null
        toRefreshItem.scale = 1f
        toRefreshItem.translationX = 0f
        toRefreshItem.translationY = 0f
        // Clears both maps and the native key for the emptied slot. Its component has already
        // moved earlier or been released above.
        mImageMap.remove(toRefreshItem.materialLayer.editableIndex())
        mVideoMap.remove(toRefreshItem.materialLayer.editableIndex())
        removeKeyVideoMap(getMEngineHandle(), getMHandle(), toRefreshItem.materialLayer.editableIndex())
        setEndTimeForFlexible()
    }

    /*------------------------------------------------------- JNI interface -------------------------------------------------------*/
    private external fun removeKeyVideoMap(engineHandle: Long, templateHandle: Long, editableIndex: Int)
    private external fun setTemplateType(engineHandle: Long, templateHandle: Long, templateType: Int)
    private external fun nativeBindPag(handle: Long, pagHandle: Long)
    private external fun nativeReplaceImage(engineHandle: Long, templateHandle: Long, imageHandle: Long, editableIndex: Int, releaseOldItem: Boolean = true)
    private external fun nativeReleaseImage(engineHandle: Long, templateHandle: Long, imageHandle: Long, editableIndex: Int)
    private external fun nativeReplaceVideos(engineHandle: Long, templateHandle: Long, videoHandle: Long, editableIndex: Int, releaseOldItem: Boolean = true)
    private external fun nativeReleaseVideo(engineHandle: Long, templateHandle: Long, videoHandle: Long, editableIndex: Int)
    /**
     * Returns the PAG file that the native template loaded. The path constructor reads it right
     * after a successful create().
     */
    private external fun nativeGetPagFile(engineHandle: Long, templateHandle: Long): PAGFile

    companion object{
        private const val TAG = "AVTemplate"
    }
}
