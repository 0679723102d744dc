/*
 * Suspends while it collects the view model's rotation flow and passes each integer to a
 * SelectionCollector.
 */
package com.fenvaro.photo.simple.collage.ui

import kotlinx.coroutines.CoroutineScope

class SelectionLoadAction(private val activity: SimpleCollageActivity) {
    suspend fun runWithScope(scope: CoroutineScope) {
        activity.editViewModel.rotation.collect(SelectionCollector(activity))
    }
}
