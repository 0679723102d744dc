/*
 * Collects the selected-media flow and sends each TemplateListState to a
 * TemplateSelectionCollector, which publishes the templates and picks one of them.
 */
package com.fenvaro.template.editor.ui.simple

import kotlinx.coroutines.CoroutineScope

class TemplateSelectionLambda(private val fragment: SimpleTemplateFragment) {
    suspend fun CoroutineScope.runBlock() {
        SimpleTemplateFragment.getMediaViewModelOf(fragment).getSelectedMediaFlow()
            .collect(TemplateSelectionCollector(fragment))
    }

}
