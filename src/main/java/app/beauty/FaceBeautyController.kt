/*
 * Holds one beauty parameter object and one active effect, and keeps both attached to a render kit
 * that is rebuilt on demand. The read methods take values from the held parameter object. The bulk
 * apply methods write through the kit's h() object, while the key-based setters write to the held
 * object directly. Every kit access goes through getRenderKit, which creates and attaches a new
 * kit whenever the current one is null or its h() is null. attachRenderKit then replays
 * configuration, parameters, touch registration and the active effect onto that kit. Camera frames
 * are forwarded only while the active effect is the custom background type.
 */
package app.beauty

import Aa.b_2
import app.camera.CameraPreview
import app.control.ControlSettings
import app.params.BodyConfig
import app.params.EffectParams
import app.params.FaceConfig
import app.params.FilterParams
import app.params.LookParams
import app.params.MakeupParams
import face.makeup.FaceMakeupController
import sa.c_2

/**
 * Controls face beauty parameters and props on the render kit.
 *
 * Camera frames are handed to the custom background prop when one is active.
 */
class FaceBeautyController(private val configurator: BeautyConfig) : CameraPreview.FrameListener {
    /**
     * Built from the configurator's faceShapePath and declared above init, because attachRenderKit
     * hands it to the kit during construction.
     */
    private val beautyParams: b_2 = b_2(qa.a_2(configurator.faceShapePath))
    private var currentEffect: Da.a_2? = null

    /**
     * The delegate must be declared before init, since attachRenderKit in init reads
     * touchController; the controller itself is built on first use from whatever getRenderKit
     * returns then.
     */
    private val renderKitLazy: FaceMakeupController by lazy { FaceMakeupController(getRenderKit()) }
    val touchController: FaceMakeupController get() = renderKitLazy

    /**
     * Created eagerly; it is nullable only so getRenderKit can test it and swap in a new kit.
     */
    private var renderKit: c_2? = c_2.h.a()

    init {
        // Runs after the fields above but before intensityParams and faceParams are set;
        // attachRenderKit reads neither of them.
        attachRenderKit(renderKit!!)
    }

    /**
     * The same instance is refilled and returned by every readIntensityParams call, so callers
     * share one mutable object.
     */
    private val intensityParams = BodyConfig()
    private val faceParams = FaceConfig()

    override fun onPreviewFrame(bs: ByteArray?, width: Int, height: Int) {
        val effect = currentEffect
        // Only the custom background effect receives frames, and null buffers are dropped.
        if (effect is Fa.a_2 && bs != null) {
            effect.j(bs, width, height)
        }
    }

    override fun onCameraFrame(bs: ByteArray?, width: Int, height: Int) {
        val effect = currentEffect
        if (effect is Fa.a_2 && bs != null) {
            effect.j(bs, width, height)
        }
    }

    // ---- Filter Params ----

    fun applyFilterParams(parameters: FilterParams) {
        // Both writes go to the kit's h() object and are skipped when h() returns null.
        getRenderKit().h()?.x0(parameters.filter)
        getRenderKit().h()?.w0(parameters.intensity)
    }

    fun readFilterParams(): FilterParams {
        return FilterParams(
            beautyParams.J(),
            beautyParams.I()
        )
    }

    // ---- Intensity Params ----

    fun applyIntensityParams(parameters: BodyConfig) {
        // Each field reaches the setter that setFilterIntensity uses for the matching key; for
        // example, sharpenIntensity and "sharpen_intensity" both end in I0.
        getRenderKit().h()?.let {
            it.Z(parameters.blurIntensity)
            it.m0(parameters.colorIntensity)
            it.F0(parameters.redIntensity)
            it.I0(parameters.sharpenIntensity)
            it.o0(parameters.eyeBrightIntensity)
            it.K0(parameters.toothIntensity)
            it.H0(parameters.removePouchIntensity)
            it.G0(parameters.removeLawPatternIntensity)
        }
    }

