/*
 * Opens and applies crop editing. Start selects the media and waits for layout before sizing the
 * crop overlay. It then limits preview playback to the clip's own span and opens the crop panel.
 * ApplyCrop refreshes the canvas ratio UI and pauses the preview.
 */
package com.fenvaro.slideshow.editor.ui

import app.slideshow.crop.CropFragment
import extensions.addChildFragment
import kotlinx.coroutines.flow.FlowCollector
import app.res.ViewIds

class CropStateCollector(
    private val fragment: SlideshowEditorFragment
) : FlowCollector<CropAction> {

    override suspend fun emit(value: CropAction) {
        fragment.handleCropState(value)
    }
}

private fun SlideshowEditorFragment.handleCropState(action: CropAction) {
    when (action) {
        is CropAction.Start -> {
            selectedMedia = action.simpleMedia
            // Overlay sizing is deferred to the next global layout through CropViewLayoutListener,
            // because that listener reads the surface view's measured size.
            binding.surfaceView.viewTreeObserver.addOnGlobalLayoutListener(CropViewLayoutListener(this, action))
            // The span skips the incoming transition: engineStartTime 10000, transitionDuration
            // 1000 and duration 4000 give start 11000 and end 15000.
            val start = action.simpleMedia.engineStartTime + action.simpleMedia.transitionDuration
            val end =
                start + action.simpleMedia.duration
            previewViewModel.playRange(start, end)
            // Seeks to the larger of start and half the span length; with 11000 and 15000, that is
            // max(11000, 2000) = 11000.
            previewViewModel.seekTo(maxOf(start, (end - start) / 2))
            val crop = action.simpleMedia.cropModel
            addChildFragment(
                CropFragment.newInstance(crop),
                ViewIds.cropContainer,
                CropFragment::class.qualifiedName,
                true
            )
        }

        is CropAction.ApplyCrop -> {
            updateCanvasRatioUi()
            previewViewModel.pause()
        }
    }
}
