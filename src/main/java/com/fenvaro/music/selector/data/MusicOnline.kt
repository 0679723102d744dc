package com.fenvaro.music.selector.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One track of the online music catalogue (the "music" list of online_music.json). groupId and
 * tag place it in the catalogue's groups; duration is in seconds, size in bytes; url is the file
 * name under the catalogue's music folder; cover and license (attribution text) may be absent.
 */
@Entity
data class MusicOnline(
    @PrimaryKey val id: Long,
    val groupId: Long,
    val tag: String,
    val title: String,
    val author: String,
    val duration: Double,
    val size: Long,
    val url: String,
    val cover: String?,
    val license: String?,
)
