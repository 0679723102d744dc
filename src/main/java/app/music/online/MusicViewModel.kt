/*
 * Loads music groups and per-group song lists from a local database and a repository on the IO
 * dispatcher, and publishes them to the UI. Groups and the fixed categories go into state flows
 * that start as Loading. Page results, song callbacks and delay values go into shared flows that
 * keep no replay. loadGroups and loadItems share one mutex, so a category load waits while group
 * loading holds it.
 */
package app.music.online

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.music.repository.MusicSelectorRepository
import app.music.repository.OnlineMusicRemoteSource
import app.music.repository.OnlineMusicRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import music.db.DatabaseHolder

/**
 * 业务模型层
 */
class MusicViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * This one database instance backs both repository sources and the direct DAO queries below.
     */
    private val mDatabase =
        DatabaseHolder.getInstance(app.applicationContext).database

    /**
     * Built from a local and a remote source that both wrap mDatabase.
     */
    private val mRepository =
        MusicSelectorRepository.Companion.getInstance(
            app.applicationContext,
            OnlineMusicRepository(mDatabase), OnlineMusicRemoteSource(mDatabase)
        )
    /**
     * Starts as Loading and is set to Loading again on each loadGroups call.
     */
    private val _groups = MutableStateFlow<GroupsUiState>(GroupsUiState.Loading)
    val groups: StateFlow<GroupsUiState> = _groups
    private val _albums = MutableStateFlow<MusicOnlineState>(MusicOnlineState.Loading.INSTANCE)
    val albums: StateFlow<MusicOnlineState> = _albums
    private val _artists = MutableStateFlow<MusicOnlineState>(MusicOnlineState.Loading.INSTANCE)
    val artists: StateFlow<MusicOnlineState> = _artists
    private val _playlists = MutableStateFlow<MusicOnlineState>(MusicOnlineState.Loading.INSTANCE)
    val playlists: StateFlow<MusicOnlineState> = _playlists
    private val _genres = MutableStateFlow<MusicOnlineState>(MusicOnlineState.Loading.INSTANCE)
    val genres: StateFlow<MusicOnlineState> = _genres
    private val _folders = MutableStateFlow<MusicOnlineState>(MusicOnlineState.Loading.INSTANCE)
    val folders: StateFlow<MusicOnlineState> = _folders
    /**
     * These shared flows have no replay or buffer. An emit suspends until every current collector
     * takes the value, and a value sent while nothing collects is lost. The getters expose the
     * mutable flows, so outside code can also emit.
     */
    private val _configRequests = MutableSharedFlow<CallbackMessage>()
    val configRequests: MutableSharedFlow<CallbackMessage>
        get() = _configRequests
    private val _pageRequests = MutableSharedFlow<MusicOnlineState.Category>()
    val pageRequests: MutableSharedFlow<MusicOnlineState.Category>
        get() = _pageRequests

    private val _delayRequests = MutableSharedFlow<Long>()
    val delayRequests: MutableSharedFlow<Long>
        get() = _delayRequests

    /**
     * Serializes loadGroups against loadItems, so a category load waits while group loading holds
     * the lock.
     */
    private val mLoadMutex = Mutex()

    fun isFavorite(id: Long): Boolean {
        // Reports the repository's downloaded flag for this id.
        return mRepository.isDownloaded(id)
    }

    fun isHidden(id: Long): Boolean {
        // Reports the repository's favorite flag for this id.
        return mRepository.isFavorite(id)
    }

    fun loadGroups() {
        viewModelScope.launch(Dispatchers.IO) {
            _groups.value = GroupsUiState.Loading
            // The suspending stateIn inside holds this lock until the upstream flow yields its
            // first value. Sharing then continues in the launch scope.
            mLoadMutex.withLock {
                mRepository.prepareMusicFiles()
                    .onEach { config ->
                        //填充本地分组列表
                        _groups.value = GroupsUiState.Success(config.groups)
                    }
                    .onCompletion {
                        // Runs refreshLists in a child coroutine once preparation ends, whether it
                        // succeeded or failed.
                        this@launch.launch {
                            //填充异步任务的分组列表
                            mRepository.refreshLists().collect()
                        }
                    }
                    .catch { e ->
                        e.printStackTrace()
                        // A failure in preparation replaces any earlier Success with Error.
                        _groups.value = GroupsUiState.Error
                    }
                    .stateIn(this@launch)
            }
        }
    }

    fun renameItem(gid: Long, tag: String, title: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // A non-empty title becomes a substring pattern, so "rock" is passed as "%rock%". An
            // empty title skips the query and yields an empty list.
            val list = if (title.isNotEmpty()) mRepository.queryMusic("%$title%") else listOf()
            _folders.emit(MusicOnlineState.Category(gid, tag, list))
        }
    }

    fun setFavorite(id: Long, isDownloaded: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            mRepository.setDownloaded(id, isDownloaded)
            // -200 is the same gid that loadItems routes to getAllDownloads.
            _delayRequests.emit(-200)
        }
    }

    fun setPinned(id: Long, isFavorite: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            mRepository.setFavorite(id, isFavorite)
            // -100 is the same gid that loadItems routes to getAllLikes.
            _delayRequests.emit(-100)
        }
    }

    fun reloadGroup(gid: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val list = mDatabase.musicOnlineDao().getByGroupId(gid)
            // The song list is sent to configRequests and is dropped if no collector is active.
            _configRequests.emit(CallbackMessage.Songs(list))
        }
    }

    fun loadItems(gid: Long, tag: String) {
        viewModelScope.launch(Dispatchers.IO) {
            mLoadMutex.withLock {
                when {
                    // Negative gids select fixed lists from the DAO. The ids -100, -200, -300 and
                    // -400 go to the artists, playlists, albums and genres states.
                    gid == -100L -> _artists.emit(
                        MusicOnlineState.Category(
                            gid,
                            tag,
                            mDatabase.musicOnlineDao().getAllLikes()
                        )
                    )

                    gid == -200L -> _playlists.emit(
                        MusicOnlineState.Category(
                            gid,
                            tag,
                            mDatabase.musicOnlineDao().getAllDownloads()
                        )
                    )

                    gid == -300L -> _albums.emit(
                        MusicOnlineState.Category(gid, tag, mDatabase.musicOnlineDao().getAllHot())
                    )

                    gid == -400L -> _genres.emit(
                        MusicOnlineState.Category(gid, tag, mDatabase.musicOnlineDao().getAllNew())
                    )

                    // -700L loads nothing here
                    gid == -700L -> {
                    }

                    else -> _pageRequests.emit(
                        MusicOnlineState.Category(
                            gid,
                            tag,
                            mDatabase.musicOnlineDao().getByGroupAndTag(gid, tag)
                        )
                    )
                }
            }
        }
    }
}