    fun readIntensityParams(): BodyConfig {
        intensityParams.blurIntensity = beautyParams.m()
        intensityParams.colorIntensity = beautyParams.z()
        intensityParams.redIntensity = beautyParams.T()
        intensityParams.sharpenIntensity = beautyParams.W()
        intensityParams.eyeBrightIntensity = beautyParams.A()
        intensityParams.toothIntensity = beautyParams.Y()
        intensityParams.removePouchIntensity = beautyParams.V()
        intensityParams.removeLawPatternIntensity = beautyParams.U()
        return intensityParams
    }

    fun setFilterIntensity(itemKey: String, intensity: Double) {
        // Keys not listed match no branch and change nothing. Values go to beautyParams rather
        // than through the kit's h().
        when (itemKey) {
            "sharpen_intensity" -> beautyParams.I0(intensity)
            "blur_intensity" -> beautyParams.Z(intensity)
            "color_intensity" -> beautyParams.m0(intensity)
            "tooth_intensity" -> beautyParams.K0(intensity)
            "remove_law_pattern_intensity" -> beautyParams.G0(intensity)
            "red_intensity" -> beautyParams.F0(intensity)
            "remove_pouch_intensity" -> beautyParams.H0(intensity)
            "eye_bright_intensity" -> beautyParams.o0(intensity)
        }
    }

    // ---- Face Params ----

    fun applyFaceParams(parameters: FaceConfig) {
        // Each field reaches the same setter that setBeautyIntensity uses for the matching key;
        // for example, cheekVIntensity and "cheek_v_intensity" both end in k0. Nothing is written
        // when h() returns null.
        getRenderKit().h()?.let {
            it.j0(parameters.cheekThinningIntensity)
            it.k0(parameters.cheekVIntensity)
            it.g0(parameters.cheekNarrowIntensity)
            it.h0(parameters.cheekShortIntensity)
            it.i0(parameters.cheekSmallIntensity)
            it.f0(parameters.cheekBonesIntensity)
            it.B0(parameters.lowerJawIntensity)
            it.q0(parameters.eyeEnlargingIntensity)
            it.p0(parameters.eyeCircleIntensity)
            it.l0(parameters.chinIntensity)
            it.y0(parameters.forHeadIntensity)
            it.D0(parameters.noseIntensity)
            it.C0(parameters.mouthIntensity)
            it.e0(parameters.canthusIntensity)
            it.u0(parameters.eyeSpaceIntensity)
            it.t0(parameters.eyeRotateIntensity)
            it.A0(parameters.longNoseIntensity)
            it.E0(parameters.philtrumIntensity)
            it.J0(parameters.smileIntensity)
            it.b0(parameters.browHeightIntensity)
            it.c0(parameters.browSpaceIntensity)
            it.s0(parameters.eyeLidIntensity)
            it.r0(parameters.eyeHeightIntensity)
            it.d0(parameters.browThickIntensity)
            it.z0(parameters.lipThickIntensity)
            it.v0(parameters.faceThreeIntensity)
        }
    }

    /**
     * Refills and returns the shared faceParams instance, just as readIntensityParams does with
     * its own instance.
     */
    fun readFaceParams(): FaceConfig {
        faceParams.cheekThinningIntensity = beautyParams.w()
        faceParams.cheekVIntensity = beautyParams.x()
        faceParams.cheekNarrowIntensity = beautyParams.t()
        faceParams.cheekShortIntensity = beautyParams.u()
        faceParams.cheekSmallIntensity = beautyParams.v()
        faceParams.cheekBonesIntensity = beautyParams.s()
        faceParams.lowerJawIntensity = beautyParams.N()
        faceParams.eyeEnlargingIntensity = beautyParams.C()
        faceParams.eyeCircleIntensity = beautyParams.B()
        faceParams.chinIntensity = beautyParams.y()
        faceParams.forHeadIntensity = beautyParams.K()
        faceParams.noseIntensity = beautyParams.R()
        faceParams.mouthIntensity = beautyParams.Q()
        faceParams.canthusIntensity = beautyParams.r()
        faceParams.eyeSpaceIntensity = beautyParams.G()
        faceParams.eyeRotateIntensity = beautyParams.F()
        faceParams.longNoseIntensity = beautyParams.M()
        faceParams.philtrumIntensity = beautyParams.S()
        faceParams.smileIntensity = beautyParams.X()
        faceParams.browHeightIntensity = beautyParams.o()
        faceParams.browSpaceIntensity = beautyParams.p()
        faceParams.eyeLidIntensity = beautyParams.E()
        faceParams.eyeHeightIntensity = beautyParams.D()
        faceParams.browThickIntensity = beautyParams.q()
        faceParams.lipThickIntensity = beautyParams.L()
        faceParams.faceThreeIntensity = beautyParams.H()
        return faceParams
    }

