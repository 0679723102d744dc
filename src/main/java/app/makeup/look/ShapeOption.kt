package app.makeup.look

/**
 * One face shape slider of the shape category: the kit option it moves (for example
 * "eye_enlarging_mode2") and its intensity.
 */
data class ShapeOption(
    val optionName: String,
    val intensity: Double
) {
    /** The slider's value: the intensity, within range. */
    val value: Double get() = intensity

    val range: OptionRange get() = OptionRange.UNIT
}
