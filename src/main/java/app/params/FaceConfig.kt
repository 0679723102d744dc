package app.params

/**
 * The render kit's 26 face shape intensities. One-sided shapes are neutral at 0; the two-sided
 * ones (larger or smaller, up or down) are neutral at 0.5.
 */
class FaceConfig(
    var cheekThinningIntensity: Double = 0.0,
    var cheekVIntensity: Double = 0.0,
    var cheekNarrowIntensity: Double = 0.0,
    var cheekShortIntensity: Double = 0.0,
    var cheekSmallIntensity: Double = 0.0,
    var cheekBonesIntensity: Double = 0.0,
    var lowerJawIntensity: Double = 0.0,
    var eyeEnlargingIntensity: Double = 0.0,
    var eyeCircleIntensity: Double = 0.0,
    var chinIntensity: Double = 0.5,
    var forHeadIntensity: Double = 0.5,
    var noseIntensity: Double = 0.0,
    var mouthIntensity: Double = 0.5,
    var canthusIntensity: Double = 0.0,
    var eyeSpaceIntensity: Double = 0.5,
    var eyeRotateIntensity: Double = 0.5,
    var longNoseIntensity: Double = 0.5,
    var philtrumIntensity: Double = 0.5,
    var smileIntensity: Double = 0.0,
    var browHeightIntensity: Double = 0.5,
    var browSpaceIntensity: Double = 0.5,
    var eyeLidIntensity: Double = 0.0,
    var eyeHeightIntensity: Double = 0.5,
    var browThickIntensity: Double = 0.5,
    var lipThickIntensity: Double = 0.5,
    var faceThreeIntensity: Double = 0.0
) {
    companion object {
        /** Every shape at its neutral value. */
        @JvmStatic
        fun defaults(): FaceConfig = FaceConfig()
    }
}
