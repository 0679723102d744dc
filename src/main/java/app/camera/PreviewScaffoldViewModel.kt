/*
 * Holds the current PreviewScaffold as a read-only StateFlow that stays null until
 * setPreviewScaffold is called.
 */
package app.camera

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.fenvaro.camera.makeup.cam.base.PreviewScaffold
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class PreviewScaffoldViewModel(application: Application) : AndroidViewModel(application) {

    private val _previewScaffold = MutableStateFlow<PreviewScaffold?>(null)
    val previewScaffold: StateFlow<PreviewScaffold?> = _previewScaffold.asStateFlow()

    fun setPreviewScaffold(scaffold: PreviewScaffold) {
        // Replaces the value outright; setting an equal scaffold again emits nothing, since
        // StateFlow drops equal values.
        _previewScaffold.update { scaffold }
    }
}
