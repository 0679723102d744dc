package com.fenvaro.slideshow.editor.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenvaro.media.matrix.editor_v2.callback.ComponentCallback
import com.fenvaro.media.matrix.editor_v2.component.AVImage
import com.fenvaro.media.matrix.editor_v2.component.AVTransition
import com.fenvaro.media.matrix.editor_v2.component.VideoBaseComponent
import com.fenvaro.slideshow.editor.data.SimpleMedia
import com.fenvaro.slideshow.editor.data.Transitions
import download.DownloadCallback
import resource.DrawableLoader
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditorViewModel : ViewModel() {

    private suspend fun selectMusic() {
        val music = resourceHelper.pickMusic()
        if (music != null) {
            if (resourceHelper.isDownloaded(music)) {
                viewModelScope.launch { _event_MusicSelected.emit(MusicEvent.MusicSelected(music)) }
            } else {
                // These callbacks are not suspending, so each emit is launched in viewModelScope.
                resourceHelper.download(music, object : DownloadCallback {
                    override fun onDownloadSuccess(savePath: String) {
                        viewModelScope.launch { _event_MusicSelected.emit(MusicEvent.MusicSelected(music)) }
                    }

                    override fun onDownloadFailed(errorCode: Int, msg: String) {
                        viewModelScope.launch { _event_MusicSelected.emit(MusicEvent.MusicSelected(music)) }
                    }

                    override fun onDownloadProgress(progress: Int) {
                        viewModelScope.launch { _event_MusicSelected.emit(MusicEvent.DownloadProgress(progress)) }
                    }
                })
            }
        } else {
            // A null pick still emits, so collectors always get an answer.
            viewModelScope.launch { _event_MusicSelected.emit(MusicEvent.MusicSelected(null)) }
        }
    }

    private suspend fun applyTransitionIcon(
        transName: String,
        clips: List<SimpleMedia>,
        listener: () -> Unit
    ) {
        val resId = Transitions.TRANSITION_MAP[transName]
        val drawable = resId?.let { DrawableLoader.getDrawable(context, it) }
        if (null != drawable) {
            clips.forEach {
                it.icon = drawable
            }
        }
        // The listener runs on Main even when the name is unmapped or no drawable loads. The icons
        // then stay unchanged.
        viewModelScope.launch(Dispatchers.Main) {
            listener()
        }
    }

    private suspend fun emitReset() {
        _event_MusicSelected.emit(MusicEvent.Reset)
    }

    private suspend fun emitLoadState1() {
        _event_EditStateFlow.emit(LoadEvent.LoadState)
    }

    private inner class MediaAddCallback(
        private val clip: SimpleMedia,
        private val video: VideoBaseComponent,
        private val isVideo: Boolean,
        private val listener: () -> Unit
    ) : ComponentCallback {
        override fun onAddFailed() {
        }

        override fun onAddSuccess() {
            clip.originWidth = video.width()
            clip.originHeight = video.height()
            val sourceDuration = video.sourceDuration
            // 视频最长截取 5 秒，图片固定 5 秒
            val finalDuration = if (isVideo) {
                // A video is capped at 5,000,000 and an image always gets 5,000,000. For example,
                // a 12,000,000 source gives clipEnd 5,000,000 and a 3,000,000 source keeps
                // 3,000,000.
                min(sourceDuration, 5_000_000L)
            } else {
                5_000_000L
            }
            // totalDuration keeps the full source length for a video, so it can exceed clipEnd.
            val clipDuration = if (!isVideo) {
                5_000_000L
            } else {
                sourceDuration
            }
            clip.totalDuration = clipDuration
            clip.engineStartTime = video.engineStartTime
            clip.clipStart = 0
            clip.clipEnd = finalDuration
            // The engine end is derived from the start plus the capped length, so the timeline
            // span matches clipEnd.
            video.engineEndTime = video.engineStartTime + finalDuration
            video.clipStartTime = 0
            video.clipEndTime = finalDuration
            // Read back only after clipStartTime and clipEndTime are set, so it reflects the new
            // window.
            clip.duration = video.clipDuration
            if (!isVideo) {
                // Only reached when isVideo is false, which the cast below relies on to mean an
                // AVImage.
                val mode = getDefaultEffects().random()
                (video as AVImage).effect = mode
            }
            viewModelScope.launch {
                listener()
            }
        }
    }

    private inner class TransitionAddCallback(
        private val avTransition: AVTransition
    ) : ComponentCallback {
        override fun onAddFailed() {

        }

        override fun onAddSuccess() {
            avTransition.transitionDuration = 1_000_000L
            viewModelScope.launch {
                _event_TransitionAdded.emit(TransitionEvent.TransitionAdded)
            }
        }
    }
}
