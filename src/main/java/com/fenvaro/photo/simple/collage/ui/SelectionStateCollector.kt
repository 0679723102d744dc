/*
 * Reacts to the edit-enabled flag by switching panels, and when editing turns on, it loads the
 * layer editor's current zoom, padding, rotation and aspect ratio into the edit view model.
 */
package com.fenvaro.photo.simple.collage.ui

import app.collage.render.switchPanel
import app.layer.LayerEditorView
import kotlinx.coroutines.flow.FlowCollector

class SelectionStateCollector(
    private val activity: SimpleCollageActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        with(activity) {
            switchPanel(
                this,
                binding,
                value,
                operationListener
            )
            if (value) {
                val layerView = binding.collageView.layout
                // Only a LayerEditorView supplies these values, so any other layout switches
                // panels and leaves the view model unchanged.
                if (layerView is LayerEditorView) {
                    editViewModel.setCorners(
                        layerView.zoom, layerView.padding, layerView.rotation
                    )
                    editViewModel.setAspectRatio(layerView.aspectRatioValue)
                }
            }
        }
    }
}
