/*
 * On a volume change, limits preview playback to the changed media's span and opens a
 * TransitionPanel in the panel container, seeded with that media's volume.
 */
package com.fenvaro.slideshow.editor.ui

import extensions.addChildFragment
import kotlinx.coroutines.flow.FlowCollector
import app.res.ViewIds
import volume.TransitionPanel

class VolumeStateCollector(
    private val fragment: SlideshowEditorFragment
) : FlowCollector<VolumeState> {

    override suspend fun emit(value: VolumeState) {
        fragment.handleVolumeState(value)
    }
}

private fun SlideshowEditorFragment.handleVolumeState(state: VolumeState) {
    when (state) {
        is VolumeState.Changed -> {
            val current = state.simpleMedia
            // The range runs from engineStartTime for duration, e.g. 2000 and 3000 give 2000 to
            // 5000; unlike the other playRange callers here, this one passes true as a third
            // argument.
            previewViewModel.playRange(
                current.engineStartTime,
                current.engineStartTime + current.duration,
                true
            )
            addChildFragment(
                TransitionPanel.newInstance(state.simpleMedia.volume),
                ViewIds.panelContainer,
                TransitionPanel::class.qualifiedName,
                true
            )
        }
    }
}
