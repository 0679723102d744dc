package app.music.online

import com.fenvaro.music.selector.data.MusicOnlineGroup

/** The state of the online catalogue's group list while it loads. */
sealed interface GroupsUiState {
    object Loading : GroupsUiState

    data class Success(val groups: List<MusicOnlineGroup>) : GroupsUiState

    object Error : GroupsUiState
}
