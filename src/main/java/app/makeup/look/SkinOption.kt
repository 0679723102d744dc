package app.makeup.look

/**
 * One skin beauty slider of the skin category: the kit option it moves (for example
 * "blur_level") and its intensity.
 */
data class SkinOption(
    val optionName: String,
    val intensity: Double
) {
    /** The slider's value: the intensity, within range. */
    val value: Double get() = intensity

    val range: OptionRange get() = OptionRange.UNIT
}