    fun setBeautyIntensity(itemKey: String, intensity: Double) {
        // An unrecognised key matches no branch and leaves every value unchanged.
        when (itemKey) {
            "brow_height_intensity" -> beautyParams.b0(intensity)
            "eye_enlarging_intensity" -> beautyParams.q0(intensity)
            "cheek_bones_intensity" -> beautyParams.f0(intensity)
            "cheek_thinning_intensity" -> beautyParams.j0(intensity)
            "eye_space_intensity" -> beautyParams.u0(intensity)
            "lip_thick_intensity" -> beautyParams.z0(intensity)
            "canthus_intensity" -> beautyParams.e0(intensity)
            "brow_space_intensity" -> beautyParams.c0(intensity)
            "eye_circle_intensity" -> beautyParams.p0(intensity)
            "for_head_intensity" -> beautyParams.y0(intensity)
            "cheek_small_intensity" -> beautyParams.i0(intensity)
            "cheek_narrow_intensity" -> beautyParams.g0(intensity)
            "mouth_intensity" -> beautyParams.C0(intensity)
            "brow_thick_intensity" -> beautyParams.d0(intensity)
            "lower_jaw_intensity" -> beautyParams.B0(intensity)
            "face_three_intensity" -> beautyParams.v0(intensity)
            "smile_intensity" -> beautyParams.J0(intensity)
            "eye_height_intensity" -> beautyParams.r0(intensity)
            "chin_intensity" -> beautyParams.l0(intensity)
            "long_nose_intensity" -> beautyParams.A0(intensity)
            "eye_rotate_intensity" -> beautyParams.t0(intensity)
            "cheek_short_intensity" -> beautyParams.h0(intensity)
            "cheek_v_intensity" -> beautyParams.k0(intensity)
            "eye_lid_intensity" -> beautyParams.s0(intensity)
            "philtrum_intensity" -> beautyParams.E0(intensity)
            "nose_intensity" -> beautyParams.D0(intensity)
        }
    }

    // ---- Touch / LookParams ----

    fun applyAllParams(parameters: LookParams) {
        // Each section is applied only when it is non-null, in the order filter, intensity, face,
        // makeup. Makeup goes through touchController instead of the kit's h().
        parameters.filterParams?.let { applyFilterParams(it) }
        parameters.bodyConfig?.let { applyIntensityParams(it) }
        parameters.faceConfig?.let { applyFaceParams(it) }
        parameters.makeupParams?.let { touchController.applyParameters(it) }
    }

    fun applyTouchParams(parameters: app.params.BaseParams) {
        touchController.applyParameters(parameters)
    }

    fun getTouchMap(): Map<*, *> {
        return touchController.getParamValues()
    }

    // ---- Effects ----

