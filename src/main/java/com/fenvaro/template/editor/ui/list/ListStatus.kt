package com.fenvaro.template.editor.ui.list

import com.fenvaro.template.editor.data.TemplateModel

/** State of one template list: not loaded, loading, or loaded with its templates. */
sealed class ListStatus {
    object Idle : ListStatus()

    object Loading : ListStatus()

    class Success(val list: List<TemplateModel>) : ListStatus()
}
