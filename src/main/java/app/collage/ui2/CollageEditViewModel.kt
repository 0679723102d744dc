package app.collage.ui2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.collage.render.loadCollageLayouts
import com.fenvaro.photo.simple.collage.model.LayoutEntity
import com.fenvaro.photo.simple.collage.model.PlaceholderLayerEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Loads the layouts that fit the picked images from the layout catalogue; uiState holds null until
 * a load ends, then Success with the layouts or Error.
 */
class CollageEditViewModel(application: Application) : AndroidViewModel(application) {
    private val uiStateFlow = MutableStateFlow<LayoutState?>(null)
    val uiState: StateFlow<LayoutState?> = uiStateFlow

    /** Keeps the catalogue's layouts with one placeholder per image. */
    fun loadLayouts(imageCount: Int) {
        viewModelScope.launch {
            uiStateFlow.value = runCatching {
                getApplication<Application>().loadCollageLayouts().filter { placeholders(it) == imageCount }
            }.fold({ LayoutState.Success(it) }, { LayoutState.Error(it) })
        }
    }

    private fun placeholders(layout: LayoutEntity): Int = layout.layers.count { it is PlaceholderLayerEntity }

    class Factory(private val application: Application) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = CollageEditViewModel(application) as T
    }
}
