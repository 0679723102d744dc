package app.slideshow.preview

import androidx.lifecycle.ViewModel
import app.editor3.EditorEngineHolder
import com.fenvaro.media.matrix.editor_v2.callback.FrameUpdateCallback
import com.fenvaro.media.matrix.editor_v2.callback.PlayingCallback
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import playback.PlaybackProgress
import playback.PlaybackState

/**
 * The slideshow editor's preview, shared by the editor's fragments: play, pause and seek on the
 * editing engine, an optional play range (a transition or one media), and the playback state and
 * progress for the controls. Engine times are in microseconds.
 */
class PreviewViewModel : ViewModel(), PlayingCallback, FrameUpdateCallback {

    private val _playbackState = MutableStateFlow<PlaybackState>(PlaybackState.Paused)
    val playbackState: StateFlow<PlaybackState> = _playbackState

    private val _progress = MutableSharedFlow<PlaybackProgress>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val progress: SharedFlow<PlaybackProgress> = _progress

    private val _cropChanged = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /** A crop ratio was picked in the crop panel; the preview's crop frame must follow. */
    val cropChanged: SharedFlow<Unit> = _cropChanged

    private var rangeStart = -1L
    private var rangeEnd = -1L
    private var loopRange = false

    init {
        EditorEngineHolder.setPlayingCallback(this)
        EditorEngineHolder.setFrameUpdateCallback(this)
    }

    /** The engine's position in microseconds. */
    val currentPosition: Long
        get() = EditorEngineHolder.getVideoState().currentTime

    fun play() = EditorEngineHolder.play()

    fun pause() = EditorEngineHolder.pause()

    fun seekTo(position: Long) = EditorEngineHolder.seekTo(position)

    /**
     * Limits playback to [start]..[end]: at [end] it pauses, or starts again at [start] when
     * [loop] is true. Callers seek and play themselves.
     */
    fun playRange(start: Long, end: Long, loop: Boolean = false) {
        rangeStart = start
        rangeEnd = end
        loopRange = loop
    }

    /** Pauses and drops the play range. */
    fun stopPlayback() {
        rangeStart = -1L
        rangeEnd = -1L
        loopRange = false
        pause()
    }

    fun notifyCropChanged() {
        _cropChanged.tryEmit(Unit)
    }

    override fun onFrameUpdate() {
        val position = currentPosition
        val duration = EditorEngineHolder.getVideoState().duration
        val fraction = if (duration > 0) (position.toFloat() / duration).coerceIn(0f, 1f) else 0f
        _progress.tryEmit(PlaybackProgress(fraction, position / 1000))
        if (rangeEnd >= 0 && position >= rangeEnd) {
            if (loopRange) {
                seekTo(rangeStart)
            } else {
                rangeEnd = -1L
                pause()
            }
        }
    }

    override fun onPlayStart() {
        _playbackState.value = PlaybackState.Playing
    }

    override fun onPlayPaused() {
        _playbackState.value = PlaybackState.Paused
    }

    override fun onPlayCompleted() {
        _playbackState.value = PlaybackState.Ended
    }

    override fun onCleared() {
        EditorEngineHolder.setPlayingCallback(null)
        super.onCleared()
    }
}
