/*
 * Suspends while it collects the view model's angle flow and hands each event to a
 * MarginCollector.
 */
package com.fenvaro.photo.simple.collage.ui

import kotlinx.coroutines.CoroutineScope

class MarginLoadAction(private val activity: SimpleCollageActivity) {
    suspend fun runWithScope(scope: CoroutineScope) {
        activity.editViewModel.angle.collect(MarginCollector(activity))
    }
}
