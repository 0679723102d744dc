/*
 * Suspends while every preview progress update is passed to a ProgressEmitter for this fragment.
 */
package com.fenvaro.slideshow.editor.ui

internal suspend fun SlideshowEditorFragment.collectProgress() {
    previewViewModelOf().progress.collect(ProgressEmitter(this))
}
