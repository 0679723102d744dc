/*
 * Manages the video filter panel: it loads LUT bitmaps from assets, builds one preview thumbnail
 * per LUT, applies the chosen LUT and intensity to the component at the playhead, and records
 * changes in the editor history. loadLutAssets and requestThumbnail share one mutex, so lutBitmaps
 * is never filled and iterated at the same time. Index 0 means no filter, and index n uses
 * lutBitmaps[n - 1]. selectFilter records a switch of filter, while setIntensity followed by
 * commitFilterChange records a change of strength. Undo and redo come back through FilterCallback,
 * which reapplies the state and emits it on filterEvents.
 */
package app.filter2

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.viewModelScope
import app.editor.EditorViewModel
import app.editor2.LutAssets
import app.engine.generateThumbnail
import app.history.HistoryManager
import app.history.actions.MusicHistoryAction
import app.history.callback.MusicChangeListener
import app.imaging.BitmapFilterProcessor
import app.imaging.filters.BitmapInput
import app.resources6.StringIds
import com.fenvaro.editor.simple.history.action.Filter
import com.fenvaro.media.matrix.editor_v2.callback.ThumbnailBitmapCallback
import com.fenvaro.media.matrix.editor_v2.component.VideoBaseComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class FilterViewModel(application: Application) : EditorViewModel(application) {

    private var filterIndex = 0
    /**
     * The first entry is the unfiltered frame, followed by one filtered copy per LUT in lutBitmaps
     * order, so list positions match filterIndex.
     */
    private val _thumbnails = MutableStateFlow(FilterUiState.ThumbnailState(emptyList()))
    val thumbnails: StateFlow<FilterUiState.ThumbnailState> = _thumbnails

    private val _filterEvents = MutableSharedFlow<Filter>()
    val filterEvents: SharedFlow<Filter> = _filterEvents

    // Lưu tất cả bitmap LUT
    private val lutBitmaps = mutableListOf<Bitmap>()

    // Đang commit intensity đang ở giá trị nào -> dùng cho việc update lúc thay filter, commit
    private var pendingIntensity = 1f

    /**
     * This is the live slider value. It differs from pendingIntensity until commitFilterChange or
     * applyFilter brings them back together.
     */
    private var intensity = 1f
    fun getIntensity() = intensity

    fun getFilterIndex() = filterIndex

    /**
     * For example, index 3 sets lutBitmaps[2]. The fields are updated even when no component sits
     * at the playhead, and pendingIntensity is reset so the next commit starts from this value.
     */
    fun applyFilter(index: Int, intensity: Float) {
        getComponentAtPlayhead()?.let {
            val component = it as VideoBaseComponent
            if (index == 0) component.removeFilter()
            else component.setFilter(lutBitmaps[index - 1], intensity)
        }
        intensitiesMap[index] = intensity
        filterIndex = index
        this.intensity = intensity
        pendingIntensity = intensity
    }

    fun requestThumbnail(startTime: Int) {
        // Passing startTime as both bounds asks for a single frame.
        engine.generateThumbnail(startTime, startTime, object : ThumbnailBitmapCallback {
            override fun onGetThumbnail(bitmap: Bitmap?) {
                bitmap?.let { bitmap ->
                    viewModelScope.launch(Dispatchers.IO) {
                        mutex.withLock {
                            val context = getApplication<Application>().applicationContext
                            val applyFilterThumbnails = mutableListOf<Bitmap>().apply { add(bitmap) }
                            lutBitmaps.forEach {
                                val bitmapFilterProcessor = BitmapFilterProcessor(context)
                                bitmapFilterProcessor.setImage(bitmap)
                                val bitmapInput = BitmapInput()
                                bitmapInput.setBitmap(it)
                                bitmapFilterProcessor.setFilter(bitmapInput)
                                // Each LUT gets a fresh processor fed the same source frame.
                                val applyFilterBitmap = bitmapFilterProcessor.getFilteredBitmap(bitmap)!!
                                applyFilterThumbnails.add(applyFilterBitmap)
                            }
                            // The result is emitted from a separate main-dispatcher coroutine, so
                            // collectors are not updated from the IO thread.
                            viewModelScope.launch {
                                _thumbnails.emit(FilterUiState.ThumbnailState(applyFilterThumbnails))
                            }
                        }
                    }
                }
            }
        })
    }

    // Load all bitmap LUTs
    fun loadLutAssets() {
        viewModelScope.launch(Dispatchers.IO) {
            mutex.withLock {
                val context = getApplication<Application>().applicationContext
                // Bitmaps are added in LutAssets.luts order. An entry whose decoding throws is
                // left out, so every later LUT moves down one position.
                LutAssets.luts.forEach { lut ->
                    val inputStream = context.assets.open(lut)
                    inputStream.use { stream ->
                        try {
                            val originalBitmap = BitmapFactory.decodeStream(stream)
                            lutBitmaps.add(originalBitmap)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    // Map lưu riêng intensity cho từng index của lut trong cột bitmap
    private val intensitiesMap = mutableMapOf<Int, Float>()
    // Lấy giá trị intensity của một index trong cột bitmap
    fun getIntensityAt(index: Int): Float {
        // An index whose intensity was never set defaults to full strength.
        return intensitiesMap[index] ?: 1f
    }

    /**
     * Only the intensity changes here. If the slider moves from 1.0 to 0.4, this records Filter(i,
     * 1.0) to Filter(i, 0.4) and then sets pendingIntensity to 0.4.
     */
    fun commitFilterChange() {
        val lastState = Filter(filterIndex, pendingIntensity)
        val currentState = Filter(filterIndex, intensity)
        val name = getApplication<Application>().getString(StringIds.filterHistoryName)
        val action = MusicHistoryAction(lastState, currentState, name, filterCallback)
        HistoryManager.add(action, false)
        pendingIntensity = intensity
    }

    fun selectFilter(index: Int) {
        val newIntensity = intensitiesMap[index]
        // The history entry is built before applyFilter, because applyFilter overwrites the
        // filterIndex and intensity that form lastState.
        val lastState = Filter(filterIndex, intensity)
        val currentState = Filter(index, newIntensity ?: 1f)
        val name = getApplication<Application>().getString(StringIds.filterHistoryName)
        val action = MusicHistoryAction(lastState, currentState, name, filterCallback)
        HistoryManager.add(action, false)
        applyFilter(index, newIntensity ?: 1f)
    }

    /**
     * No history entry is created here. The value is remembered per filter, so reselecting this
     * filter later restores it.
     */
    fun setIntensity(value: Float) {
        intensitiesMap[filterIndex] = value
        intensity = value
        getComponentAtPlayhead()?.let { (it as VideoBaseComponent).setFilterIntensity(value) }
    }

    // Applies a filter state coming from the history and notifies observers
    private inner class FilterCallback : MusicChangeListener<Filter> {
        override fun onFilterSelected(data: Filter) {
            // The filter is applied before emitting, so observers that sync the selection and
            // slider read the updated fields.
            viewModelScope.launch {
                applyFilter(data.lutPosition, data.intensity)
                _filterEvents.emit(Filter(data.lutPosition, data.intensity))
            }
        }
    }

    private val filterCallback = FilterCallback()

    // Mutex dùng để đồng bộ giữa add, update thumbnail đồng thời chưa apply xong
    private val mutex = Mutex()

    init {
        // Loading starts as soon as the model is created.
        loadLutAssets()
    }
}
