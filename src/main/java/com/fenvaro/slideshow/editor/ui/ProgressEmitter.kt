/*
 * Mirrors preview playback progress onto the progress bar and the elapsed-time label.
 */
package com.fenvaro.slideshow.editor.ui

import kotlinx.coroutines.flow.FlowCollector
import playback.PlaybackProgress
import util.TimeFormatter

internal class ProgressEmitter(private val fragment: SlideshowEditorFragment) :
    FlowCollector<PlaybackProgress> {
    override suspend fun emit(value: PlaybackProgress) {
        // The progress value is treated as a fraction of the bar's max, so 0.25 with max 1000
        // gives 250, and toInt drops any remainder.
        fragment.bindingOf().progressBar.progress = (value.progress * fragment.bindingOf().progressBar.max).toInt()
        // positionMs is divided by 1000 before formatting.
        fragment.bindingOf().timeText.text = TimeFormatter.format(value.positionMs / 1000)
    }
}
