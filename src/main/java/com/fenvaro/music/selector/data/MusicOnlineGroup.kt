package com.fenvaro.music.selector.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A group of the online music catalogue, with its name and cover image. */
@Entity
data class MusicOnlineGroup(
    @PrimaryKey val id: Long,
    val name: String,
    val cover: String,
)
