package entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import media.DownloadState

/**
 * A remote makeup combination bundle: its file name on the server, the local file once
 * downloaded, and its download state. An id of 0 lets the database assign the next one.
 */
@Entity(tableName = "MakeupCombBundle")
data class MakeupBundleEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val fileName: String,
    var filePath: String? = null,
    var state: DownloadState
) {
    /** The downloaded file, as the download worker names it. */
    var path: String?
        get() = filePath
        set(value) {
            filePath = value
        }
}
