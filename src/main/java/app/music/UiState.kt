package app.music

import com.fenvaro.slideshow.editor.data.MusicModel

/** The state of the simple editor's music list: nothing yet, loading, or the loaded tracks. */
sealed interface UiState {
    object UiStateIdle : UiState

    object UiStateLoading : UiState

    data class UiStateLoaded(val models: List<MusicModel>) : UiState
}
