/*
 * Bundles the mutable lists behind a template listing; the latest and common lists may be null.
 */
package com.fenvaro.template.editor.data

data class TemplateListModel(
    val hotData: MutableList<CommonIdData>,
    val groupData: MutableList<GroupData>,
    val templateData: MutableList<TemplateModel>,
    val latestData: MutableList<CommonIdData>? = null,
    val commonData: MutableList<CommonIdData>? = null,
)
