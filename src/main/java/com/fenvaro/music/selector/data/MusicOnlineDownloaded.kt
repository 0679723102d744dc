package com.fenvaro.music.selector.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A downloaded online track: its id and when it was downloaded (ms), newest first. */
@Entity
data class MusicOnlineDownloaded(
    @PrimaryKey val id: Long,
    val time: Long = System.currentTimeMillis(),
)
