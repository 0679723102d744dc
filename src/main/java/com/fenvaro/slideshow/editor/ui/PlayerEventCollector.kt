/*
 * Suspends while every editor export event is passed to a PlayerEventEmitter for this fragment.
 */
package com.fenvaro.slideshow.editor.ui

internal suspend fun SlideshowEditorFragment.collectPlayerEvents() {
    editorViewModelOf().exportEvents.collect(PlayerEventEmitter(this))
}
