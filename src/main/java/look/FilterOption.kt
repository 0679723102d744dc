package look

import app.makeup.look.OptionRange

/**
 * The filter picked in the filter category: the kit filter's key ("origin" is no filter) and its
 * intensity, the slider's value within range.
 */
data class FilterOption(val key: String, val value: Double) {
    val range: OptionRange get() = OptionRange.UNIT
}
