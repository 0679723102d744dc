/*
 * Turns export events into fragment actions. Start shows an interstitial, Cancel and Progress go
 * to the music ViewModel, Failure resets the music, and Success applies the music selection.
 */
package com.fenvaro.slideshow.editor.ui

import kotlinx.coroutines.flow.FlowCollector

internal class PlayerEventEmitter(private val fragment: SlideshowEditorFragment) : FlowCollector<ExportEvent> {
    override suspend
    fun emit(value: ExportEvent) {
        if (value is ExportEvent.Start) {
            fragment.showInterstitialOf()
        } else {
            if (value is ExportEvent.Cancel) {
                fragment.musicViewModelOf().cancelExport()
            } else if (value is ExportEvent.Failure) {
                fragment.resetMusicOf()
            } else if (value is ExportEvent.Progress) {
                fragment.musicViewModelOf().updateProgress(value.progress)
            } else {
                // Success is tested last, so any unlisted subtype throws before reaching
                // applyMusicSelectionOf.
                if (!(value is ExportEvent.Success)) {
                    throw NoWhenBranchMatchedException()
                }
                fragment.applyMusicSelectionOf(value)
            }
        }
    }
}
