/*
 * Suspends collecting crop actions, passing each one to a CropStateCollector for this fragment.
 */
package com.fenvaro.slideshow.editor.ui

suspend fun SlideshowEditorFragment.collectCropState() {
    editorViewModel.cropState.collect(CropStateCollector(this))
}
