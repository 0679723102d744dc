/*
 * Replays the transition tail of the selected media whenever a seek event arrives, by limiting
 * preview playback to that tail, seeking to its start and playing.
 */
package com.fenvaro.slideshow.editor.ui

import kotlinx.coroutines.flow.FlowCollector

class TransitionSeekCollector(
    private val fragment: SlideshowEditorFragment
) : FlowCollector<SeekEvent> {

    override suspend fun emit(value: SeekEvent) {
        fragment.seekToTransitionStart(value)
    }
}

private fun SlideshowEditorFragment.seekToTransitionStart(event: SeekEvent) {
    // With no media selected, the event is dropped.
    val media = selectedMedia ?: return
    val range = editorViewModel.rangeOf(media)
    // The start is transitionDuration before the upper bound, floored at zero: upper 5000 with
    // 1000 gives 4000, and upper 500 gives 0.
    val start = maxOf(0L, range.upper - media.transitionDuration)
    previewViewModel.playRange(start, range.upper)
    previewViewModel.seekTo(start)
    previewViewModel.play()
}
