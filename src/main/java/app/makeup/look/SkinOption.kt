package app.makeup.look

/**
 * One skin beauty slider of the skin category: the kit option it moves (for example
 * "blur_level") and its intensity.
 */
data class SkinOption(
    val optionName: String,
    val intensity: Double
)
