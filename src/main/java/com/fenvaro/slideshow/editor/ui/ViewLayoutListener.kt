/*
 * After the surface view's next layout, unregisters itself, then schedules an overlay resize and
 * updates the remove marker, so both run once.
 */
package com.fenvaro.slideshow.editor.ui

import android.view.ViewTreeObserver
import ui.binding.EditorBinding

class ViewLayoutListener(
    private val binding: EditorBinding,
    private val fragment: SlideshowEditorFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        binding.surfaceView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        fragment.scheduleOverlayResize()
        fragment.updateRemoveMarker()
    }
}
