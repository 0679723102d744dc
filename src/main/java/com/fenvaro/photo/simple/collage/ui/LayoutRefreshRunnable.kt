package com.fenvaro.photo.simple.collage.ui

import app.layer.LayerScrollView
import app.layer.LayerView

class LayoutRefreshRunnable(
    private val fitToHeight: Boolean,
    private val layerView: LayerView,
    private val activity: SimpleCollageActivity
) : Runnable {
    override fun run() {
        if (fitToHeight) {
            (layerView as LayerScrollView).zoomToHeight(false)
        }
        // This runs after any zoom, so the layout and redraw reflect it.
        activity.binding.collageView.requestLayout()
        activity.binding.collageView.invalidate()
    }
}
