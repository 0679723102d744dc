@file:JvmName("MediaItems")

package gallery

import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import fenvaro.gallery.selector.data.MediaItem
import java.io.File

/**
 * The URI to open a picked item with: its MediaStore content URI when it has a row, else a file
 * URI of its path; null when it has neither.
 */
@JvmName("toUri")
fun uriOf(item: MediaItem): Uri? = when {
    item.id > 0 -> ContentUris.withAppendedId(
        if (item.isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        item.id,
    )
    item.path.isNotEmpty() -> Uri.fromFile(File(item.path))
    else -> null
}
