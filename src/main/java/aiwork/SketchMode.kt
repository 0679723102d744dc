package aiwork

/**
 * How much of the picture the AI sketch work draws; value is the mode name the AI service takes.
 */
enum class SketchMode(val value: String) {
    Full("full")
}
