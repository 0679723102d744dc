package com.fenvaro.slideshow.editor.ui

/**
 * Suspends collecting volume state, passing each value to a VolumeStateCollector for this
 * fragment.
 */
suspend fun SlideshowEditorFragment.collectVolumeState() {
    editorViewModel.volumeState.collect(VolumeStateCollector(this))
}
