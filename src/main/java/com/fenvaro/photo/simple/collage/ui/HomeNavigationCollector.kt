/*
 * Each home event asks the collage config to go home, and a null proxy or null config skips the
 * event.
 */
package com.fenvaro.photo.simple.collage.ui

import kotlinx.coroutines.flow.FlowCollector

class HomeNavigationCollector(
    private val activity: SimpleCollageActivity
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        activity.configProxy?.simpleCollageConfig?.actionToHome(activity)
    }
}
