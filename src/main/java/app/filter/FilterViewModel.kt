/*
 * Backs a filter picker for the video held by EditorEngineHolder. On creation it decodes the LUT
 * assets into thumbnailBitmaps on the IO dispatcher. generateThumbnail renders one frame through
 * each LUT and publishes the list through state, with the plain frame first. Selecting an index
 * applies that LUT to every video component, and intensities are remembered per index in
 * intensityMap. Decoding and rendering both hold loadMutex, so the LUT list is never read while it
 * is being filled.
 */
package app.filter

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.editor3.EditorEngineHolder
import processor.FilterProcessor
import com.fenvaro.media.matrix.editor_v2.callback.ThumbnailBitmapCallback
import com.fenvaro.media.matrix.editor_v2.component.VideoBaseComponent
import imagefilter.ImageFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import media.util.LutAssets

class FilterViewModel(app: Application) : AndroidViewModel(app) {
    private val _state = MutableStateFlow(FilterUiState.ThumbnailState(emptyList()))

    private val editor = EditorEngineHolder

    val state: StateFlow<FilterUiState.ThumbnailState> = _state

    private val _events = MutableSharedFlow<FilterUiEvent>()
    val events: SharedFlow<FilterUiEvent> = _events

    private val thumbnailBitmaps = ArrayList<Bitmap>()

    var currentIndex = 0
        private set

    var currentIntensity = 1f
        private set

    private var committedIntensity = 1f

    private val loadMutex = Mutex()

    private val intensityMap = LinkedHashMap<Int, Float>()

    init {
        loadAssetFilters()
    }

    /**
     * Index 0 removes the filter, and index n uses thumbnailBitmaps[n - 1], which matches the
     * rendered list where slot 0 is the unfiltered frame. For example, index 3 applies the third
     * decoded LUT. The intensity becomes both current and committed.
     */
    private fun applyFilter(index: Int, intensity: Float) {
        editor.getVideoState().getComponents().forEach { component ->
            val videoComponent = component as VideoBaseComponent
            // 0 表示无滤镜
            if (index == 0) {
                videoComponent.removeFilter()
            } else {
                videoComponent.setFilter(thumbnailBitmaps[index - 1], intensity)
            }
        }
        intensityMap[index] = intensity
        currentIndex = index
        currentIntensity = intensity
        committedIntensity = intensity
    }

    private fun loadAssetFilters() {
        viewModelScope.launch(Dispatchers.IO) {
            loadMutex.withLock {
                val context = getApplication<Application>().applicationContext
                LutAssets.getLutPaths().forEach { lutPath ->
                    context.assets.open(lutPath).use { inStream ->
                        try {
                            // When decoding throws, the exception is printed and that asset is
                            // skipped, so every later LUT moves down one index.
                            thumbnailBitmaps.add(BitmapFactory.decodeStream(inStream))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            inStream.close()
                        }
                    }
                }
            }
        }
    }

    /**
     * Passing index as both ends of the range requests a single frame. A null bitmap from the
     * callback produces no state update.
     */
    fun generateThumbnail(index: Int) {
        // 先获取缩略图
        editor.requestThumbnail(index, index, object : ThumbnailBitmapCallback {
            override fun onGetThumbnail(bitmap: Bitmap?) {
                bitmap?.let { bmp ->
                    // 再生成一套带滤镜的缩略图
                    viewModelScope.launch(Dispatchers.IO) {
                        loadMutex.withLock {
                            val context = getApplication<Application>().applicationContext
                            val resBitmaps: MutableList<Bitmap> = ArrayList()
                            resBitmaps.add(bmp)
                            // Each LUT gets its own FilterProcessor with one ImageFilter. The
                            // result therefore has thumbnailBitmaps.size + 1 entries, in the order
                            // applyFilter expects.
                            thumbnailBitmaps.forEach { lutBitmap ->
                                val fp = FilterProcessor(context)
                                fp.bitmap = bmp
                                val filter = ImageFilter()
                                filter.lutBitmap = lutBitmap
                                fp.addFilter(filter)
                                resBitmaps.add(fp.render(bmp)!!)
                            }

                            // The list is emitted from a new coroutine on viewModelScope's default
                            // dispatcher rather than from the IO worker.
                            viewModelScope.launch {
                                _state.emit(FilterUiState.ThumbnailState(resBitmaps))
                            }
                        }
                    }
                }
            }
        })
    }

    fun getFilterIntensity(index: Int): Float {
        // An index that has never been adjusted reports full intensity, 1.
        return intensityMap[index] ?: 1f
    }

    fun commit() {
        // committedIntensity is written only here and in applyFilter, so intensity changes stay
        // uncommitted until this call.
        committedIntensity = currentIntensity
    }

    fun selectFilter(index: Int) {
        // Reselecting a filter restores the intensity last used for that index.
        applyFilter(index, intensityMap[index] ?: 1f)
    }

    fun applyIntensity(intensity: Float) {
        // Stored under currentIndex so the value survives switching filters. committedIntensity is
        // left unchanged.
        intensityMap[currentIndex] = intensity
        currentIntensity = intensity
        editor.getVideoState().getComponents().forEach { component ->
            val videoComponent = component as VideoBaseComponent
            videoComponent.setFilterIntensity(intensity)
        }
    }
}
