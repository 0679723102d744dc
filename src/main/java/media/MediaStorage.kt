/*
 * Saves captured photos and videos into the shared media collection under DCIM/Camera. It picks
 * one of two paths by SDK level. On Android 10 (Q) and later it inserts a row with a relative path
 * and IS_PENDING set to 1, streams the bytes through the ContentResolver, then clears IS_PENDING.
 * On older versions it writes a real file under the public DCIM directory and inserts a row whose
 * DATA column points at that file. Every save yields a pair of content Uri and filesystem path,
 * with both null on failure; image saves run on the IO dispatcher, while saveVideo blocks its
 * caller.
 */
package media

import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object MediaStorage {
    /**
     * True from API 29 (Q) on, where media goes in through MediaStore relative paths rather than
     * direct file writes.
     */
    val isScopedStorage: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /**
     * On scoped storage this is the bare directory name, used as RELATIVE_PATH; on older versions
     * it is an absolute path, so files can be created in it directly.
     */
    val dcimDir: String = if (isScopedStorage)
        Environment.DIRECTORY_DCIM
    else
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString()

    /**
     * Its meaning follows dcimDir: a relative path given to RELATIVE_PATH on Q+, or an absolute
     * directory passed to generateFilepath on older versions.
     */
    val cameraDir: String = "${dcimDir}/Camera"


    /**
     * Copies an already encoded JPEG cache file into the collection. The coroutine runs in a fresh
     * IO scope that nothing cancels. A zero-length or missing file skips the insert, and the
     * callback receives (null, null).
     */
    fun saveImageFile(resolver: ContentResolver,
                      imageCacheFile: File,
                      callback: (Pair<Uri?, String?>) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val (uri, path) = if (imageCacheFile.length() == 0L) {
                Pair<Uri?, String?>(null, null)
            } else {
                val imageTime = System.currentTimeMillis()
                // Names have one-second resolution, so a save at 13:05:09 becomes
                // IMG_<date>-130509.jpg, and two saves within the same second get the same title.
                val sdf = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault())
                val time = sdf.format(imageTime)
                val imageTitle = "IMG_$time"
                val imageName = "$imageTitle.jpg"
                val values = ContentValues(8).apply {
                    put(MediaStore.Images.Media.TITLE, imageTitle)
                    put(MediaStore.Images.Media.DISPLAY_NAME, imageName)
                    put(MediaStore.Images.Media.DATE_TAKEN, imageTime)
                    // DATE_TAKEN is stored in milliseconds but DATE_MODIFIED in seconds, so
                    // 1700000000123 ms becomes 1700000000.
                    put(MediaStore.Images.Media.DATE_MODIFIED, imageTime / 1000)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                }


                val contentUri =
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    saveFileScoped(resolver, imageCacheFile, values, contentUri)
                else
                    saveFileLegacy(resolver, imageCacheFile, values, imageTitle, contentUri)
            }
            // The result is delivered on the main thread, so the callback may touch UI.
            withContext(Dispatchers.Main) {
                callback(Pair<Uri?, String?>(uri,path))
            }
        }
    }

    /**
     * Rotates the bitmap before encoding, so the stored pixels are upright and the row gets no
     * orientation column.
     */
    fun saveImage(
        resolver: ContentResolver,
        image: Bitmap,
        exifOrientation: Int,
        callback: (Pair<Uri?, String?>) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val rotatedImage = rotateBitmap(image, exifOrientation)
            val imageTime = System.currentTimeMillis()
            val sdf = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault())
            val time = sdf.format(imageTime)
            val imageTitle = "IMG_$time"
            val imageName = "$imageTitle.jpg"

            val values = ContentValues(8)
            values.put(MediaStore.Images.Media.TITLE, imageTitle)
            values.put(MediaStore.Images.Media.DISPLAY_NAME, imageName)
            values.put(MediaStore.Images.Media.DATE_TAKEN, imageTime)
            values.put(MediaStore.Images.Media.DATE_MODIFIED, imageTime / 1000)
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // Width and height are taken after rotation, so a 4000x3000 frame rotated by 90 is
            // recorded as 3000x4000.
            values.put(MediaStore.Images.Media.WIDTH, rotatedImage.width)
            values.put(MediaStore.Images.Media.HEIGHT, rotatedImage.height)
            val contentUri =
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val (uri, path) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                saveBitmapScoped(
                    resolver,
                    rotatedImage,
                    values,
                    contentUri
                )
            else
                saveBitmapLegacy(resolver, rotatedImage, values, imageTitle, contentUri)
            withContext(Dispatchers.Main) {
                callback(Pair<Uri?, String?>(uri,path))
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread, doing file I/O and metadata extraction, and
     * returns (null, null) when the file is empty, its duration can't be read, or the clip is
     * shorter than one second.
     */
    fun saveVideo(
        resolver: ContentResolver,
        videoCacheFile: File,
    ): Pair<Uri?, String?> {
        if (videoCacheFile.length() == 0L)
            return Pair<Uri?, String?>(null, null)
        val duration = getVideoDuration(videoCacheFile)
            ?: return Pair<Uri?, String?>(null, null)
        // video too short!
        if (duration < 1000L)
            return Pair<Uri?, String?>(null, null)
        val videoTime = System.currentTimeMillis()
        val sdf = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault())
        val time = sdf.format(videoTime)
        val videoTitle = "VIDEO_$time"
        val videoName = "$videoTitle.mp4"
        // Size and duration aren't set here; the scoped path adds them in its final update, and
        // the legacy path adds only _size.
        val values = ContentValues().apply {
            put(MediaStore.Video.Media.TITLE, videoTitle)
            put(MediaStore.Video.Media.DISPLAY_NAME, videoName)
            put(MediaStore.Video.Media.DATE_TAKEN, videoTime)
            put(MediaStore.Video.Media.DATE_MODIFIED, videoTime / 1000)
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
        }

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            saveVideoScoped(resolver, videoCacheFile, values, duration)
        else
            saveVideoLegacy(resolver, videoCacheFile, values, videoTitle)
    }

    /**
     * Encodes the bitmap at quality 100 straight into a file under cameraDir, then registers it
     * through a row whose DATA column holds the path. The insert can return a null Uri, in which
     * case the pair still carries the file path.
     */
    private fun saveBitmapLegacy(
        resolver: ContentResolver,
        bitmap: Bitmap,
        values: ContentValues,
        title: String,
        contentUri: Uri,
    ): Pair<Uri?, String?> {
        val filepath = generateFilepath(cameraDir, title)
            ?: return Pair<Uri?, String?>(null, null)
        val file = File(filepath)
        try {
            val fos = FileOutputStream(file)
            fos.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                it.flush()
            }
            // The size is read after use has closed the stream, so it reflects the fully written
            // file.
            val size = if (file.exists()) file.length() else 0L
            values.put(MediaStore.Images.Media.DATA, filepath)
            values.put("_size", size)
            val contentResolver = resolver.insert(contentUri, values)
            return Pair<Uri?, String?>(contentResolver, filepath)

        } catch (_: Exception) {
        }
        return Pair<Uri?, String?>(null, null)
    }

    /**
     * Copies the cache file to its final path before inserting the row, so the _size value matches
     * the copied bytes.
     */
    private fun saveFileLegacy(
        resolver: ContentResolver,
        file: File,
        values: ContentValues,
        title: String,
        contentUri: Uri
    ): Pair<Uri?, String?> {
        val filepath =
            generateFilepath(cameraDir, title) ?: return Pair<Uri?, String?>(null, null)
        val imageFile = File(filepath)
        copyFile(file, imageFile)
        try {

            val size = if (imageFile.exists()) imageFile.length() else 0L
            values.put(MediaStore.Images.Media.DATA, filepath)
            values.put("_size", size)
            val contentResolver = resolver.insert(contentUri, values)
            return Pair<Uri?, String?>(contentResolver, filepath)

        } catch (_: Exception) {
        }
        return Pair<Uri?, String?>(null, null)

    }

    /**
     * The row is inserted as pending first, so other apps don't see a half-written image. After
     * the JPEG is written, a second update clears the flag. The path is then read back from the
     * DATA column and can be null.
     */
    private fun saveBitmapScoped(
        resolver: ContentResolver,
        bitmap: Bitmap,
        values: ContentValues,
        contentUri: Uri,
    ): Pair<Uri?, String?> {
        values.apply {
            put(MediaStore.Images.Media.RELATIVE_PATH, cameraDir)
            put(MediaStore.Images.Media.IS_PENDING, 1)  // a temp tag
        }
        try {
            val imageUri = resolver.insert(contentUri, values)
                ?: return Pair<Uri?, String?>(null, null)
            // If openOutputStream returns null, nothing is written, but the pending flag is still
            // cleared afterwards.
            resolver.openOutputStream(imageUri).use { os ->
                os?.let {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)
                    it.flush()
                }
            }
            val valuesUpdate = ContentValues().apply {
                put(MediaStore.Images.Media.IS_PENDING, 0)
            }
            resolver.update(imageUri, valuesUpdate, null, null)
            val path = getFilePathFromUri(resolver, imageUri)
            return Pair<Uri?, String?>(imageUri, path)

        } catch (e: Exception) {
        }
        return Pair<Uri?, String?>(null, null)
    }

    /**
     * Follows the same pending, write and clear order as saveBitmapScoped, but it copies the bytes
     * of an existing file instead of encoding a bitmap.
     */
    private fun saveFileScoped(
        resolver: ContentResolver,
        file: File,
        values: ContentValues,
        contentUri: Uri,
    ): Pair<Uri?, String?> {
        values.apply {
            put(MediaStore.Images.Media.RELATIVE_PATH, cameraDir)
            put(MediaStore.Images.Media.IS_PENDING, 1)  // a temp tag
        }
        try {
            val imageUri = resolver.insert(contentUri, values)
            // A null Uri from insert means no row exists, so nothing is written and the method
            // falls through to (null, null).
            if (imageUri != null) {
                copyFileToUri(resolver, imageUri, file)
                val valuesUpdate = ContentValues().apply {
                    put(MediaStore.Images.Media.IS_PENDING, 0)
                }
                resolver.update(imageUri, valuesUpdate, null, null)
                val path = getFilePathFromUri(resolver, imageUri)
                return Pair<Uri?, String?>(imageUri, path)
            }
        } catch (e: Exception) {
        }
        return Pair<Uri?, String?>(null, null)
    }

    /**
     * SIZE, DURATION and IS_PENDING=0 are applied together in one update after the copy, so the
     * video becomes visible with its final metadata.
     */
    private fun saveVideoScoped(
        resolver: ContentResolver,
        file: File,
        values: ContentValues,
        duration: Long,
    ): Pair<Uri?, String?> {
        values.apply {
            put(MediaStore.Video.Media.RELATIVE_PATH, cameraDir)
            put(MediaStore.Video.Media.IS_PENDING, 1)
        }
        val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            ?: return Pair<Uri?, String?>(null, null)
        try {
            copyFileToUri(resolver, uri, file)
            val valuesUpdate = ContentValues().apply {
                // The size comes from the cache file's length, since the bytes were copied from it
                // unchanged.
                put(MediaStore.Video.Media.SIZE, file.length())
                put(MediaStore.Video.Media.DURATION, duration)
                put(MediaStore.Video.Media.IS_PENDING, 0)
            }
            resolver.update(uri, valuesUpdate, null, null)
            val path = getFilePathFromUri(resolver, uri)
            return Pair<Uri?, String?>(uri, path)
        } catch (_: Exception) {
        }
        return Pair<Uri?, String?>(null, null)
    }

    private fun saveVideoLegacy(
        resolver: ContentResolver,
        file: File,
        values: ContentValues,
        title: String,
    ): Pair<Uri?, String?> {
        // Passing false makes generateFilepath use the .mp4 extension.
        val filepath =
            generateFilepath(cameraDir, title, false) ?: return Pair<Uri?, String?>(null, null)
        val localFile = File(filepath)
        try {
            copyFile(file, localFile)
            values.put(MediaStore.Video.Media.DATA, filepath)
            values.put("_size", localFile.length())
            val videoUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            return Pair<Uri?, String?>(videoUri, filepath)
        } catch (_: Exception) {
        }
        return Pair<Uri?, String?>(null, null)
    }

    /**
     * Takes the angle in degrees. Only 90, 180 and 270 produce a new rotated copy with filtering,
     * and any other value, including 0, returns the same instance untouched.
     */
    private fun rotateBitmap(bitmap: Bitmap, exifOrientation: Int): Bitmap {
        if (exifOrientation == 90 || exifOrientation == 180 || exifOrientation == 270) {
            val matrix = Matrix()
            matrix.postRotate(exifOrientation.toFloat())
            return Bitmap.createBitmap(
                bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
            )
        }
        return bitmap
    }

    /**
     * Reads the DATA column of the first row of the query. It returns null when the query yields
     * no cursor or no rows.
     */
    private fun getFilePathFromUri(resolver: ContentResolver, uri: Uri): String? {
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        resolver.query(uri, proj, null, null, null)?.use {
            if (it.moveToFirst()) {
                return it.getString(0)
            }
        }
        return null
    }

    /**
     * A null dir falls back to cameraDir, and missing directories are created. For example,
     * (cameraDir, "VIDEO_x", false) gives "<cameraDir>/VIDEO_x.mp4". It returns null only if
     * mkdirs fails, and it doesn't check whether the file already exists.
     */
    fun generateFilepath(dir: String?, title: String, isImage: Boolean = true): String? {
        val saveDir = dir ?: cameraDir
        val file = File(saveDir)

        if (!file.exists()) {
            if (!file.mkdirs()) {
                Log.e("MediaStorage", "generateFilepath mkdirs($saveDir): fail")
                return null
            }
        }
        val extName = if (isImage) ".jpg" else ".mp4"
        return "$saveDir/$title$extName"
    }

    /**
     * If the resolver returns no output stream, the method returns without copying anything.
     */
    private fun copyFileToUri(
        resolver: ContentResolver,
        contentUri: Uri,
        file: File
    ) {
        resolver.openOutputStream(contentUri)?.use { output ->
            FileInputStream(file).use { input ->
                input.copyTo(output)
            }
        }
    }

    /**
     * FileOutputStream truncates the target, so an existing file at localFile is overwritten.
     */
    private fun copyFile(file: File, localFile: File) {
        FileInputStream(file).use { ins ->
            FileOutputStream(localFile).use { its ->
                ins.copyTo(its)
            }
        }
    }

    /**
     * METADATA_KEY_DURATION is a string in milliseconds and is parsed with toLong. A missing key,
     * a non-numeric value or a data-source failure all give null, and the finally block always
     * releases the retriever.
     */
    private fun getVideoDuration(file: File): Long? {
        try {
            val retriever = MediaMetadataRetriever()
            return try {
                retriever.setDataSource(file.path)
                val duration =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                duration?.toLong()
            } catch (_: Exception) {
                null
            } finally {
                retriever.release()
            }
        } catch (_: Exception) {
        }
        return null
    }

    /**
     * Overwrites the content at an existing Uri with a JPEG. On Q+ the item is marked pending
     * during the write. The callback runs on the IO thread, both after success and after a failed
     * write.
     */
    fun writeBitmapToUri(
        resolver: ContentResolver,
        imageUri: Uri,
        image: Bitmap,
        callback: (Uri) -> Unit)
    {
        CoroutineScope(Dispatchers.IO).launch {
            val values = ContentValues(1)
            val sdkInt = Build.VERSION.SDK_INT
            try {
                if (sdkInt >= Build.VERSION_CODES.Q) {
                    // The first update carries only IS_PENDING=1, because values is empty before
                    // this put.
                    values.put(MediaStore.Images.Media.IS_PENDING, 1)
                    resolver.update(imageUri, values, null, null)
                }
                resolver.openOutputStream(imageUri)?.use {
                    image.compress(Bitmap.CompressFormat.JPEG, 100, it)
                    it.flush()
                }
            } catch (_: Exception) {
                // a failed write skips the final metadata update
                callback(imageUri)
                return@launch
            }
            try {
                if (sdkInt >= Build.VERSION_CODES.Q) {
                    // Putting the same key replaces the earlier 1, so the reused ContentValues
                    // sends IS_PENDING=0 together with the new DATE_MODIFIED.
                    values.put(MediaStore.Images.Media.IS_PENDING, 0)
                }
                // DATE_MODIFIED is in seconds, hence the division of the millisecond clock by
                // 1000.
                values.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000)
                resolver.update(imageUri, values, null, null)
            } catch (_: Exception) {
            }
            callback(imageUri)
        }
    }

}
