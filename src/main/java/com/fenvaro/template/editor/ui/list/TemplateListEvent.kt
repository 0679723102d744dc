package com.fenvaro.template.editor.ui.list

import com.fenvaro.template.editor.data.GroupData

/** Steps of loading the grouped catalogue. */
sealed class TemplateListEvent {
    object GroupsLoading : TemplateListEvent()

    /** The catalogue can be shown. */
    open class Ready : TemplateListEvent()

    /** The groups and their lists are loaded; the catalogue is ready. */
    class GroupsLoaded(val groups: List<GroupData>) : Ready()
}
