package storage

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import appscope.applicationScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Copies a photo or video into the shared gallery under an album folder, off the main thread.
 */
class MediaSaver {
    companion object {
        /**
         * Saves the content at uri into Pictures/albumPath (isImage) or Movies/albumPath. The copy
         * keeps the source's file name when it has one.
         */
        fun save(context: Context, uri: Uri, albumPath: String, isImage: Boolean) {
            val appContext = context.applicationContext
            applicationScope().launch(Dispatchers.IO) { copy(appContext, uri, albumPath, isImage) }
        }

        private fun copy(context: Context, source: Uri, albumPath: String, isImage: Boolean): Uri? {
            val resolver = context.contentResolver
            val name = source.lastPathSegment?.substringAfterLast('/')?.takeIf { it.contains('.') }
                ?: "${if (isImage) "IMG" else "VID"}_${System.currentTimeMillis()}.${if (isImage) "jpg" else "mp4"}"
            val mime = resolver.getType(source) ?: if (isImage) "image/jpeg" else "video/mp4"
            val topDir = if (isImage) Environment.DIRECTORY_PICTURES else Environment.DIRECTORY_MOVIES
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.MIME_TYPE, mime)
            }
            val collection = if (isImage) MediaStore.Images.Media.EXTERNAL_CONTENT_URI else MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            val target: Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, "$topDir/$albumPath")
                values.put(MediaStore.MediaColumns.IS_PENDING, 1)
                target = resolver.insert(collection, values) ?: return null
            } else {
                @Suppress("DEPRECATION")
                val dir = File(Environment.getExternalStoragePublicDirectory(topDir), albumPath).apply { mkdirs() }
                @Suppress("DEPRECATION")
                values.put(MediaStore.MediaColumns.DATA, File(dir, name).absolutePath)
                target = resolver.insert(collection, values) ?: return null
            }
            val copied = resolver.openInputStream(source)?.use { input ->
                resolver.openOutputStream(target)?.use { output -> input.copyTo(output) }
            }
            if (copied == null) {
                resolver.delete(target, null, null)
                return null
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                resolver.update(target, ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }, null, null)
            }
            return target
        }
    }
}
