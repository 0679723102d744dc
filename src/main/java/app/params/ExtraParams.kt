package app.params

/**
 * A whole look's makeup settings; applying it replaces every setting made before.
 */
class ExtraParams(override val params: Map<String, Any?>) : BaseParams() {
    override val isClear: Boolean get() = false
}
