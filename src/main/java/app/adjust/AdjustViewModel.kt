/*
 * Keeps one normalized 0..1 setting per AdjustType, publishes the list through state and maps each
 * setting onto an adjust filter of the component at the playhead. A user change goes through
 * onAdjustChanged, which sets the filter and then records an old/new pair with HistoryManager.
 * adjustMap holds the last recorded model per type, so the next change knows its old value.
 * adjustListener, handed to each history action, repeats the filter mapping, syncs the list and
 * adjustMap, and emits the model on events.
 */
package app.adjust

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.editor.EditorViewModel
import app.editor.convert.normalizedDefault
import app.editor.convert.toMediaAdjustType
import com.fenvaro.editor.simple.data.AdjustModel
import com.fenvaro.editor.simple.data.AdjustType
import com.fenvaro.media.matrix.editor_v2.component.VideoBaseComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import x5.HistoryManager
import y5.MusicChangeListener
import z5.MusicHistoryAction

class AdjustViewModel(application: Application) : EditorViewModel(application) {
    var selectedIndex = 0

    /**
     * Filled once by loadAdjustTypes and then changed in place by adjustListener. The same list
     * instance is passed into state.
     */
    private val _models = mutableListOf<AdjustModel>()
    private val _eventFlow = MutableSharedFlow<AdjustModel>()
    val events: SharedFlow<AdjustModel> = _eventFlow
    private val _state = MutableStateFlow(MusicPickerFragment(listOf()))
    val state: StateFlow<MusicPickerFragment> = _state
    /**
     * Has no entry for a type until its first change. After that it holds the last model passed to
     * updateModel or adjustListener.
     */
    private val adjustMap = mutableMapOf<AdjustType, AdjustModel>()

    init {
        loadAdjustTypes()
    }

    fun updateModel(adjustModel: AdjustModel) {
        // On the first change to a type, the old value is taken as its normalized default,
        // enabled, and stored here.
        val oldModel = adjustMap[adjustModel.adjustType] ?: AdjustModel(
            adjustModel.adjustType,
            adjustModel.normalizedDefault(),
            isEnable = true
        ).also {
            adjustMap[adjustModel.adjustType] = it
        }
        val newModel = AdjustModel(
            adjustModel.adjustType,
            adjustModel.progress,
            adjustModel.isEnable
        )
        HistoryManager.addAction(
            action = MusicHistoryAction(
                oldModel,
                newModel,
                context.getString(adjustModel.adjustType.titleRes),
                adjustListener
            ),
            executeNow = false
        )
        // Stored after the action is built, so the next change uses this value as its old one.
        adjustMap[adjustModel.adjustType] = AdjustModel(
            adjustModel.adjustType,
            adjustModel.progress,
            adjustModel.isEnable
        )
    }

    fun loadAdjustTypes() {
        viewModelScope.launch(Dispatchers.IO) {
            AdjustType.entries.toList().forEach {
                // Maps the type's default into 0..1. For example, min -100, max 100 and default 0
                // give 100 / 200 = 0.5.
                val adjustValue = (it.default - it.min).toFloat() / (it.max - it.min)
                _models.add(AdjustModel(it, adjustValue))
            }
            _state.emit(MusicPickerFragment(_models))
        }
    }

    fun applyFilter(adjustModel: AdjustModel) {
        componentAtPlayhead?.let { com ->
            if (com !is VideoBaseComponent) return@let
            val type = adjustModel.adjustType.toMediaAdjustType()
            if (adjustModel.isEnable) {
                // Reverses the normalization on the media type's range. For example, progress 0.5
                // on -1..1 gives -1 + 0.5 * 2 = 0. A disabled model resets the filter to the media
                // default instead.
                val adjustValue = type.min + adjustModel.progress * (type.max - type.min)
                com.getAdjustFilter(type).setValue(adjustValue)
            } else {
                com.getAdjustFilter(type).setValue(type.default)
            }
        }
    }

    fun onAdjustChanged(adjustModel: AdjustModel) {
        // The filter is set here directly, and updateModel only records the change.
        applyFilter(adjustModel)
        updateModel(adjustModel)
    }

    private val adjustListener = object : MusicChangeListener<AdjustModel> {
        override fun onChanged(data: AdjustModel) {
            val type = data.adjustType.toMediaAdjustType()

            componentAtPlayhead?.let { com ->
                if (com !is VideoBaseComponent) return@let

                if (data.isEnable) {
                    val adjustValue = type.min + data.progress * (type.max - type.min)
                    com.getAdjustFilter(type).setValue(adjustValue)
                } else {
                    com.getAdjustFilter(type).setValue(type.default)
                }
            }

            // Changed in place, so the list already held by state shows the new values without a
            // new state emission.
            _models.firstOrNull { it.adjustType == data.adjustType }?.apply {
                progress = data.progress
                isEnable = data.isEnable
            }

            adjustMap[data.adjustType] = AdjustModel(
                data.adjustType,
                data.progress,
                data.isEnable
            )

            // emit suspends, so it runs in a coroutine and onChanged returns without waiting for
            // collectors.
            viewModelScope.launch {
                _eventFlow.emit(data)
            }
        }
    }
}
