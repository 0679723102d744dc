/*
 * Passes the value of each margin event to setZoom on the collage view's current layout. Other
 * event kinds are ignored, and so are layouts that are not a LayerEditorView.
 */
package com.fenvaro.photo.simple.collage.ui

import app.collage.ui2.EditEvent
import app.layer.LayerEditorView
import kotlinx.coroutines.flow.FlowCollector

class BorderCollector(private val activity: SimpleCollageActivity) : FlowCollector<EditEvent> {
    override suspend fun emit(value: EditEvent) {
        if (value is EditEvent.MarginEvent) {
            val layer = activity.binding.collageView.layout
            if (layer is LayerEditorView) {
                layer.setZoom(value.margin)
            }
        }
    }
}
