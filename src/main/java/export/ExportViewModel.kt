package export

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.collage.ui2.ExportResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Where the current export stands, for the export dialog: nothing yet, in progress, saved, or
 * failed. The screen that runs the export feeds it.
 */
class ExportViewModel : ViewModel() {
    sealed class State {
        object Idle : State()
        class Progress(val progress: Float) : State()
        class Saved(val path: String, val uri: Uri, val mimeType: String) : State()
        object Failed : State()
    }

    private val stateFlow = MutableStateFlow<State>(State.Idle)
    val state: StateFlow<State> = stateFlow

    /** Takes a result of the collage export: progress, the saved JPEG, or a failure. */
    fun updateSaveState(result: ExportResult) {
        when (result) {
            is ExportResult.Processing -> setProgress(result.progress)
            is ExportResult.Success -> saveImage(result.path, result.uri, "image/jpeg")
            else -> stateFlow.value = State.Failed
        }
    }

    /** The export wrote the file at path, reachable through uri. */
    fun saveImage(path: String, uri: Uri, mimeType: String) {
        stateFlow.value = State.Saved(path, uri, mimeType)
    }

    /** Progress from 0 to 1. */
    fun setProgress(progress: Float) {
        stateFlow.value = State.Progress(progress.coerceIn(0f, 1f))
    }

    fun reset() {
        stateFlow.value = State.Idle
    }
}
