package app.makeup.look

/** The range an option's value runs over; the render kit's intensities run 0..1 (UNIT). */
data class OptionRange(val min: Double, val max: Double) {
    companion object {
        val UNIT = OptionRange(0.0, 1.0)
    }
}
