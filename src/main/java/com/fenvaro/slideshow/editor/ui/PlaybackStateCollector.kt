/*
 * Suspends while every preview playback state is passed to a PlaybackStateEmitter for this
 * fragment.
 */
package com.fenvaro.slideshow.editor.ui

internal suspend fun SlideshowEditorFragment.collectPlaybackState() {
    previewViewModelOf().playbackState.collect(PlaybackStateEmitter(this))
}
