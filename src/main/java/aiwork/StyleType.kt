package aiwork

/**
 * Portrait style of the AI anime-style work; value is the style name the AI service takes.
 */
enum class StyleType(val value: String) {
    ThreeD("3d"),
    HandDraw("handdrawn"),
    Sketch("sketch"),
    Art("artstyle")
}
