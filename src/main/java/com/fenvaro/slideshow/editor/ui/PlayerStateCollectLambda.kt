/*
 * Suspends collecting timeline events, passing each one to a PlayerStateCollector for this
 * fragment.
 */
package com.fenvaro.slideshow.editor.ui

suspend fun SlideshowEditorFragment.collectPlayerStates() {
    editorViewModel.playerEvents.collect(PlayerStateCollector(this))
}
