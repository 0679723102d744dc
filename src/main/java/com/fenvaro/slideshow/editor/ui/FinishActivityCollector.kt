/*
 * Suspends while each finish request from the music ViewModel is passed to a
 * FinishActivityEmitter.
 */
package com.fenvaro.slideshow.editor.ui

internal suspend fun SlideshowEditorFragment.collectFinishActivity() {
    musicViewModelOf().finishRequests.collect(FinishActivityEmitter(this))
}
