/*
 * Turns every Unit that a flow emits into a call that cancels the fragment's media export, and
 * ignores the emitted value itself.
 */
package com.fenvaro.template.editor.ui.simple

import kotlinx.coroutines.flow.FlowCollector

class UnitCollector(
    private val fragment: SimpleTemplateFragment
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) = collectUnit(value)

    private fun collectUnit(unit: Unit) {
        SimpleTemplateFragment.getMediaViewModelOf(fragment).cancelExport()
    }
}
