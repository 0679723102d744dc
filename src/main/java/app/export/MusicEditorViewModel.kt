/*
 * ViewModel that loads the local music list into a state flow when created, downloads a chosen
 * track while reporting its start, progress, success or failure on a shared event flow, and
 * attaches one looping audio component to the shared editor engine. The cached list is guarded by
 * a mutex so that loading and re-emitting it do not overlap. The current audio component is
 * replaced on each loadAudio call. setVolume and setAudioStartTime do nothing until a component
 * has been loaded.
 */
package app.export

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.editor3.EditorEngineHolder
import com.fenvaro.media.matrix.editor_v2.callback.ComponentCallback
import com.fenvaro.media.matrix.editor_v2.component.AVAudio
import com.fenvaro.slideshow.editor.data.MusicModel
import app.music.MusicRepository
import app.download.DownloadCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File

class MusicEditorViewModel(app: Application) : AndroidViewModel(app) {

    private val editor = EditorEngineHolder

    private val repository = MusicRepository(app.applicationContext)

    private val _localMusicState = MutableStateFlow<LocalMusicState>(LocalMusicState.Idle)
    val localMusicFlow: StateFlow<LocalMusicState> = _localMusicState

    private val _onlineMusicState = MutableStateFlow<ExportState>(ExportState.None)
    val onlineMusicFlow: StateFlow<ExportState> = _onlineMusicState

    private val _eventFlow = MutableSharedFlow<ExportEvent>()
    val eventFlow: SharedFlow<ExportEvent> = _eventFlow

    var selectedIndex: Int = 0      // 音乐列表当前选中的项的下标
    val volume: Float = 1f          // 音乐音量
    private var audioComponent: AVAudio? = null
    /**
     * Stores a duration for each list index, written by putDuration and read by getDuration.
     */
    private val durations = hashMapOf<Int, Long>()
    private val musicList = ArrayList<MusicModel>()
    /**
     * Serialises refreshLocalMusic and refreshMusicList, so the list is never emitted while it is
     * being cleared and refilled.
     */
    private val mutex = Mutex()
    private var downloadJob: Job? = null
    var label: String? = null

    init {
        refreshLocalMusic()
    }

    /**
     * Refills the cached list in place on the IO dispatcher, so the Loaded state wraps that same
     * list instance.
     */
    private fun refreshLocalMusic() {
        viewModelScope.launch(Dispatchers.IO) {
            mutex.withLock {
                val loadMusicList = repository.loadLocalMusic()
                musicList.clear()
                musicList.addAll(loadMusicList)
                _localMusicState.emit(LocalMusicState.Loaded(musicList))
            }
        }
    }

    /**
     * The index defaults to selectedIndex as it is when the call is made, and a later call for the
     * same index overwrites the earlier value.
     */
    fun putDuration(index: Int = selectedIndex, duration: Long) {
        durations[index] = duration
    }

    fun releaseAudio() {
        audioComponent?.let { editor.removeComponent(it) }
    }

    /**
     * Removes any current component first. It loads a new one only when the path names an
     * existing, non-empty regular file. The result callback is invoked only from the engine's add
     * callbacks, so an empty or missing path never reports back.
     */
    fun loadAudio(path: String, result: (Boolean) -> Unit) {
        audioComponent?.let { editor.removeComponent(it) }
        if (!TextUtils.isEmpty(path)) {
            val file = File(path)
            if (file.exists() && file.isFile && file.length() > 0) {
                try {
                    audioComponent = EditorEngineHolder.loadAudio(path)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                audioComponent?.let {
                    it.loop = true
                    editor.addComponent(it, object : ComponentCallback {
                        override fun onAddSuccess() {
                            // The clip spans from 0 to the editor's current video duration, and
                            // looping is on, so the track runs for the whole video.
                            it.engineStartTime = 0L
                            it.clipStartTime = 0L
                            it.clipEndTime = editor.videoState.duration
                            // 转场
                            it.setTransitionFade(1500000, true, false)
                            result(true)
                        }

                        override fun onAddFailed() {
                            // Clearing the reference makes setVolume and setAudioStartTime do
                            // nothing.
                            audioComponent = null
                            result(false)
                        }

                    })
                }
            }
        }
    }

    fun setVolume(volume: Float) {
        audioComponent?.volume = volume
    }

    /**
     * Keeps the window length equal to the video duration: with a start of 2000 and a duration of
     * 10000, the end becomes 12000.
     */
    fun setAudioStartTime(startTime: Long) {
        audioComponent?.apply {
            clipStartTime = startTime
            clipEndTime = startTime + editor.videoState.duration
        }
    }

    fun downloadMusic(data: MusicModel) {
        // Start and Progress(0) are emitted in their own coroutine. A MutableSharedFlow without
        // replay drops events when nobody is collecting.
        viewModelScope.launch {
            _eventFlow.emit(
                ExportEvent.Start(data)
            )
            _eventFlow.emit(
                ExportEvent.Progress(data, 0)
            )
        }
        // Cancels the previous download coroutine before the new one is launched.
        downloadJob?.cancel()
        downloadJob = viewModelScope.launch(Dispatchers.IO) {
            repository.downloadMusic(data, object : DownloadCallback {
                override fun onProgress(progress: Int) {
                    // Each callback launches on viewModelScope, because emit is a suspending call.
                    // The model's state and progress are updated before the event is sent.
                    viewModelScope.launch {
                        data.setDownloadState(1)
                        data.setDownloadProgress(progress)
                        _eventFlow.emit(
                            ExportEvent.Progress(data, progress)
                        )
                    }
                }

                override fun onSuccess(savePath: String) {
                    viewModelScope.launch {
                        data.setDownloadState(2)
                        _eventFlow.emit(
                            ExportEvent.Success(data, savePath)
                        )
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                    viewModelScope.launch {
                        data.setDownloadState(3)
                        _eventFlow.emit(
                            ExportEvent.Failed(data)
                        )
                    }
                }
            })
        }
    }

    /**
     * Selecting a track goes straight to downloadMusic.
     */
    fun onMusicSelected(musicModel: MusicModel) {
        downloadMusic(musicModel)
    }

    fun getAudioComponent(): AVAudio? {
        return audioComponent
    }

    /**
     * Returns 0 for any index that has no recorded duration.
     */
    fun getDuration(index: Int): Long {
        var duration = 0L
        if (durations.keys.contains(index)) {
            duration = durations[index]!!
        }
        return duration
    }

    fun getMusicPath(musicModel: MusicModel): String {
        return repository.getMusicPath(musicModel)
    }

    /**
     * Re-emits the cached list under the mutex without reloading it from the repository.
     */
    fun refreshMusicList() {
        viewModelScope.launch(Dispatchers.IO) {
            mutex.withLock {
                _localMusicState.emit(LocalMusicState.Loaded(musicList))
            }
        }
    }

}
