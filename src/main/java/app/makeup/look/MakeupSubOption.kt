package app.makeup.look

/**
 * A sub-option of a makeup (a colour, a shape): subOptionParam1 its id, subOptionParam2 the id
 * or linked id of the makeup it belongs to, subOptionParam3 the settings it sets, keyed by
 * setting name, and subOptionParam4 whether it clears them instead (the keys then name the clear
 * actions).
 */
data class MakeupSubOption(
    val subOptionParam1: String,
    val subOptionParam2: String,
    val subOptionParam3: Map<String, Any?>,
    val subOptionParam4: Boolean = false
)
