/*
 * Routes timeline events to the editor fragment. A selection records the media and opens either a
 * filter panel or a music panel in the panel container. An end of playback rewinds the preview to
 * the media's engine start and refreshes the time label shortly afterwards.
 */
package com.fenvaro.slideshow.editor.ui

import editor.clip.FilterPanel
import editor.clip.MusicPanel
import extensions.addChildFragment
import kotlinx.coroutines.flow.FlowCollector
import app.res.ViewIds
import util.TimeFormatter

class PlayerStateCollector(
    private val fragment: SlideshowEditorFragment
) : FlowCollector<TimelineEvent> {

    override suspend fun emit(value: TimelineEvent) {
        fragment.handlePlayerEvent(value)
    }
}

private fun SlideshowEditorFragment.handlePlayerEvent(event: TimelineEvent) {
    when (event) {
        is TimelineEvent.Selected -> {
            val simpleMedia = event.simpleMedia
            // Stored before any panel opens, so later handlers such as the transition seek act on
            // this media.
            selectedMedia = simpleMedia
            // Mime types beginning with "video" get the filter panel with clip bounds and timing;
            // any other type gets the music panel, which is given only the duration.
            if (simpleMedia.mimeType.startsWith("video")) {
                addChildFragment(
                    FilterPanel.newInstance(
                        simpleMedia.path,
                        simpleMedia.clipStart,
                        simpleMedia.clipEnd,
                        simpleMedia.totalDuration,
                        simpleMedia.engineStartTime
                    ),
                    ViewIds.panelContainer,
                    FilterPanel::class.qualifiedName,
                    true
                )
            } else {
                addChildFragment(
                    MusicPanel.newInstance(event.simpleMedia.duration),
                    ViewIds.panelContainer,
                    MusicPanel::class.qualifiedName,
                    true
                )
            }
        }

        is TimelineEvent.Ended -> {
            // The label update is posted 100 ms later on the play button's view, so the position
            // it reads is taken after the seek below has been issued.
            binding.playImageView.postDelayed({
                updateDurationLabel()
            }, 100)
            previewViewModel.seekTo(event.simpleMedia.engineStartTime)
        }
    }
}

private fun SlideshowEditorFragment.updateDurationLabel() {
    // Integer division by 1000 drops the remainder before formatting: 65400 becomes 65.
    binding.timeText.text = TimeFormatter.format(previewViewModel.currentPosition / 1000)
}
