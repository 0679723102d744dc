package com.fenvaro.template.editor.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A liked template: its id and when it was liked (milliseconds; rows from before the dateTime
 * column exist hold -1).
 */
@Entity
class LikeData(
    @PrimaryKey val id: Long,
    timestamp: Long
) {
    val dateTime: Long = timestamp
}
