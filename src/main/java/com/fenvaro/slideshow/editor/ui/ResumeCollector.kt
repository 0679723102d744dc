/*
 * Suspends while each resume request from the music ViewModel is passed to a ResumeEmitter.
 */
package com.fenvaro.slideshow.editor.ui

internal suspend fun SlideshowEditorFragment.collectResume() {
    musicViewModelOf().resumeRequests.collect(ResumeEmitter(this))
}
