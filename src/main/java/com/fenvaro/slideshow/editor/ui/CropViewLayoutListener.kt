/*
 * Runs once after the surface view lays out. It matches the crop overlay's size to the surface,
 * makes the overlay visible and loads the media's original dimensions and saved crop into it, then
 * updates the remove marker.
 */
package com.fenvaro.slideshow.editor.ui

import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.updateLayoutParams

class CropViewLayoutListener(
    private val fragment: SlideshowEditorFragment,
    private val cropAction: CropAction.Start,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Unregisters first so later layout passes do not resize or reset the overlay again.
        fragment.binding.surfaceView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        fragment.binding.cropView.visibility = View.VISIBLE
        fragment.binding.cropView.updateLayoutParams {
            width = fragment.binding.surfaceView.width
            height = fragment.binding.surfaceView.height
        }
        fragment.binding.cropView.setOriginSize(
            cropAction.simpleMedia.originWidth,
            cropAction.simpleMedia.originHeight
        )
        fragment.binding.cropView.setCrop(cropAction.simpleMedia.cropModel.crop)
        fragment.updateRemoveMarker()
    }
}
