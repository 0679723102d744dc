package app.params

/**
 * One makeup (a lipstick, a blusher) with its settings. Sub-options naming linkedId as their
 * target attach to it.
 */
class MakeupParams(
    val id: String,
    val linkedId: String?,
    override val params: Map<String, Any?>,
    override val isClear: Boolean
) : BaseParams()
