/*
 * Suspends while it collects the view model's alpha flow and hands each event to a
 * PaddingCollector.
 */
package com.fenvaro.photo.simple.collage.ui

import kotlinx.coroutines.CoroutineScope

class PaddingLoadAction(private val activity: SimpleCollageActivity) {
    suspend fun runWithScope(scope: CoroutineScope) {
        activity.editViewModel.alpha.collect(PaddingCollector(activity))
    }
}
