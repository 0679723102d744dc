/*
 * Suspends while it collects the view model's layout flow and hands each event to a
 * PathsCollector.
 */
package com.fenvaro.photo.simple.collage.ui

import kotlinx.coroutines.CoroutineScope

class LayoutLoadAction(private val activity: SimpleCollageActivity) {
    suspend fun runWithScope(scope: CoroutineScope) {
        activity.editViewModel.layout.collect(PathsCollector(activity))
    }
}
