package app.params

/**
 * The render kit's eight skin beauty intensities. 0 leaves the skin as the camera sees it.
 */
class BodyConfig(
    var blurIntensity: Double = 0.0,
    var colorIntensity: Double = 0.0,
    var redIntensity: Double = 0.0,
    var sharpenIntensity: Double = 0.0,
    var eyeBrightIntensity: Double = 0.0,
    var toothIntensity: Double = 0.0,
    var removePouchIntensity: Double = 0.0,
    var removeLawPatternIntensity: Double = 0.0
) {
    companion object {
        /** No skin beauty at all. */
        @JvmStatic
        fun defaults(): BodyConfig = BodyConfig()
    }
}
