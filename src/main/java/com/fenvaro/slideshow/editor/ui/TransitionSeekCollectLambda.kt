/*
 * Suspends collecting seek events, passing each one to a TransitionSeekCollector bound to this
 * fragment.
 */
package com.fenvaro.slideshow.editor.ui

suspend fun SlideshowEditorFragment.collectTransitionSeeks() {
    editorViewModel.seekEvents.collect(TransitionSeekCollector(this))
}
