package app.music.select

import com.fenvaro.slideshow.editor.data.MusicModel

/** The state of the template editor's music list: nothing yet, or the current tracks. */
sealed interface EditorState {
    object Idle : EditorState

    data class Items(val items: List<MusicModel>) : EditorState
}
