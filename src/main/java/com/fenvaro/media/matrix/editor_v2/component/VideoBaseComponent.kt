/*
 * Controls one video clip inside the native editing engine: each public method keeps whatever
 * Kotlin-side state it needs and then passes its arguments to a JNI function addressed by
 * mEngineHandle and mHandle, the handles held by the AVComponent base. Adjustment objects are
 * created lazily per AdjustType and cached in filterMap. startPreviewOriginal and
 * endPreviewOriginal use that cache to snapshot, neutralise and then restore every adjustment
 * together with the LUT intensity. Cropping runs as startCrop, then setCropRoi or setContentRoi,
 * then endCrop, with AVEngine surface updates in between. positionInfo is lateinit, so it must be
 * assigned before setRotate(Float), setTranslate or setScale is called.
 */
package com.fenvaro.media.matrix.editor_v2.component

import editor.adjust.Adjustment
import editor.adjust.BlackWhiteAdjustment
import editor.adjust.BlurAdjustment
import editor.adjust.BrightnessAdjustment
import editor.adjust.ColorTemperatureAdjustment
import editor.adjust.ContrastAdjustment
import editor.adjust.ExposureAdjustment
import editor.adjust.GammaAdjustment
import editor.adjust.GrainAdjustment
import editor.adjust.HighlightAdjustment
import editor.adjust.HueAdjustment
import editor.adjust.RgbAdjustment
import editor.adjust.SaturationAdjustment
import editor.adjust.ShadowAdjustment
import editor.adjust.SharpenAdjustment
import editor.adjust.VividnessAdjustment

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.RectF

import com.fenvaro.media.matrix.editor_v2.AVEngine
import com.fenvaro.media.matrix.editor_v2.data.AdjustType
import com.fenvaro.media.matrix.editor_v2.data.BGType
import com.fenvaro.media.matrix.editor_v2.data.CoBundle
import com.fenvaro.media.matrix.editor_v2.data.Color
import com.fenvaro.media.matrix.editor_v2.data.ColorGradient
import com.fenvaro.media.matrix.editor_v2.data.FlipType
import com.fenvaro.media.matrix.editor_v2.data.FrameParams
import com.fenvaro.media.matrix.editor_v2.data.NativeImage
import com.fenvaro.media.matrix.editor_v2.data.PositionInfo
import com.fenvaro.media.matrix.editor_v2.data.Rotate

/**
 * Subclasses must implement fillVideoInfo; path is fixed at construction and is not used by the
 * code here.
 */
