package com.fenvaro.music.selector.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A track id of the catalogue's "hot" list and its rank in that list. */
@Entity
data class MusicOnlineHot(
    @PrimaryKey val id: Long,
    val sortIndex: Int,
)
