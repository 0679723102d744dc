/*
 * Keeps a music list and download events for an editor screen. On construction, items are loaded
 * from the downloader on the IO dispatcher under a mutex and emitted as state, and publishItems
 * emits that same list again. startDownload sends start and zero-progress events, cancels the
 * previous download job, and turns the downloader's listener callbacks into events while updating
 * the model's state and progress fields.
 */
package app.music.select

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import musiclibrary.MusicDownloader
import com.fenvaro.slideshow.editor.data.MusicModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import net.selleren.DownloadListener

class MusicEditorViewModel(app: Application) : AndroidViewModel(app) {

    private val downloader = MusicDownloader(app.applicationContext)

    private val _state = MutableStateFlow<EditorState>(EditorState.Idle)
    val state: StateFlow<EditorState> = _state

    private val _event = MutableSharedFlow<EditorEvent>()
    val eventFlow: SharedFlow<EditorEvent> = _event

    /**
     * Holds only the latest download, so each new startDownload replaces it.
     */
    private var downloadJob: Job? = null

    var displayMode = 2

    val scale = 1.0f

    var selectedName: String? = null

    fun clearProgress() {
        progressMap.clear()

    }

    /**
     * The mode defaults to whatever displayMode holds at the time of the call.
     */
    fun putProgress(mode: Int = displayMode, value: Long) {
        progressMap[mode] = value

    }


    fun startDownload(data: MusicModel) {
        viewModelScope.launch {
            // These events are sent from their own coroutine, so they are not cancelled by the
            // downloadJob cancel below.
            _event.emit(
                EditorEvent.DownloadStarted(data)
            )
            _event.emit(
                EditorEvent.DownloadProgress(data, 0)
            )

        }
        // The previous job is cancelled before the new one is stored, so only one launched
        // download is tracked at a time.
        downloadJob?.cancel()
        downloadJob = viewModelScope.launch(Dispatchers.IO) {
            downloader.download(data, object : DownloadListener {
                override fun onSuccess(savePath: String) {
                    // emit suspends and the callback does not, so each callback starts a coroutine
                    // to set the model fields and send the event.
                    viewModelScope.launch {
                        data.downloadState = 2
                        _event.emit(EditorEvent.DownloadSucceeded(data, savePath))
                    }
                }

                override fun onError(code: Int, msg: String) {
                    viewModelScope.launch {
                        data.downloadState = 3
                        _event.emit(EditorEvent.DownloadFailed(data))
                    }
                }

                override fun onProgress(progress: Int) {
                    viewModelScope.launch {
                        data.downloadState = 1
                        data.downloadProgress = progress
                        _event.emit(EditorEvent.DownloadProgress(data, progress))
                    }
                }
            })
        }
    }

    fun requestDownload(musicModel: MusicModel) {
        startDownload(musicModel)

    }

    private val items = ArrayList<MusicModel>()
    private val mutex = Mutex()

    /**
     * Keys that were never stored read as 0.
     */
    fun getProgress(key: Int): Long {
        return progressMap[key] ?: 0L
    }

    private val progressMap = hashMapOf<Int, Long>()


    /**
     * This block comes after items, mutex and progressMap, so they are already set when
     * refreshItems runs.
     */
    init {
        refreshItems()
    }

    fun getLocalPath(musicModel: MusicModel): String {
        return downloader.getLocalPath(musicModel)
    }
    fun publishItems() {
        viewModelScope.launch(Dispatchers.IO) {
            // Holding the mutex stops this emit from running while refreshItems is partway through
            // its clear and addAll.
            mutex.withLock {
                _state.emit(
                    EditorState.Items(
                        items
                    )
                )

            }

        }

    }

    private fun refreshItems() {

        viewModelScope.launch(Dispatchers.IO) {
            mutex.withLock {

                downloader.loadItems().let {
                    // The list is refilled in place, so states that were already emitted point to
                    // the same list instance.
                    items.clear()
                    items.addAll(it)

                    _state.emit(
                        EditorState.Items(
                            items
                        )
                    )
                }
            }

        }
    }

}
