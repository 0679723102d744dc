package model

/**
 * Where a template stands in the grouped catalogue: the group's index, the template's position in
 * that group, and the group's id. -1 marks an unknown part.
 */
data class ScrollPosition(
    val targetGroup: Int,
    val targetPosition: Int,
    val targetGroupID: Long
) {
    val groupIndex: Int get() = targetGroup
    val position: Int get() = targetPosition
    val groupId: Long get() = targetGroupID
}

/** The detail screen's name for a [ScrollPosition]. */
typealias TemplateSelection = ScrollPosition
