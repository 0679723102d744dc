package app.music.online

/** One-off messages from MusicViewModel to the catalogue page. */
sealed interface CallbackMessage {
    /** The tags (sub-lists) of a reloaded group. */
    data class Songs(val list: List<String>) : CallbackMessage
}
