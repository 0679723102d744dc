package com.fenvaro.slideshow.editor.ui

/**
 * Suspends collecting transition state, passing each action to a TransitionStateCollector for this
 * fragment.
 */
suspend fun SlideshowEditorFragment.collectTransitionState() {
    editorViewModel.transitionState.collect(TransitionStateCollector(this))
}
