/*
 * Suspends while it collects the view model's mask flow and hands each event to a FilterCollector.
 */
package com.fenvaro.photo.simple.collage.ui

import kotlinx.coroutines.CoroutineScope

class FilterLoadAction(private val activity: SimpleCollageActivity) {
    suspend fun runWithScope(scope: CoroutineScope) {
        activity.editViewModel.mask.collect(FilterCollector(activity))
    }
}
