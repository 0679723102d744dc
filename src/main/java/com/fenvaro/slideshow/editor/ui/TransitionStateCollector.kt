/*
 * Drives transition editing on the fragment. UpdateAll selects the media, shows the duration
 * controls, plays the tail of the clip where its transition lies and opens the transition picker.
 * UpdateCurrent hides the controls and pauses. TogglePreview either hides and pauses the same way
 * or resumes play.
 */
package com.fenvaro.slideshow.editor.ui

import android.view.View
import extensions.addChildFragment
import kotlinx.coroutines.flow.FlowCollector
import app.res.ViewIds
import app.transition.TransitionFragment

class TransitionStateCollector(
    private val fragment: SlideshowEditorFragment
) : FlowCollector<EditorAction> {

    override suspend fun emit(value: EditorAction) {
        fragment.handleTransitionState(value)
    }
}

private fun SlideshowEditorFragment.handleTransitionState(action: EditorAction) {
    when (action) {
        is EditorAction.UpdateAll -> {
            selectedMedia = action.simpleMedia
            updateTransitionProgress()
            binding.layoutTransitionDuration.visibility = View.VISIBLE
            val range = editorViewModel.rangeOf(action.simpleMedia)
            // The tail is computed as in the seek collector: upper 8000 with a 1500 transition
            // starts at 6500, and a transition longer than upper clamps the start to 0.
            val start = maxOf(0L, range.upper - action.simpleMedia.transitionDuration)
            previewViewModel.playRange(start, range.upper)
            previewViewModel.seekTo(start)
            addChildFragment(
                TransitionFragment.newInstance(action.simpleMedia.transitionEffect),
                ViewIds.panelContainer,
                TransitionFragment::class.qualifiedName,
                true
            )
            // Play is called after the panel is added, so the preview runs while the picker is
            // open.
            previewViewModel.play()
        }

        is EditorAction.UpdateCurrent -> {
            binding.layoutTransitionDuration.visibility = View.GONE
            binding.playImageView.visibility = View.GONE
            previewViewModel.pause()
        }

        is EditorAction.TogglePreview -> {
            // When hideDuration is true, the controls and play button are hidden and playback
            // pauses; when false, play only resumes and nothing is shown again.
            if (action.hideDuration) {
                binding.layoutTransitionDuration.visibility = View.GONE
                binding.playImageView.visibility = View.GONE
                previewViewModel.pause()
            } else {
                previewViewModel.play()
            }
        }
    }
}