abstract class VideoBaseComponent constructor(avEngine: AVEngine, val path: String) :
    AVComponent(avEngine) {

    /**
     * Guards startPreviewOriginal so that a second call cannot overwrite the saved snapshot with
     * values that have already been zeroed.
     */
    private var mIsPreviewOriginal = false
    /**
     * Holds only the adjustments created through getAdjustFilter, so only these are reset and
     * restored by the preview methods; removeAdjustFilter and removeAllAdjustFilter keep it
     * aligned with the native side.
     */
    private val filterMap = mutableMapOf<AdjustType, Adjustment>()
    /**
     * Per-type intensities captured by startPreviewOriginal; endPreviewOriginal reads them and
     * then empties the map.
     */
    private val filterParamsMap = mutableMapOf<AdjustType, Float>()

    /**
     * A Kotlin-side copy of the last values sent through setFrameParams; the native values are
     * never read back into it.
     */
    val frameParams = FrameParams()
    /**
     * Grain is saved as amount and size instead of an intensity, because the preview resets it
     * with setGrain(0f, 0f).
     */
    private var gainAmount = 0f
    private var gainSize = 0f
    /**
     * The LUT intensity at the moment preview started, restored by endPreviewOriginal.
     */
    private var intensityPreviewOrigin = 0f
    /**
     * The last LUT intensity applied by setFilterIntensity or setFilter; its 0.5 default matches
     * the default of setFilter.
     */
    var intensity = 0.5f
    /**
     * Stays null until a quarter-turn rotation is set; getVideoRotate reports null as ROTATE_0.
     */
    private var rotateValue: Rotate? = null

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, which
     * affects setRotate(Float), setTranslate and setScale.
     */
    lateinit var positionInfo: PositionInfo

    /**
     * The default crop is a new RectF(0, 0, 1, 1) on each call; a caller's RectF is stored by
     * reference, so mutating it later changes frameParams.crop but not the native state.
     */
    fun setFrameParams(
        scale: Float,
        translateX: Float,
        translateY: Float,
        crop: RectF = RectF(0f, 0f, 1f, 1f)
    ) {
        frameParams.scale = scale
        frameParams.translateX = translateX
        frameParams.translateY = translateY
        frameParams.crop = crop
        // The crop is sent as four separate floats because the native signature takes only
        // primitives.
        setFrameParams(
            mEngineHandle,
            mHandle,
            scale,
            translateX,
            translateY,
            crop.left,
            crop.top,
            crop.right,
            crop.bottom
        )
    }

    private external fun setFrameParams(
        engineHandle: Long,
        avVideoHandle: Long,
        scale: Float,
        translateX: Float,
        translateY: Float,
        cropLeft: Float,
        cropTop: Float,
        cropRight: Float,
        cropBottom: Float
    )

    /**
     * The mode value is passed through without any range check.
     */
    fun setFrameScaleMode(scaleMode: Int) {
        setFrameScaleMode(mEngineHandle, mHandle, scaleMode)
    }

    private external fun setFrameScaleMode(
        engineHandle: Long,
        avVideoHandle: Long,
        scaleMode: Int
    )

    fun setFlip(flipType: Int) {
        setVideoFlip(mEngineHandle, mHandle, flipType)
    }

    /**
     * Sends the enum ordinal, so the values the native side receives depend on the declaration
     * order of FlipType.
     */
    fun setFlip(flipType: FlipType) {
        setVideoFlip(mEngineHandle, mHandle, flipType.ordinal)
    }

    abstract fun fillVideoInfo()

    open fun width(): Int {
        return width(
            mEngineHandle,
            mHandle
        )
    }

    private external fun width(engineHandle: Long, avVideoHandle: Long): Int

    open fun height(): Int {
        return height(
            mEngineHandle,
            mHandle
        )
    }

    private external fun height(engineHandle: Long, avVideoHandle: Long): Int


    /**
     * Uses the overload that takes only the video handle, not the engine handle.
     */
    open fun getSourceDuration(): Long {
        return getSourceDuration(mHandle)
    }

    /**
     * The free-angle rotation goes through positionInfo and does not touch rotateValue, so
     * getVideoRotate and startCrop do not see it.
     */
    fun setRotate(rotate: Float) {
        positionInfo.rotate = rotate
        setPositionInfo(mEngineHandle, mHandle, positionInfo)
    }

    /**
     * Only 0, 90, 180 and 270 are recognised. Any other value leaves rotateValue unchanged, so the
     * previous rotation is sent again. For example, setRotate(90) followed by setRotate(45) sends
     * ROTATE_90 twice. If no rotation has been set yet, nothing is sent.
     */
    fun setRotate(rotate: Int) {
        when (rotate) {
            0 -> {
                rotateValue = Rotate.ROTATE_0
            }
            90 -> {
                rotateValue = Rotate.ROTATE_90
            }
            180 -> {
                rotateValue = Rotate.ROTATE_180
            }
            270 -> {
                rotateValue = Rotate.ROTATE_270
            }
            else -> {}
        }
        rotateValue?.let {
            setVideoRotate(
                mEngineHandle,
                mHandle,
                it.ordinal
            )
        }
    }

    fun getVideoRotate(): Rotate {
        return if (rotateValue != null) rotateValue!! else Rotate.ROTATE_0
    }

    /**
     * Records the rotation so that startCrop can swap width and height for 90 and 270.
     */
    fun setRotate(rotate: Rotate) {
        rotateValue = rotate
        setVideoRotate(
            mEngineHandle,
            mHandle,
            rotate.ordinal
        )
    }

    /**
     * The blur strength goes to the native Gaussian blur with no range check.
     */
    fun setBgBlur(blur: Float) {
        setVideoGaussBlur(
            mEngineHandle,
            mHandle,
            blur
        )
    }

    private external fun setVideoGaussBlur(engineHandle: Long, avVideoHandle: Long, blur: Float)

    private external fun setCustomBg(
        engineHandle: Long,
        avVideoHandle: Long,
        format: Int,
        width: Int,
        height: Int,
        rgbaBuffer: ByteArray?
    )

    private external fun setPatternBg(
        engineHandle: Long,
        avVideoHandle: Long,
        format: Int,
        width: Int,
        height: Int,
        rgbaBuffer: ByteArray?
    )

    private external fun setColorBg(engineHandle: Long, avVideoHandle: Long, r: Int, g: Int, b: Int)

    /**
     * Takes five RGB triplets; setBackground fills any unused colour stops with -1.
     */
    private external fun setGradientBg(
        engineHandle: Long,
        avVideoHandle: Long,
        gradientR1: Int,
        gradientG1: Int,
        gradientB1: Int,
        gradientR2: Int,
        gradientG2: Int,
        gradientB2: Int,
        gradientR3: Int,
        gradientG3: Int,
        gradientB3: Int,
        gradientR4: Int,
        gradientG4: Int,
        gradientB4: Int,
        gradientR5: Int,
        gradientG5: Int,
        gradientB5: Int
    )

    private external fun setDefaultBg(engineHandle: Long, avVideoHandle: Long)
    private external fun setNoneBg(engineHandle: Long, avVideoHandle: Long)
    private external fun setRawBg(engineHandle: Long, avVideoHandle: Long)
    private external fun setPagBg(engineHandle: Long, avVideoHandle: Long, pagPath: String)

    /**
     * When a type needs data (image, colour, gradient or PAG path) and that argument is null, the
     * call does nothing and the current background stays as it was, with no error raised.
     */
    fun setBackground(
        bgType: BGType = BGType.DEFAULT_GAUSS,
        image: Bitmap? = null,
        color: Color? = null,
        colorGradient: ColorGradient? = null,
        pagPath: String? = null
    ) {
        when (bgType) {
            BGType.NONE -> {
                setNoneBg(mEngineHandle, mHandle)
            }
            BGType.RAW -> {
                setRawBg(mEngineHandle, mHandle)
            }
            BGType.DEFAULT_GAUSS -> {
                setDefaultBg(mEngineHandle, mHandle)
            }
            BGType.CUSTOM_IMAGE -> {
                image?.let {
                    // NativeImage splits the bitmap into format, size and byte buffer so they can
                    // cross JNI as primitives.
                    val nativeImage = NativeImage.getNativeImage(it)
                    setCustomBg(
                        mEngineHandle,
                        mHandle,
                        nativeImage.format,
                        nativeImage.width,
                        nativeImage.height,
                        nativeImage.bytes
                    )
                }
            }
            BGType.PATTERN -> {
                image?.let {
                    val nativeImage = NativeImage.getNativeImage(it)
                    setPatternBg(
                        mEngineHandle,
                        mHandle,
                        nativeImage.format,
                        nativeImage.width,
                        nativeImage.height,
                        nativeImage.bytes
                    )
                }
            }
            BGType.PURE_COLOR -> {
                color?.let {
                    setColorBg(
                        mEngineHandle, mHandle, color.r, color.g, color.b
                    )
                }

            }
            // Colours 3 to 5 are optional. With only two colours, six real channel values are sent
            // followed by nine -1 values.
            BGType.GRADIENT -> {
                colorGradient?.let {
                    setGradientBg(
                        mEngineHandle,
                        mHandle,
                        colorGradient.color1.r,
                        colorGradient.color1.g,
                        colorGradient.color1.b,
                        colorGradient.color2.r,
                        colorGradient.color2.g,
                        colorGradient.color2.b,
                        colorGradient.color3?.r ?: -1,
                        colorGradient.color3?.g ?: -1,
                        colorGradient.color3?.b ?: -1,
                        colorGradient.color4?.r ?: -1,
                        colorGradient.color4?.g ?: -1,
                        colorGradient.color4?.b ?: -1,
                        colorGradient.color5?.r ?: -1,
                        colorGradient.color5?.g ?: -1,
                        colorGradient.color5?.b ?: -1
                    )
                }
            }
            BGType.PAG -> {
                pagPath?.let {
                    setPagBg(mEngineHandle, mHandle, pagPath)
                }
            }
        }
    }

    private external fun forceSoftwareDecode(engineHandle: Long, avVideoHandle: Long)

    fun forceSoftwareDecode() = forceSoftwareDecode(mEngineHandle, mHandle)

    /**
     * The preview methods also call this, so this.intensity reads 0 while an original preview is
     * active.
     */
    fun setFilterIntensity(intensity: Float) {
        this.intensity = intensity
        setFilterIntensity(mEngineHandle, mHandle, intensity)
    }

    private external fun setFilterIntensity(engineHandle: Long, avVideoHandle: Long, value: Float)

    private external fun setLutFilter(
        engineHandle: Long, avVideoHandle: Long, format: Int,
        width: Int, height: Int, rgbaBuffer: ByteArray?, intensity: Float
    )

    /**
     * A recycled or zero-size bitmap is skipped entirely, which leaves both the LUT and
     * this.intensity unchanged.
     */
    fun setFilter(bitmap: Bitmap, intensity: Float = 0.5f) {
        if (!bitmap.isRecycled && bitmap.byteCount > 0) {
            this.intensity = intensity
            val nativeImage = NativeImage.getNativeImage(bitmap)
            setLutFilter(
                mEngineHandle, mHandle,
                nativeImage.format,
                nativeImage.width,
                nativeImage.height,
                nativeImage.bytes,
                intensity
            )
        }
    }

    /**
     * Temporarily resets every adjustment and the LUT intensity so the unedited frame is shown;
     * the previous values are restored by [endPreviewOriginal].
     */
    fun startPreviewOriginal() {
        // Repeated calls are ignored until endPreviewOriginal clears the flag.
        if (mIsPreviewOriginal) return
        mIsPreviewOriginal = true
        for (type in filterMap.keys) {
            // Saves each cached adjustment's current intensity before it is neutralised.
            filterParamsMap[type] = filterMap[type]?.intensity ?: 0f
            if (type == AdjustType.ADJUST_GRAIN) {
                // getAdjustFilter always creates a GrainAdjustment for ADJUST_GRAIN, so this cast
                // matches the cache.
                val adjustment = (filterMap[type] as GrainAdjustment?)
                if (adjustment != null) {
                    gainAmount = adjustment.getGrainAmount()
                    gainSize = adjustment.getGrainSize()
                    adjustment.setGrain(0f, 0f)
                }
            } else {
                filterMap[type]?.apply {
                    // The adjustment's defaultIntensity serves as its neutral value for the
                    // original-frame view.
                    setIntensity(defaultIntensity)
                }
            }
        }
        // Must be saved before setFilterIntensity(0f), because that call overwrites
        // this.intensity.
        intensityPreviewOrigin = intensity
        setFilterIntensity(0f)
    }

    /**
     * Pairs with startPreviewOriginal. It has no flag check of its own and always sets the LUT
     * intensity to intensityPreviewOrigin.
     */
    fun endPreviewOriginal() {
        var value: Float?
        for (type in filterParamsMap.keys) {
            // Grain is restored from the separately saved amount and size instead of from
            // filterParamsMap.
            if (type == AdjustType.ADJUST_GRAIN) {
                (filterMap[type] as GrainAdjustment?)?.setGrain(gainAmount, gainSize)
            } else {
                val adjustment = filterMap[type]
                if (adjustment != null) {
                    value = filterParamsMap[type]
                    // Falls back to defaultIntensity when no intensity was captured for this type.
                    adjustment.setIntensity(value ?: adjustment.defaultIntensity)
                }
            }
        }
        // Cleared so the next preview starts from a fresh snapshot.
        filterParamsMap.clear()
        setFilterIntensity(intensityPreviewOrigin)
        mIsPreviewOriginal = false
    }

    /**
     * Removes the filter on the native side only; this.intensity keeps its last value.
     */
    fun removeFilter() {
        removeFilter(mEngineHandle, mHandle)
    }

    private external fun removeFilter(engineHandle: Long, avVideoHandle: Long)
    private external fun removeAllAdjustFilter(engineHandle: Long, avVideoHandle: Long)

    /**
     * Clearing the cache means the next getAdjustFilter call for any type builds a new Adjustment.
     */
    fun removeAllAdjustFilter() {
        filterMap.clear()
        removeAllAdjustFilter(mEngineHandle, mHandle)
    }


    /**
     * Sends each float entry of the bundle as a separate native call keyed by the type's ordinal;
     * an empty bundle sends nothing, and filterMap is left untouched.
     */
    fun setAdjustFilter(adjustType: AdjustType, params: CoBundle) {
        val iterator = params.mFloatMap
        for (key in iterator.keys) {
            setAdjustFilterFloatParam(
                mEngineHandle,
                mHandle,
                adjustType.ordinal,
                key,
                params.mFloatMap[key]!!
            )
        }
    }

    /**
     * Dropping the cached object means a later getAdjustFilter for this type returns a new
     * instance.
     */
    fun removeAdjustFilter(adjustType: AdjustType) {
        filterMap.remove(adjustType)
        removeAdjustFilter(mEngineHandle, mHandle, adjustType.ordinal)
    }

    private external fun removeAdjustFilter(engineHandle: Long, avVideoHandle: Long, adjustType: Int)


    /**
     * Creates the adjustment for a type on first request and caches it; the same instance is
     * returned until the type is removed. Every AdjustType case is covered, so the when needs no
     * else branch.
     */
    fun getAdjustFilter(adjustType: AdjustType): Adjustment {
        var filter = filterMap[adjustType]
        if (filter == null) {
            filter = when (adjustType) {
                AdjustType.ADJUST_BRIGHTNESS -> BrightnessAdjustment(this)
                AdjustType.ADJUST_BLUR -> BlurAdjustment(this)
                AdjustType.ADJUST_SHARPEN -> SharpenAdjustment(this)
                AdjustType.ADJUST_HUE -> HueAdjustment(this)
                AdjustType.ADJUST_SATURATION -> SaturationAdjustment(this)
                AdjustType.ADJUST_CONTRAST -> ContrastAdjustment(this)
                AdjustType.ADJUST_HIGH_LIGHT -> HighlightAdjustment(this)
                AdjustType.ADJUST_SHADOW -> ShadowAdjustment(this)
                AdjustType.ADJUST_RGB -> RgbAdjustment(this)
                AdjustType.ADJUST_GAMMA -> GammaAdjustment(this)
                AdjustType.ADJUST_EXPOSURE -> ExposureAdjustment(this)
                AdjustType.ADJUST_COLOR_TEMPERATURE -> ColorTemperatureAdjustment(this)
                AdjustType.ADJUST_VIVIDNESS -> VividnessAdjustment(this)
                AdjustType.ADJUST_BLACK_WHITE -> BlackWhiteAdjustment(this)
                AdjustType.ADJUST_GRAIN -> GrainAdjustment(this)
            }
            filterMap[adjustType] = filter
        }
        return filter
    }


    /**
     * Replaces only the centre; the scale and rotation already in positionInfo are sent again
     * unchanged.
     */
    fun setTranslate(centerXY: Point) {
        positionInfo.centerXY = centerXY
        setPositionInfo(mEngineHandle, mHandle, positionInfo)
    }

    /**
     * Sets centre and scale together in one native update.
     */
    fun setScale(centerXY: Point, scale: Float) {
        positionInfo.centerXY = centerXY
        positionInfo.scale = scale
        setPositionInfo(mEngineHandle, mHandle, positionInfo)
    }

    /**
     * Swaps width and height for 90 and 270 rotations so the surface ratio matches the rotated
     * frame. For example, a 1920x1080 clip at ROTATE_90 calls updateSurfaceRatio(1080, 1920).
     * Returns the native crop rectangle, which may be null.
     */
    fun startCrop(): RectF? {
        val videoRotate = getVideoRotate()
        if (videoRotate == Rotate.ROTATE_90 || videoRotate == Rotate.ROTATE_270) {
            avEngine.updateSurfaceRatio(height(), width())
        } else {
            avEngine.updateSurfaceRatio(width(), height())
        }
        return startCrop(mEngineHandle, mHandle)
    }

    private external fun startCrop(engineHandle: Long, avVideoHandle: Long): RectF?

    fun setCropRoi(rect: RectF, refreshSurface: Boolean = true) {
        setCropRoi(
            mEngineHandle,
            mHandle,
            rect.left,
            rect.top,
            rect.right,
            rect.bottom,
            refreshSurface
        )
        // The surface is resized on the Kotlin side only when refreshSurface is set; the flag is
        // passed to native as well.
        if (refreshSurface) {
            avEngine.reapplySurfaceSize()
        }
    }

    private external fun setCropRoi(
        engineHandle: Long, avVideoHandle: Long,
        left: Float, top: Float, right: Float, bottom: Float,
        refreshSurface: Boolean
    )

    /**
     * Falls back to the default ROI when the native side returns null.
     */
    fun getContentRoi(): RectF {
        return getContentRoi(mEngineHandle, mHandle) ?: getDefaultRoi()
    }

    /**
     * Unlike setCropRoi, this never calls reapplySurfaceSize; refreshSurface is only passed to the
     * native side.
     */
    fun setContentRoi(rect: RectF, refreshSurface: Boolean = true) {
        setContentRoi(
            mEngineHandle,
            mHandle,
            rect.left,
            rect.top,
            rect.right,
            rect.bottom,
            refreshSurface
        )
    }

    private external fun setContentRoi(
        engineHandle: Long, avVideoHandle: Long,
        left: Float, top: Float, right: Float, bottom: Float,
        refreshSurface: Boolean
    )

    fun getDefaultRoi(): RectF {
        return getDefaultRoi(
            mEngineHandle, mHandle
        )
    }

    private external fun getContentRoi(engineHandle: Long, avVideoHandle: Long): RectF?

    private external fun getDefaultRoi(engineHandle: Long, avVideoHandle: Long): RectF

    /**
     * Restores the surface size before the native crop session is ended.
     */
    fun endCrop() {
        avEngine.reapplySurfaceSize()
        endCrop(mEngineHandle, mHandle)
    }

    private external fun endCrop(engineHandle: Long, avVideoHandle: Long)

    /**
     * Forwards the requested timestamp to the native curve mapping and returns its result
     * unchanged.
     */
    fun getCurvePts(requestPts: Long): Long {
        return getCurvePts(mEngineHandle, mHandle, requestPts)
    }

    fun videoPtsToCurvePts(requestPts: Long): Long {
        return videoPtsToCurvePts(mEngineHandle, mHandle, requestPts)
    }

    /**
     * Takes the Rotate ordinal, so the values sent depend on the declaration order of Rotate.
     */
    private external fun setVideoRotate(engineHandle: Long, avVideoHandle: Long, rotate: Int)
    private external fun setVideoFlip(engineHandle: Long, avVideoHandle: Long, flipType: Int)

    private external fun getCurvePts(engineHandle: Long, avVideoHandle: Long, requestPts: Long): Long
    private external fun videoPtsToCurvePts(
        engineHandle: Long,
        avVideoHandle: Long,
        requestPts: Long
    ): Long

    /**
     * Sets one named float parameter of the adjustment selected by its AdjustType ordinal.
     */
    private external fun setAdjustFilterFloatParam(
        engineHandle: Long,
        avVideoHandle: Long,
        adjustType: Int,
        key: String,
        value: Float
    )


}
