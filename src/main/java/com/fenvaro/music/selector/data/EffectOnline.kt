package com.fenvaro.music.selector.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One sound effect of the online audio-effect catalogue: duration in microseconds, fileSize in
 * bytes, md5 of the file, path of the file on the server, cover image and the group it belongs to.
 */
@Entity
data class EffectOnline(
    @PrimaryKey val id: Long,
    val title: String,
    val duration: Long,
    val fileSize: Int,
    val md5: String,
    val path: String,
    val cover: String,
    val groupId: Long,
)
