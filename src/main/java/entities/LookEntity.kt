package entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One custom look the user saved: its name and the look itself as Gson JSON. An id of 0 lets the
 * database assign the next one.
 */
@Entity(tableName = "LookEntity")
data class LookEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val name: String,
    val lookJson: String
)
