package app.params

/**
 * A sub-option (a colour, a shape) of the makeup whose id or linked id is targetId.
 */
class MakeupSubParams(
    val id: String,
    val targetId: String,
    override val params: Map<String, Any?>,
    override val isClear: Boolean
) : BaseParams()
