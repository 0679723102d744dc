/*
 * Suspends while it collects the view model's ratio flow and hands each event to a GapCollector.
 */
package com.fenvaro.photo.simple.collage.ui

import kotlinx.coroutines.CoroutineScope

class GapLoadAction(private val activity: SimpleCollageActivity) {
    suspend fun runWithScope(scope: CoroutineScope) {
        activity.editViewModel.ratio.collect(GapCollector(activity))
    }
}
