/*
 * Turns each layer event into a newly built collage. The event's value is stored in the activity's
 * lastLayouts, and CollageRenderer then builds a layout at the collage view's current size. The
 * result replaces the view's layout, and its state is fed back into editViewModel.
 */
package com.fenvaro.photo.simple.collage.ui

import app.collage.render.CollageRenderer
import app.collage.ui2.LayerEvent
import app.layer.LayerEditorView
import kotlinx.coroutines.flow.FlowCollector

class PathsCollector(private val activity: SimpleCollageActivity) : FlowCollector<LayerEvent> {
    override suspend fun emit(value: LayerEvent) {
        // Each event kind writes one fixed slot from 0 to 3, so a new event overwrites only the
        // stored value of its own kind.
        when (value) {
            is LayerEvent.LayoutChanged -> activity.lastLayouts[0] = value.value
            is LayerEvent.BorderChanged -> activity.lastLayouts[1] = value.value
            is LayerEvent.FilterChanged -> {
                activity.lastLayouts[2] = value.value
                // textTab is deselected only while the pager shows page 2.
                if (activity.binding.viewPager.currentItem == 2) {
                    activity.binding.textTab.isSelected = false
                }
            }

            is LayerEvent.LayersLoaded -> activity.lastLayouts[3] = value.value
        }
        // Rebuild the collage for the new event, then sync the edit state from the result
        val layer = CollageRenderer.buildCollage(
            value,
            activity,
            activity.pathsArray,
            activity.binding.collageView.width,
            activity.binding.collageView.height
        )
        // If the build returns null, the old layout and the view model state are kept.
        if (layer != null) {
            activity.binding.collageView.layout = layer
            if (layer is LayerEditorView) {
                activity.editViewModel.setFlip(layer.allLayersEditable())
                activity.editViewModel.setAspectRatio(layer.aspectRatio())
                activity.editViewModel.setCorners(
                    layer.zoom,
                    layer.padding,
                    layer.rotation
                )
            }
        }
    }
}
