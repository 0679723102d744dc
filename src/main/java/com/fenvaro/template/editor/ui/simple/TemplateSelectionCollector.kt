/*
 * Acts on template list states: only a Loaded state publishes its templates and selects one, and
 * every other state is ignored. A pending template id stored on the fragment takes priority over
 * the first template. That id is cleared after it is used, so later loads fall back to index 0.
 */
package com.fenvaro.template.editor.ui.simple

import kotlinx.coroutines.flow.FlowCollector

class TemplateSelectionCollector(
    private val fragment: SimpleTemplateFragment
) : FlowCollector<TemplateListState> {
    override suspend fun emit(value: TemplateListState) = handleResult(value)

    private fun handleResult(result: TemplateListState) {
        when (result) {
            is TemplateListState.Loaded -> {
                val mediaViewModel = SimpleTemplateFragment.getMediaViewModelOf(fragment)
                mediaViewModel.emitTemplates(result.templates)

                // An empty list is still published but changes neither progress nor selection.
                if (result.templates.isNotEmpty()) {
                    // -1 means there is no pending template id to restore
                    if (SimpleTemplateFragment.getSelectedTemplateIdOf(fragment) != -1L) {
                        // If the pending id is not in this list, the method returns and keeps the
                        // id, so a later load can still match it.
                        val targetTemplate =
                            result.templates.find { it.id == SimpleTemplateFragment.getSelectedTemplateIdOf(fragment) }
                                ?: return
                        val index = result.templates.indexOf(targetTemplate)
                        SimpleTemplateFragment.getMediaViewModelOf(fragment).emitProgress(index)
                        SimpleTemplateFragment.selectTemplateOf(fragment, targetTemplate)
                        SimpleTemplateFragment.setSelectedTemplateId(fragment, -1L)
                    } else {
                        SimpleTemplateFragment.getMediaViewModelOf(fragment).emitProgress(0)
                        SimpleTemplateFragment.selectTemplateOf(fragment, result.templates[0])
                    }
                }
            }

            else -> Unit
        }
    }

}
