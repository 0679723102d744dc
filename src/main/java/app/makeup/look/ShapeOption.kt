package app.makeup.look

/**
 * One face shape slider of the shape category: the kit option it moves (for example
 * "eye_enlarging_mode2") and its intensity.
 */
data class ShapeOption(
    val optionName: String,
    val intensity: Double
)
