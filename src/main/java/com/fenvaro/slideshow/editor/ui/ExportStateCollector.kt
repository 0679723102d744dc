/*
 * Mirrors music loading in the editor header. Progress values go into the title text. On finish,
 * the loading UI is hidden, the time label is refreshed, the loaded music is applied and the music
 * bar is shown.
 */
package com.fenvaro.slideshow.editor.ui

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import util.TimeFormatter

class ExportStateCollector(
    private val fragment: SlideshowEditorFragment
) : FlowCollector<MusicLoadState> {

    override suspend fun emit(value: MusicLoadState) {
        fragment.handleExportState(value)
    }
}

private fun SlideshowEditorFragment.handleExportState(state: MusicLoadState) {
    when (state) {

        is MusicLoadState.Start -> {

        }

        is MusicLoadState.Loading -> {
            // Renders the raw progress with a percent sign, e.g. 42 becomes "42%"; no clamping
            // happens here.
            binding.titleText.text = "${state.progress}%"
        }

        is MusicLoadState.Finish -> {
            hideLoading()
            binding.timeText.text = TimeFormatter.format(previewViewModel.currentPosition / 1000)
            setMusic(state.musicModel)
            binding.musicBar.visibility = View.VISIBLE
        }

        MusicLoadState.Refresh -> {
            // Refresh only re-reads the preview position into the time label, which is shown in
            // whole units after dividing by 1000.
            binding.timeText.text = TimeFormatter.format(previewViewModel.currentPosition / 1000)
        }
    }
}
