/*
 * Suspends while collecting the media view model's export flow, and hands each emitted value to an
 * EventEmitter bound to the fragment.
 */
package com.fenvaro.template.editor.ui.simple

import kotlinx.coroutines.CoroutineScope

class CollectTemplatesLambda(private val fragment: SimpleTemplateFragment) {
    suspend fun CoroutineScope.runBlock() {
        SimpleTemplateFragment.getMediaViewModelOf(fragment).getExportFlow().collect(EventEmitter(fragment))
    }

}
