package com.fenvaro.slideshow.editor.ui

import androidx.lifecycle.viewModelScope
import com.fenvaro.media.matrix.editor_v2.callback.ComponentCallback
import com.fenvaro.media.matrix.editor_v2.component.AVTransition
import com.fenvaro.slideshow.editor.data.SimpleMedia
import kotlinx.coroutines.launch

/**
 * A [ComponentCallback] for an added transition.
 * It copies the transition duration from the [SimpleMedia] model onto the transition.
 */
class TransitionAddCallback(
    private val transition: AVTransition,
    private val media: SimpleMedia,
    private val viewModel: EditorViewModel,
    private val index: Int
) : ComponentCallback {
    override fun onAddFailed() {
        // emit suspends and this callback does not, so the failure signal is launched in the view
        // model scope.
        viewModel.viewModelScope.launch { emitLoadStateCoroutine(viewModel) }
    }

    override fun onAddSuccess() {
        // Apply the specific transition duration stored in the media object
        transition.transitionDuration = media.transitionDuration
        // The duration is set before this launch, so listeners of TransitionUpdated see the new
        // value.
        viewModel.viewModelScope.launch {
            // Send transition update signal
            viewModel.effectChannel.emit(EffectEvent.TransitionUpdated(media, index))
        }
    }
}
