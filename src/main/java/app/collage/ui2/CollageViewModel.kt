/*
 * Holds the collage editor's shared state as Kotlin flows. Each setter launches a coroutine in
 * viewModelScope that wraps its argument, often in an EditEvent, LayoutEvent or ItemEvent, and
 * emits it, so UI callers never suspend. The SharedFlow outputs carry one-off events that reach
 * only collectors active at emission. The StateFlow outputs keep the latest value for any later
 * collector. Separately, loadLayouts feeds layoutState, save reports its progress through
 * saveStateFlow, and Factory builds the model for a ViewModelProvider.
 */
package app.collage.ui2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.camera.ratio.AspectRatio
import app.collage.render.loadCollageLayouts
import app.collage.render.saveCollageJpeg
import app.layer.LayerView
import collage.CollageState
import com.fenvaro.photo.simple.collage.model.BlurParams
import com.fenvaro.photo.simple.collage.model.LayoutEntity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CollageViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * These event streams have no replay or buffer. Emit suspends until every current collector
     * takes the value, and a value emitted with no collector is lost.
     */
    private val enabledFlow = MutableSharedFlow<Boolean>()
    val enabled: SharedFlow<Boolean> = enabledFlow
    private val itemLayoutFlow = MutableSharedFlow<Any>()
    val itemLayout: SharedFlow<Any> = itemLayoutFlow
    private val layoutFlow = MutableSharedFlow<Any>()
    val layout: SharedFlow<Any> = layoutFlow
    private val maskFlow = MutableSharedFlow<Any?>()
    val mask: SharedFlow<Any?> = maskFlow
    private val scaleFlow = MutableSharedFlow<Any?>()
    val scale: SharedFlow<Any?> = scaleFlow
    private val alphaFlow = MutableSharedFlow<Any?>()
    val alpha: SharedFlow<Any?> = alphaFlow
    private val angleFlow = MutableSharedFlow<Any?>()
    val angle: SharedFlow<Any?> = angleFlow
    private val ratioFlow = MutableSharedFlow<Any?>()
    val ratio: SharedFlow<Any?> = ratioFlow
    /**
     * The state flows below skip a new value equal to the current one. The array-valued ones
     * compare by reference, so each fresh array from setCorners or setAspectRatio is always
     * delivered.
     */
    private val cropFlow = MutableStateFlow<Any?>(null)
    val crop: StateFlow<Any?> = cropFlow
    private val blurParamsFlow = MutableStateFlow<BlurParams?>(null)
    val blurParams: StateFlow<BlurParams?> = blurParamsFlow
    /**
     * Starts at -1 until setRotation is called.
     */
    private val rotationFlow = MutableStateFlow(-1)
    val rotation: StateFlow<Int> = rotationFlow
    private val flipFlow = MutableStateFlow(false)
    val flip: StateFlow<Boolean> = flipFlow
    /**
     * Empty until setCorners stores the array [x, y, size].
     */
    private val cornersFlow = MutableStateFlow(floatArrayOf())
    val corners: StateFlow<FloatArray> = cornersFlow
    /**
     * Starts as [1, 1]. setAspectRatio replaces it with [width, height], for example [4, 3] for a
     * 4:3 ratio.
     */
    private val aspectSizeFlow = MutableStateFlow(intArrayOf(1, 1))
    val aspectSize: StateFlow<IntArray> = aspectSizeFlow

    /**
     * The angle travels wrapped in EditEvent.CornerEvent, so collectors of angle must unwrap that
     * type rather than read a bare Float.
     */
    fun setAngle(angle: Float) {
        viewModelScope.launch {
            angleFlow.emit(
                EditEvent.CornerEvent(angle)
            )
        }
    }

    fun setScale(scale: Float) {
        viewModelScope.launch {
            scaleFlow.emit(
                EditEvent.MarginEvent(scale)
            )
        }
    }

    fun setAlpha(alpha: Float) {
        viewModelScope.launch {
            alphaFlow.emit(
                EditEvent.PaddingEvent(alpha)
            )
        }
    }

    fun setRatio(ratio: AspectRatio) {
        viewModelScope.launch {
            ratioFlow.emit(
                EditEvent.RatioEvent(ratio)
            )
        }
    }

    /**
     * The defaults -1 and Int.MIN_VALUE pass through unchanged inside the BackgroundEvent whenever
     * the caller omits them.
     */
    fun setMask(
        toBlurParams: BlurParams? = null,
        colorAndTomeRes: Int = -1,
        toColor: Int = Int.MIN_VALUE
    ) {
        viewModelScope.launch {
            maskFlow.emit(
                EditEvent.BackgroundEvent(toBlurParams, colorAndTomeRes, toColor)
            )
        }
    }

    fun setBlurParams(toParams: BlurParams?) {
        viewModelScope.launch {
            blurParamsFlow.emit(toParams)
        }
    }

    /**
     * setLayout, setLayoutOverride, setLayoutFit and setLayoutFill all emit on layoutFlow. The
     * LayoutEvent subtype tells collectors which action was asked for.
     */
    fun setLayout(layout: LayoutEntity) {
        viewModelScope.launch {
            layoutFlow.emit(LayoutEvent.Layout(layout))
        }
    }

    fun setEnabled(enabled: Boolean) {
        viewModelScope.launch {
            enabledFlow.emit(enabled)
        }
    }

    fun setLayoutOverride(layout: LayoutEntity) {
        viewModelScope.launch {
            layoutFlow.emit(LayoutEvent.Override(layout))
        }
    }

    fun setRotation(rotation: Int) {
        viewModelScope.launch {
            rotationFlow.emit(rotation)
        }
    }

    fun setLayoutFit(layout: LayoutEntity) {
        viewModelScope.launch {
            layoutFlow.emit(LayoutEvent.Fit(layout))
        }
    }

    fun setLayoutFill(layout: LayoutEntity) {
        viewModelScope.launch {
            layoutFlow.emit(LayoutEvent.Fill(layout))
        }
    }

    /**
     * The four item setters share itemLayoutFlow in the same way, told apart only by their
     * ItemEvent subtype.
     */
    fun setItemLayout(layout: LayoutEntity) {
        viewModelScope.launch {
            itemLayoutFlow.emit(ItemEvent.ItemLayout(layout))
        }
    }

    fun setItemPreview(layout: LayoutEntity) {
        viewModelScope.launch {
            itemLayoutFlow.emit(ItemEvent.ItemPreview(layout))
        }
    }

    fun setItemFit(layout: LayoutEntity) {
        viewModelScope.launch {
            itemLayoutFlow.emit(ItemEvent.ItemFit(layout))
        }
    }

    fun setItemFill(layout: LayoutEntity) {
        viewModelScope.launch {
            itemLayoutFlow.emit(ItemEvent.ItemFill(layout))
        }
    }

    fun setCorners(x: Float, y: Float, size: Float) {
        viewModelScope.launch {
            cornersFlow.emit(
                floatArrayOf(x, y, size)
            )
        }
    }

    fun setAspectRatio(aspectRatio: AspectRatio) {
        viewModelScope.launch {
            aspectSizeFlow.emit(
                intArrayOf(aspectRatio.width, aspectRatio.height)
            )
        }
    }

    fun setFlip(enabled: Boolean) {
        viewModelScope.launch {
            flipFlow.emit(enabled)
        }
    }

    /**
     * Builds the same BackgroundEvent as setMask, but stores it in the crop StateFlow. The last
     * one is therefore kept for later collectors instead of being dropped.
     */
    fun setCrop(
        toBlurParams: BlurParams? = null,
        colorAndTomeRes: Int = -1,
        toColor: Int = Int.MIN_VALUE
    ) {
        viewModelScope.launch {
            cropFlow.emit(
                EditEvent.BackgroundEvent(toBlurParams, colorAndTomeRes, toColor)
            )
        }
    }

    private val layoutStateFlow = MutableStateFlow<CollageState>(CollageState.Loading)

    /** The layout catalogue load: Loading until loadLayouts ends, then Success or Error. */
    fun layoutState(): StateFlow<CollageState> = layoutStateFlow

    /** Loads the catalogue and keeps its first [count] layouts. */
    fun loadLayouts(count: Int) {
        // Any exception from loading, or from take when count is negative, becomes Error with its
        // message. A count of 0 gives Success with an empty list, and a count above the catalogue
        // size keeps every layout.
        viewModelScope.launch {
            layoutStateFlow.value = runCatching { getApplication<Application>().loadCollageLayouts().take(count) }
                .fold({ CollageState.Success(it) }, { CollageState.Error(it.message) })
        }
    }

    private val saveStateMutable = MutableSharedFlow<ExportResult>(replay = 1)

    /** The latest save's progress and outcome; a new collector gets the last one. */
    val saveStateFlow: SharedFlow<ExportResult> = saveStateMutable

    /** Draws the collage at [size] px and saves it as a JPEG under Pictures/[folderName]. */
    fun save(layout: LayerView, size: Int, folderName: String) {
        viewModelScope.launch {
            // Progress starts at 0 and moves to 0.5 once the bitmap is drawn.
            saveStateMutable.emit(ExportResult.Processing(0f))
            // A throw from drawing or writing is caught here and turned into null, which is then
            // emitted as Failure.INSTANCE. On success, the result of saveCollageJpeg is the final
            // emitted state.
            val result = runCatching {
                val bitmap = layout.toBitmap(size)
                saveStateMutable.emit(ExportResult.Processing(0.5f))
                // Only the file write moves to the IO dispatcher. Drawing the view into a bitmap
                // stays on viewModelScope's main dispatcher.
                withContext(Dispatchers.IO) { saveCollageJpeg(getApplication<Application>(), bitmap, folderName) }
            }.getOrNull()
            saveStateMutable.emit(result ?: ExportResult.Failure.INSTANCE)
        }
    }

    /**
     * Ignores modelClass and always returns a CollageViewModel, so the unchecked cast holds only
     * when that class is the one requested.
     */
    class Factory(private val application: Application) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = CollageViewModel(application) as T
    }
}
