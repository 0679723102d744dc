/*
 * Passes the value of each padding event to setPadding on the collage view's layout. Other event
 * kinds are ignored, and so are layouts that are not a LayerEditorView.
 */
package com.fenvaro.photo.simple.collage.ui

import app.collage.ui2.EditEvent
import app.layer.LayerEditorView
import kotlinx.coroutines.flow.FlowCollector

class PaddingCollector(private val activity: SimpleCollageActivity) : FlowCollector<EditEvent> {
    override suspend fun emit(value: EditEvent) {
        if (value is EditEvent.PaddingEvent) {
            // The layout is read again for every event, so the value goes to whichever layout was
            // set most recently.
            val layer = activity.binding.collageView.layout
            if (layer is LayerEditorView) {
                layer.setPadding(value.padding)
            }
        }
    }
}
