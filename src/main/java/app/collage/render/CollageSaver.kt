/*
 * Writes a finished collage into the gallery: Pictures/<folder>/Collage_<time>.jpg, through
 * MediaStore on Android 10 and later, or as a file in the public Pictures folder before that.
 */
package app.collage.render

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.collage.ui2.ExportResult
import java.io.File
import java.io.IOException

/**
 * Returns Success with the Uri of the saved image and its path under shared storage; every failure
 * is thrown as IOException.
 */
fun saveCollageJpeg(context: Context, bitmap: Bitmap, folderName: String): ExportResult {
    // The file name is built from the current time in milliseconds.
    val name = "Collage_${System.currentTimeMillis()}.jpg"
    val relativeDir = Environment.DIRECTORY_PICTURES + File.separator + folderName
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.WIDTH, bitmap.width)
            put(MediaStore.Images.Media.HEIGHT, bitmap.height)
            put(MediaStore.Images.Media.RELATIVE_PATH, relativeDir)
            // IS_PENDING 1 keeps other apps from seeing the row until the JPEG has been written.
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IOException("MediaStore refused $name")
        // A null stream and a false from compress both count as a failed write; the JPEG is
        // written at quality 95.
        val written = resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) } ?: false
        if (!written) {
            // The pending row is deleted so a failed save leaves no empty entry in the gallery.
            resolver.delete(uri, null, null)
            throw IOException("could not write $name")
        }
        // Clearing IS_PENDING makes the finished image visible to other apps.
        resolver.update(uri, ContentValues().apply { put(MediaStore.Images.Media.IS_PENDING, 0) }, null, null)
        ExportResult.Success(uri, relativeDir + File.separator + name)
    } else {
        @Suppress("DEPRECATION")
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName)
        // mkdirs runs only when the folder does not exist yet; failing to create it throws.
        if (!dir.isDirectory && !dir.mkdirs()) throw IOException("cannot create $dir")
        val file = File(dir, name)
        // use closes the stream even when compress throws, and a false result is turned into an
        // IOException.
        if (!file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }) {
            throw IOException("could not write $file")
        }
        // Before Android 10 a plain file is not added to the media store by itself, so the scanner
        // is asked to index it; the call does not wait for the scan.
        MediaScannerConnection.scanFile(context, arrayOf(file.path), arrayOf("image/jpeg"), null)
        ExportResult.Success(Uri.fromFile(file), file.path)
    }
}
