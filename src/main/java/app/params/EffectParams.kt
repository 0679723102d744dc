package app.params

/**
 * A sticker effect for the render kit: the bundle at path, of the given kind. outline sets the
 * line of an OUTLINE_BACKGROUND effect; without it the bundle's own line is used.
 */
class EffectParams(
    val path: String,
    val type: EffectType,
    val outline: Outline? = null
) {
    enum class EffectType {
        NORMAL,
        GESTURE,
        BACKGROUND,
        PORTRAIT_SEGMENTATION,
        OUTLINE_BACKGROUND,
        CUSTOM_BACKGROUND,
        FACEWARP,
        TOUCH,
        ARMASK,
        EXPRESSION
    }

    /**
     * Line size and gap of the outline, and its colour as red, green and blue.
     */
    class Outline(
        val lineSize: Double,
        val lineGap: Double,
        val red: Double,
        val green: Double,
        val blue: Double
    )
}
