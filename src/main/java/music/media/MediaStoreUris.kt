package music.media

import android.content.ContentResolver
import android.provider.MediaStore
import app.util.DurationFormatter
import com.fenvaro.music.selector.data.MusicItem
import java.io.File

/**
 * Reads the device's music from MediaStore for the picker's local tab: one MusicItem per audio
 * file that still exists on disk, newest first, with its duration and size as display texts.
 */
object MediaStoreUris {

    fun queryMusic(contentResolver: ContentResolver): List<MusicItem> {
        val projection = arrayOf(
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.ALBUM_ID,
        )
        val items = mutableListOf<MusicItem>()
        contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            projection,
            "${MediaStore.Audio.Media.DURATION} > ?",
            arrayOf("0"),
            "${MediaStore.Audio.Media.DATE_ADDED} DESC"
        )?.use { cursor ->
            val pathIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
            val titleIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)
            val durationIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)
            val sizeIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)
            val albumIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID)
            while (cursor.moveToNext()) {
                val path = cursor.getString(pathIndex) ?: continue
                if (!File(path).exists()) continue
                val durationMs = cursor.getLong(durationIndex)
                items.add(
                    MusicItem(
                        path = path,
                        title = cursor.getString(titleIndex) ?: File(path).nameWithoutExtension,
                        duration = DurationFormatter.formatDuration(durationMs, false),
                        size = sizeText(cursor.getLong(sizeIndex)),
                        albumId = cursor.getLong(albumIndex),
                        isFromVideo = false,
                        durationRaw = durationMs,
                    )
                )
            }
        }
        return items
    }

    /** 2,500,000 bytes reads "2.4MB"; 500,000 bytes reads "488KB". */
    private fun sizeText(bytes: Long): String {
        val kb = bytes / 1024
        return if (kb >= 1024) String.format(java.util.Locale.US, "%.1fMB", kb / 1024f) else "${kb}KB"
    }
}
