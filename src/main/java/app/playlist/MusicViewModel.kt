/*
 * Each load or search call starts a coroutine on Dispatchers.IO in viewModelScope. It collects a
 * repository flow and writes every emitted list, wrapped in SuccessState, into one of four private
 * state flows, and the fragments collect the matching results flow. The four flows are separate,
 * so a search never replaces the full list it filters. saveMusicItem writes the same history flow
 * that loadPlaylist does.
 */
package app.playlist

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.music.repository.MusicRepository
import com.fenvaro.music.selector.data.MusicItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Backs the picker's local and history pages (shared by the activity's fragments): the device's
 * music and the stored history, each with its own search results, as PlaylistState flows.
 * saveMusicItem adds a picked file to the history and refreshes that list.
 */
class MusicViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = MusicRepository(app.applicationContext)

    /**
     * Each flow holds LoadingState until its first collection emits; only SuccessState is ever
     * assigned here, never an error state.
     */
    private val music = MutableStateFlow<PlaylistState>(PlaylistState.LoadingState.INSTANCE)
    private val searchMusic = MutableStateFlow<PlaylistState>(PlaylistState.LoadingState.INSTANCE)
    private val playlist = MutableStateFlow<PlaylistState>(PlaylistState.LoadingState.INSTANCE)
    private val searchPlaylist = MutableStateFlow<PlaylistState>(PlaylistState.LoadingState.INSTANCE)

    /**
     * Returned as Flow, so callers can collect but not assign; a new collector gets the current
     * state at once, then each change.
     */
    fun musicResults(): Flow<PlaylistState> = music

    fun searchMusicResults(): Flow<PlaylistState> = searchMusic

    fun playlistResults(): Flow<PlaylistState> = playlist

    fun searchPlaylistResults(): Flow<PlaylistState> = searchPlaylist

    /**
     * Every call launches another collection, which runs until the repository flow completes or
     * viewModelScope is cancelled when the view model is cleared.
     */
    fun loadMusic() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.loadLocalMusic(getApplication<Application>().contentResolver).collect {
                music.value = PlaylistState.SuccessState(it)
            }
        }
    }

    fun searchMusic(keyword: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.searchMusicItems(keyword).collect {
                searchMusic.value = PlaylistState.SuccessState(it)
            }
        }
    }

    fun loadPlaylist() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.loadAllRecords().collect {
                playlist.value = PlaylistState.SuccessState(it)
            }
        }
    }

    fun searchPlaylist(keyword: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.searchRecords(keyword).collect {
                searchPlaylist.value = PlaylistState.SuccessState(it)
            }
        }
    }

    /**
     * loadAllRecords is called only after insertRecord returns in the same coroutine, so the
     * history is read again after the insert call.
     */
    fun saveMusicItem(item: MusicItem) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.insertRecord(item)
            repository.loadAllRecords().collect {
                playlist.value = PlaylistState.SuccessState(it)
            }
        }
    }
}
