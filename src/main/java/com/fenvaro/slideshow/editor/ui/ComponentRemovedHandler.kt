package com.fenvaro.slideshow.editor.ui

import androidx.lifecycle.viewModelScope
import com.fenvaro.media.matrix.editor_v2.callback.ComponentCallback
import com.fenvaro.media.matrix.editor_v2.callback.ComponentRemovedCallback
import com.fenvaro.media.matrix.editor_v2.component.AVImage
import com.fenvaro.media.matrix.editor_v2.component.AVTransition
import com.fenvaro.media.matrix.editor_v2.component.VideoBaseComponent
import com.fenvaro.slideshow.editor.data.SimpleMedia
import app.editor3.EditorEngineHolder
import kotlinx.coroutines.launch

/**
 * Re-adds a component at the given index after it has been removed
 * and syncs the media model with it.
 */
class ComponentRemovedHandler(
    private val component: VideoBaseComponent,
    private val index: Int,
    private val media: SimpleMedia,
    private val isVideo: Boolean,
    private val previousTransition: AVTransition?,
    private val nextTransition: AVTransition?,
    private val viewModel: EditorViewModel
) : ComponentRemovedCallback {

    override fun onRemoved() {
        // The component is re-added at the index it had, and the result arrives through the
        // callback below.
        EditorEngineHolder.addComponent(component, object : ComponentCallback {
            override fun onAddFailed() {
                // Notify the failure via crop channel
                viewModel.viewModelScope.launch {
                    // emit suspends and this callback does not, so it is launched in the view
                    // model scope.
                    viewModel.replaceChannel.emit(ReplaceEvent.Failed)
                }
            }

            override fun onAddSuccess() {
                // Sync dimensions back to model
                media.originWidth = component.width()
                media.originHeight = component.height()

                // When isVideo is false, the component is later cast to AVImage and given a random
                // default effect; a non-image component or an empty defaultEffects list throws
                // there.
                if (isVideo) {
                    // A video keeps its trimmed duration unless the source is shorter.
                    val totalDuration = component.getSourceDuration()
                    media.totalDuration = totalDuration
                    // Clamp the clip to the source duration
                    if (totalDuration < media.duration) {
                        // Example: source 3000, media duration 5000 gives clip end 3000, engine
                        // end of start plus 3000, and duration 3000.
                        component.clipEndTime = totalDuration
                        component.engineEndTime = component.engineStartTime + totalDuration
                        media.duration = totalDuration
                    }
                } else {
                    // An image takes both durations from the component's clip duration.
                    media.totalDuration = component.clipDuration
                    media.duration = component.clipDuration
                }

                // Ensure transitions are correctly re-linked to the restored component
                previousTransition?.updateVideo(component, previousTransition.video2)
                // The previous transition keeps its second video and gets this component as first;
                // the next one keeps its first and gets it as second.
                nextTransition?.updateVideo(nextTransition.video1, component)

                // Apply a random default effect if it's an image
                if (!isVideo) {
                    (component as AVImage).setEffect(
                        EditorViewModel.defaultEffects.random()
                    )
                }

                // Notify that the component was restored
                viewModel.viewModelScope.launch {
                    viewModel.replaceChannel.emit(ReplaceEvent.Finished)
                }
            }
        }, index)
    }
}
