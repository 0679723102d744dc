/*
 * Manages the editor's background music track. It loads a list of music models from a repository,
 * downloads any that are not on disk yet, and places a single audio component on the engine. The
 * value of position tells which kind of choice is active: 0 means no music, 1 means a local file
 * path, and 2 or higher means musicModels[position - 2]. A change can push a MusicHistoryAction
 * whose "before" is a copy of currentMusic and whose "after" is a new Music, and playerListener
 * later replays those states with recordHistory false. The UI reads uiState for the list, command
 * for the current clip and events for download progress.
 */
package app.music

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.download.DownloadListener
import app.editor.EditorViewModel
import app.editor.convert.copyFrom
import app.history.HistoryManager
import app.history.action.MusicHistoryAction
import app.history.callback.MusicChangeListener
import app.music.download.MusicRepository
import app.resources6.StringIds
import com.fenvaro.slideshow.editor.data.MusicModel
import com.fenvaro.editor.simple.history.action.Music
import com.fenvaro.media.matrix.editor_v2.callback.ComponentCallback
import com.fenvaro.media.matrix.editor_v2.component.AVAudio
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MusicEditorViewModel(application: Application) : EditorViewModel(application) {

    /**
     * Start offset of the trimmed clip inside the track. It is reset to 0 on each new selection
     * and restored from history snapshots.
     */
    var clipStart = 0L
        private set
    var volume = 1f
        private set
    /**
     * Filled only under mutex in loadMusicModels. The same list instance is passed to
     * UiStateLoaded, so collectors see the live list rather than a snapshot.
     */
    private val musicModels = ArrayList<MusicModel>()
    var position = 0 //当前选择的音乐类型
        private set
    var playMode = 0
    /**
     * Serialises reloading and re-emitting the list, so refreshUiState cannot emit while
     * loadMusicModels has cleared the list but not yet refilled it.
     */
    private val mutex = Mutex()
    private val mutableUiState : MutableStateFlow<UiState> = MutableStateFlow(UiState.UiStateLoading)
    val uiState : StateFlow<UiState> = mutableUiState

    var path: String? = null
        private set
    /**
     * Remembered trim for the mode-1 path, so picking the same file again restores its range.
     * lastClipEnd of 0 means no saved trim.
     */
    private var lastClipStart = 0L
    private var lastClipEnd = 0L
    /**
     * Mirror of the most recent recorded state. Each history action copies it as the "before"
     * snapshot and then overwrites it with the "after" state.
     */
    private val currentMusic = Music()

    private val downloader = MusicRepository(application.applicationContext)

    private val mutableCommand = MutableStateFlow<MusicClip>(MusicClip.NoMusic)
    val command: StateFlow<MusicClip> = mutableCommand

    /**
     * Has no replay, so events emitted while nothing is collecting are dropped.
     */
    private val mutableEvents = MutableSharedFlow<DownloadEvent>()
    val events: SharedFlow<DownloadEvent> = mutableEvents

    init {
        loadMusicModels()
    }

    private fun checkDownloaded(model: MusicModel): Boolean {
        return model.isDownloaded
    }

    /**
     * Announces the request and 0% progress, then starts the repository download. On success the
     * model is marked downloaded and passed back to selectModel with history recording on, so a
     * finished download plays at once.
     */
    private fun startDownload(model: MusicModel) {
        viewModelScope.launch {
            mutableEvents.emit(DownloadEvent.DownloadRequestEvent(model))
            mutableEvents.emit(DownloadEvent.DownloadProgressEvent(0))
        }
        downloader.download(model, object : DownloadListener {
            override fun onSuccess(savePath: String) {
                model.isDownloaded = true
                selectModel(model, true) {

                }
                viewModelScope.launch {
                    mutableEvents.emit(DownloadEvent.DownloadSuccessEvent(savePath))
                }
            }

            // The error code and message are not passed on; only DownloadFailure is emitted, and
            // position keeps the value selectModel set before the download.
            override fun onError(code: Int, msg: String) {
                viewModelScope.launch {
                    mutableEvents.emit(DownloadEvent.DownloadFailure)
                }
            }

            override fun onProgress(progress: Int) {
                viewModelScope.launch {
                    mutableEvents.emit(DownloadEvent.DownloadProgressEvent(progress))
                }
            }
        })
    }

    /**
     * 重新发送当前的音乐列表
     */
    fun refreshUiState() {
        // Re-emits the existing list on the IO dispatcher without reloading it from the
        // repository.
        viewModelScope.launch(Dispatchers.IO) {
            mutex.withLock {
                mutableUiState.emit(UiState.UiStateLoaded(musicModels))
            }
        }
    }

    private fun loadMusicModels() {
        viewModelScope.launch(Dispatchers.IO) {
            mutex.withLock {
                val list = downloader.getMusicList()
                musicModels.clear()
                musicModels.addAll(list)
                mutableUiState.emit(UiState.UiStateLoaded(musicModels))
            }
        }
    }

    /*
    * 重置音乐播放器 设置为无音乐模式
    * */
    fun resetPlayer(recordHistory: Boolean = true) {
        // The trim, volume and mode go back to defaults before the history entry is built.
        clipStart = 0
        volume = 1f
        position = 0
        if(recordHistory) {
            // The "after" state is an empty Music. currentMusic then takes a copy of it, so the
            // next action's "before" snapshot is the no-music state.
            val temp = Music()
            HistoryManager.addAction(MusicHistoryAction(
                Music().apply {
                    copyFrom(this, currentMusic)
                },
                temp,
                getApplication<Application>().getString(StringIds.musicChange),
                playerListener
            ), false)
            copyFrom(currentMusic, temp)
        }
        // Only the first audio component is treated as the music track and removed.
        val audio = engine.videoState.audioComponents()
        if(audio.isNotEmpty()){
            engine.removeComponent(audio[0])
            engine.videoState.updateAudio()
        }
        viewModelScope.launch {
            mutableCommand.emit(MusicClip.NoMusic)
        }
    }

    fun selectModel(musicModel: MusicModel, recordHistory: Boolean = true, onResult: (Boolean) -> Unit) {
        // List index plus 2. For example, the third model (index 2) gives position 4.
        position = musicModels.indexOf(musicModel) + 2
        // Captured before the launch so the coroutine uses the position from call time.
        val mode = position
        clipStart = 0
        viewModelScope.launch {
            // Undownloaded models take the download path, and onResult is not called there. The
            // same is true when getLocalPath returns null.
            if (!checkDownloaded(musicModel)) {
                startDownload(musicModel)
            } else {
                val path = downloader.getLocalPath(musicModel)
                if (path != null) {
                    playPath(path, mode, clipStart, volume, recordHistory, onResult)
                }
            }
        }
    }

    fun playPath(path: String, mode : Int, clipStart : Long = 0L, volume: Float = 1f, recordHistory: Boolean, onResult: (Boolean) -> Unit) {
        var exists = false
        this.position = mode
        // Only mode 1 tracks the path and trim memory. For example, if file A was trimmed to
        // 2000–8000 and is picked again, exists is true and that range is reapplied.
        if(mode == 1) {
            exists = TextUtils.equals(this.path, path) && lastClipStart >= 0 && lastClipEnd > 0
            this.path = path
            if(!exists) {
                this.lastClipStart = 0
                this.lastClipEnd = 0
            }
        }
        // The old track is removed before the new one is added, so at most one music component is
        // managed.
        val audio = engine.videoState.audioComponents()
        if(audio.isNotEmpty()){
            engine.removeComponent(audio[0])
            engine.videoState.updateAudio()
        }
        // The track loops from engine time 0. Its end time is set after the add succeeds, using
        // the engine's total duration.
        val avAudio= engine.loadAudio(path)
        avAudio.setLoop(true)
        avAudio.setEngineStartTime(0)
        engine.addComponent(avAudio
            , object : ComponentCallback{
                // On failure the selection falls back to no music, and the caller receives false.
                override fun onAddFailed() {
                    this@MusicEditorViewModel.position = 0
                    this@MusicEditorViewModel.path = null
                    viewModelScope.launch {
                        mutableCommand.emit(MusicClip.NoMusic)
                    }
                    onResult(false)
                }

                override fun onAddSuccess() {
                    onResult(true)
                    engine.seekTo(0)
                    val duration = avAudio.getClipDuration()
                    // A remembered mode-1 trim takes precedence over the clipStart argument.
                    val start = if(exists) lastClipStart else clipStart
                    this@MusicEditorViewModel.clipStart = start
                    this@MusicEditorViewModel.volume = volume
                    if(exists) {
                        avAudio.setClipStartTime(this@MusicEditorViewModel.lastClipStart)
                        avAudio.setClipEndTime(this@MusicEditorViewModel.lastClipEnd)
                    }
                    avAudio.setEngineEndTime(engine.videoState.totalDuration())
                    avAudio.setTransitionFade(
                        1000000L,
                        true, true
                    )
                    // With recording on, the full-length clip is stored as the new state.
                    if(recordHistory){
                        val temp = Music(mode, path, duration, start, duration, volume)
                        HistoryManager.addAction(MusicHistoryAction(
                            Music().apply {
                                copyFrom(this, currentMusic)
                            },
                            temp,
                            getApplication<Application>().getString(StringIds.musicChange),
                            playerListener
                        ), false)
                        copyFrom(currentMusic, temp)
                    }else{
                        applyVolume(volume)
                        setClipRange(currentMusic.clipStart, currentMusic.clipEnd, false)

                    }
                    viewModelScope.launch {
                        mutableCommand.emit(MusicClip.MusicItem(mode, duration, this@MusicEditorViewModel.clipStart, true, this@MusicEditorViewModel.volume))
                    }

                }
            }
        )
    }

    /**
     * Updates the trim and optionally records it. The "before" snapshot is taken before
     * currentMusic is changed, which makes undo return to the previous range. When recording, only
     * clipStart and clipEnd differ between the snapshots.
     */
    fun setClipRange(start: Long, end: Long, recordHistory: Boolean = true) {
        clipStart = start
        if(recordHistory) {
            val temp = Music()
            copyFrom(temp, currentMusic)
            temp.clipStart = start
            temp.clipEnd = end
            HistoryManager.addAction(MusicHistoryAction(
                Music().apply {
                    copyFrom(this, currentMusic)
                },
                temp,
                getApplication<Application>().getString(StringIds.musicClip),
                playerListener
            ), false)
        }
        currentMusic.clipStart = start
        currentMusic.clipEnd = end
        if (position == 1) {
            lastClipStart = start
            lastClipEnd = end
        }
        // A command is emitted here only on replay or silent updates. Recorded edits emit nothing
        // from this method.
        if(!recordHistory){
            viewModelScope.launch {
                mutableCommand.emit(
                    MusicClip.MusicItem(
                        position,
                        currentMusic.duration,
                        clipStart,
                        false,
                        volume
                    )
                )
            }
        }

        val audio = engine.videoState.audioComponents()
        if(audio.isNotEmpty()){
            (audio[0] as AVAudio).apply {
                setClipStartTime(start)
                setClipEndTime(end)
            }
        }
    }

    /**
     * The volume field is updated only when a track exists, so with no music the stored volume
     * stays unchanged.
     */
    fun applyVolume(volume: Float) {
        val audio = engine.videoState.audioComponents()
        if(audio.isNotEmpty()){
            (audio[0] as AVAudio).apply {
                setVolume(volume)
                this@MusicEditorViewModel.volume = volume
            }
        }
    }

    /**
     * Undo/redo callback that restores a Music snapshot. Every path it takes passes recordHistory
     * false, so replaying does not add new history entries.
     */
    private val playerListener = object : MusicChangeListener<Music> {
        override fun handleMusicChanged(data: Music) {
            val duration = data.duration
            val newPos = data.position
            // Compared before position is overwritten, to tell whether only the trim or volume
            // changed or the track itself changed.
            val sameIndex = position == newPos
            clipStart = data.clipStart
            volume = data.volume
            position = data.position

            copyFrom(currentMusic, data)

            when(position){
                0 ->{//无音乐模式
                    resetPlayer(false)
                    viewModelScope.launch {
                        mutableCommand.emit(MusicClip.NoMusic)
                    }
                }
                1 ->{
                    // The same local track is still loaded, so only the volume and trim are
                    // reapplied.
                    if(sameIndex){
                        applyVolume(volume)
                        setClipRange(data.clipStart, data.clipEnd, false)
                        viewModelScope.launch {
                            mutableCommand.emit(
                                MusicClip.MusicItem(
                                    position,
                                    duration,
                                    clipStart,
                                    false,
                                    volume
                                )
                            )
                        }
                    }else{
                        // A different or reloaded local file is played again from the snapshot's
                        // path. If the path is null, nothing is played.
                        data.path?.apply {
                            playPath(this, newPos, clipStart, volume, false) {

                            }
                        }
                    }
                }
                else ->{
                    // Reverses the offset from selectModel. For example, position 3 maps to
                    // musicModels[1]. Negative positions fall through this guard and do nothing.
                    val index = newPos - 2
                    if(index >= 0) {
                        val model = musicModels[index]
                        if(checkDownloaded(model)) {
                            if(sameIndex) {
                                applyVolume(volume)
                                setClipRange(data.clipStart, data.clipEnd, false)
                                viewModelScope.launch {
                                    mutableCommand.emit(
                                        MusicClip.MusicItem(
                                            position,
                                            duration,
                                            clipStart,
                                            false,
                                            volume
                                        )
                                    )
                                }
                            } else {
                                // Reloads the model's file without recording history. selectModel
                                // recomputes position from the list index.
                                selectModel(model, false) {

                                }
                            }
                        } else {
                            // The file is not available locally. When the download succeeds,
                            // selectModel runs with history recording on.
                            startDownload(model)
                        }
                    }
                }
            }
        }
    }
}
