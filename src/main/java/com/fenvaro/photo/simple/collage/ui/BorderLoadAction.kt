/*
 * Suspends while it collects the view model's scale flow and hands each event to a
 * BorderCollector.
 */
package com.fenvaro.photo.simple.collage.ui

import kotlinx.coroutines.CoroutineScope

class BorderLoadAction(private val activity: SimpleCollageActivity) {
    suspend fun runWithScope(scope: CoroutineScope) {
        activity.editViewModel.scale.collect(BorderCollector(activity))
    }
}
