package com.fenvaro.music.selector.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A liked online track: its id and when it was liked (ms), newest first in the likes list. */
@Entity
data class MusicOnlineLike(
    @PrimaryKey val id: Long,
    val time: Long = System.currentTimeMillis(),
)
