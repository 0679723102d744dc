package com.fenvaro.template.editor.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A saved piece of music (an audio file, or audio taken from a video), keyed by its path.
 * Room builds it empty and fills it through the setters.
 */
@Entity
class MusicItem {
    @PrimaryKey
    var path: String = ""
    var title: String = ""
    var duration: String = ""
    var size: String = ""
    var albumId: Long = 0L
    var isFromVideo: Boolean = false
}
