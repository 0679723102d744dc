/*
 * Collects download events from the download view model, and each event goes to a UnitCollector,
 * which cancels the current media export.
 */
package com.fenvaro.template.editor.ui.simple

import kotlinx.coroutines.CoroutineScope

class CollectUnitsLambda(private val fragment: SimpleTemplateFragment) {
    suspend fun CoroutineScope.runBlock() {
        SimpleTemplateFragment.getDownloadViewModelOf(fragment).getDownloadEvents().collect(UnitCollector(fragment))
    }

}
