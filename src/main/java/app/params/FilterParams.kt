package app.params

/**
 * The render kit's colour filter: its name and how strongly it applies. "origin" is no filter.
 */
data class FilterParams(
    val filter: String,
    val intensity: Double
) {
    companion object {
        @JvmStatic
        fun defaults(): FilterParams = FilterParams("origin", 1.0)
    }
}
