package app.params

/**
 * Makeup values for the render kit's makeup, keyed by setting name. A clear request names clear
 * actions ("clear_blusher") instead of settings and carries no values to set.
 */
sealed class BaseParams {
    abstract val params: Map<String, Any?>
    abstract val isClear: Boolean
}