    fun applyEffect(effectParams: EffectParams?) {
        // The kit's l() is cleared first, so a null argument removes the active effect from the
        // kit and a non-null argument replaces it rather than adding to it.
        getRenderKit().l().f()

        if (effectParams != null) {
            val effectPath = effectParams.path
            val effect: Da.a_2 = when (effectParams.type) {
                EffectParams.EffectType.NORMAL -> La.a_2(qa.a_2(effectPath))
                EffectParams.EffectType.GESTURE -> Ia.a_2(qa.a_2(effectPath))
                // Both types build the same effect class from the given path.
                EffectParams.EffectType.BACKGROUND, EffectParams.EffectType.PORTRAIT_SEGMENTATION -> Ka.a_2(qa.a_2(effectPath))
                EffectParams.EffectType.OUTLINE_BACKGROUND -> {
                    val outlineEffect = Ja.a_2(qa.a_2(effectPath))
                    // Line size, gap and colour are set only when outline is present.
                    effectParams.outline?.let { customBg ->
                        outlineEffect.l(customBg.lineSize)
                        outlineEffect.k(customBg.lineGap)
                        outlineEffect.j(qa.c_2(customBg.red, customBg.green, customBg.blue))
                    }
                    outlineEffect
                }
                // This type ignores effectParams.path and loads the configurator's beautyBundle.
                // It is the only type that onPreviewFrame and onCameraFrame feed.
                EffectParams.EffectType.CUSTOM_BACKGROUND -> Fa.a_2(qa.a_2(configurator.beautyBundle))
                EffectParams.EffectType.FACEWARP -> Ha.a_2(qa.a_2(effectPath))
                EffectParams.EffectType.TOUCH -> ControlSettings(qa.a_2(effectPath))
                EffectParams.EffectType.ARMASK -> Ea.a_2(qa.a_2(effectPath))
                EffectParams.EffectType.EXPRESSION -> Ga.a_2(qa.a_2(effectPath))
            }
            // Stored before being handed to the kit, so that attachRenderKit can replay it on a
            // rebuilt kit.
            currentEffect = effect
            getRenderKit().l().c(effect)
        } else {
            currentEffect = null
        }
    }

    // ---- Touch State ----

    fun setMouseDown(isMouseDown: Boolean) {
        val effect = currentEffect
        // Writes only when the current effect is a ControlSettings.
        if (effect is ControlSettings) {
            effect.putFloat("mouse_down", 1.0f)
        }
    }

    fun isTouchEffect(): Boolean {
        return currentEffect is ControlSettings
    }

    fun resetTouchState() {
        touchController.clearParameters()
    }

    // ---- Reset ----

    fun resetToDefaults() {
        // Touch parameters are cleared first, then the defaults are pushed through the kit's h()
        // object.
        touchController.clearParameters()
        applyFilterParams(FilterParams.defaults())
        applyIntensityParams(BodyConfig.defaults())
        applyFaceParams(FaceConfig.defaults())
    }

    fun clearEffect() {
        // Only drops the stored reference; the kit's l() is not cleared here, but a kit rebuilt
        // later will receive no effect from attachRenderKit.
        currentEffect = null
    }

    // ---- Render Kit ----

    fun prepareRenderKit() {
        // Called for its side effect of creating and attaching a kit when the current one is
        // unusable.
        getRenderKit()
    }

    fun getRenderKit(): c_2 {
        // The kit is rebuilt when it is null or its h() is null, and the new kit is attached
        // before being returned.
        if (renderKit?.h() == null) {
            renderKit = c_2.h.a()
            attachRenderKit(renderKit!!)
        }
        return renderKit!!
    }

    fun attachRenderKit(kit: c_2) {
        // The configurator is applied first, then the parameter object is given to the kit, then
        // the touch controller registers.
        configurator.applyTo(kit, beautyParams)
        kit.q(beautyParams)
        touchController.registerWithKit()
        // Replays the active effect after clearing l(), so the effect survives a kit rebuild in
        // getRenderKit.
        currentEffect?.let {
            kit.l().f()
            kit.l().c(it)
        }
    }

    fun releaseRenderKit() {
        // If h() is null, this first builds and attaches a new kit and then calls n() on that kit.
        getRenderKit().n()
    }
}
