/*
 * Hands each background event to applyBackground, along with the activity, the collage view's
 * current layout and the lastLayouts array that PathsCollector fills. All other event kinds are
 * ignored.
 */
package com.fenvaro.photo.simple.collage.ui

import app.collage.render.applyBackground
import app.collage.ui2.EditEvent
import kotlinx.coroutines.flow.FlowCollector

class FilterCollector(private val activity: SimpleCollageActivity) : FlowCollector<EditEvent> {
    override suspend fun emit(value: EditEvent) {
        if (value is EditEvent.BackgroundEvent) {
            applyBackground(
                value,
                activity,
                activity.binding.collageView.layout,
                activity.lastLayouts
            )
        }
    }
}
