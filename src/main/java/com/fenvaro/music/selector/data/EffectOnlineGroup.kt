package com.fenvaro.music.selector.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A group (tab) of the audio-effect catalogue with its icon; sortIndex is its position in the
 * catalogue, set when the catalogue is stored.
 */
@Entity
data class EffectOnlineGroup(
    @PrimaryKey val id: Long,
    val name: String,
    var sortIndex: Int,
    val icon: String,
)
