/*
 * Holds the trim state of the selected video component and sends trims through the undo history.
 * setTrimRange turns fractional slider positions into times and records a MusicHistoryAction that
 * carries the old and new Clip along with clipListener. When clipListener runs, it writes the clip
 * onto the component, recalculates the engine end time and publishes a ClipData to state.
 * saveComponent publishes the component's current values without changing them.
 */
package clip.state

import android.app.Application
import androidx.lifecycle.viewModelScope
import editor.EditorViewModel
import app.resources6.StringIds
import com.fenvaro.editor.simple.history.action.Clip
import com.fenvaro.media.matrix.editor_v2.component.AVVideo
import com.fenvaro.media.matrix.editor_v2.component.VideoBaseComponent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import history.HistoryManager
import listener.MusicChangeListener
import action.MusicHistoryAction
import clip.state.ClipState.ClipData
import clip.state.ClipState.ClipLoading

/**
 * A ViewModel for loading and trimming a single clip.
 */
class TrimViewModel(application: Application) : EditorViewModel(application) {
    /**
     * Starts as ClipLoading, and every later value is a ClipData built from the selected
     * component.
     */
    private val mutableState = MutableStateFlow<ClipState>(ClipLoading)
    val state: StateFlow<ClipState> = mutableState

    private val clipListener = object : MusicChangeListener {

        // data is cast straight to Clip, so any other type throws ClassCastException. With no
        // selected component the method returns and changes nothing.
        override fun onChanged(data: Any) {
            val clip = data as Clip
            val component = (selectedComponent() ?: return) as VideoBaseComponent
            component.clipStartTime = clip.startTime
            component.clipEndTime = clip.endTime
            // engineEndTime is clipDuration divided by speed, so a clip duration of 6000 at speed
            // 2 gives 3000. Components that are not AVVideo use speed 1.
            val speed = if (component is AVVideo) component.speedAvgAllRange else 1f
            component.engineEndTime = (component.clipDuration / speed).toLong()
            // Runs only after the clip bounds and engineEndTime are all assigned.
            editorEngine().finishEditing()
            viewModelScope.launch {
                mutableState.emit(
                    ClipData(
                        component.path,
                        component.getSourceDuration(),
                        component.clipStartTime,
                        component.clipEndTime,
                        speed,
                    )
                )
            }
        }
    }

    /**
     * Records a trim of the selected component in the history.
     * @param startTime The new start position as a fraction of the source duration.
     * @param endTime The new end position as a fraction of the source duration.
     */
    fun setTrimRange(startTime: Float, endTime: Float) {
        // With no selected component nothing is recorded.
        val component = selectedComponent() ?: return
        // AVVideo scales by its source duration and other components by their clip duration. For
        // example, fractions 0.25 and 0.75 of 8000 give 2000 and 6000.
        val sourceDuration =
            if (component is AVVideo) component.getSourceDuration().toFloat() else component.clipDuration.toFloat()
        val start = (startTime * sourceDuration).toLong()
        val end = (endTime * sourceDuration).toLong()
        // Captures the range before the change so the history action holds both states.
        val oldClip = Clip(component.clipStartTime, component.clipEndTime)
        val newClip = Clip(start, end)
        HistoryManager.record(
            MusicHistoryAction(oldClip, newClip, appContext().getString(StringIds.trimHistoryLabel), clipListener)
        )
    }

    fun saveComponent() {
        val component = (selectedComponent() ?: return) as VideoBaseComponent
        viewModelScope.launch {
            // Uses speed here, where onChanged uses speedAvgAllRange.
            val speed = if (component is AVVideo) component.speed else 1f
            mutableState.emit(
                ClipData(
                    component.path,
                    component.getSourceDuration(),
                    component.clipStartTime,
                    component.clipEndTime,
                    speed,
                )
            )
        }
    }
}
