package com.fenvaro.media.cv.ai.set.workers

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.math.max
import kotlin.math.min

/**
 * @describe Work base class, AI base class, handles image stream operations.
 */
abstract class BaseWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    /**
     * Orientation read by prepareImageStream and written back by cacheStream, so
     * prepareImageStream must run first on this worker. Re-encoding a bitmap to JPEG drops the
     * EXIF data this value comes from.
     */
    private var rotationDegrees = 0

    /**
     * Get the maximum width of the image
     * 获取图片最大宽度
     *
     * @return Int
     */
    abstract fun getMaxWidth(): Int

    /**
     * Get the maximum height of the image
     * 获取图片最大高度
     *
     * @return Int
     */
    abstract fun getMaxHeight(): Int

    /**
     * From the remote Url, continue processing the image stream.
     *
     * @param imageUrl       Image path
     * @param resultCallback Return the image stream
     */
    protected suspend fun fetchFromUrl(imageUrl: String, resultCallback: suspend (InputStream) -> Unit) {
        withContext(Dispatchers.IO) {
            val request = Request.Builder()
                .url(imageUrl)
                .build()
            val okHttpClient = OkHttpClient()
            // use closes the response after the callback returns, so the callback must finish
            // reading the stream inside. A null body means the callback never runs.
            FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request)).use { response ->
                response.body?.let { responseBody ->
                    responseBody.byteStream().use { byteStream ->
                        resultCallback(byteStream)
                    }
                }
            }
        }
    }

    /**
     * Scale bitmap if oversized, ensure JPG format, and return the image stream.
     *
     * @param imageUri Image URI
     * @return InputStream
     */
    protected suspend fun prepareImageStream(imageUri: Uri): InputStream? {
        return withContext(Dispatchers.IO) {
            try {
                // Use ExifInterface to read image size and orientation
                var width = 0
                var height = 0
                openImageStream(imageUri)?.use { initialStream ->
                    val exif = ExifInterface(initialStream)
                    width = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0)
                    height = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0)
                    // Only updated when the stream opens. Otherwise the value from an earlier call
                    // stays in place.
                    rotationDegrees = exif.rotationDegrees
                }

                // If width and height are still not available, decode by BitmapFactory
                if (width == 0 || height == 0) {
                    openImageStream(imageUri).use { secondStream ->
                        val options = BitmapFactory.Options().apply {
                            // Reads only the dimensions, without allocating pixel memory.
                            inJustDecodeBounds = true
                        }
                        // The stream is not reset, so it is opened again here; the first stream
                        // was consumed by ExifInterface.
                        BitmapFactory.decodeStream(secondStream, null, options)
                        width = options.outWidth
                        height = options.outHeight
                    }
                }

                // If the width or height of the picture exceeds the set maximum value
                if (max(
                        width.toFloat(),
                        height.toFloat()
                    ) > getMaxWidth() || min(width.toFloat(), height.toFloat()) > getMaxHeight()
                ) {
                    // Calculate scaling factor
                    val scaleFactor = min(
                        getMaxWidth().toFloat() / max(width.toFloat(), height.toFloat()),
                        getMaxHeight().toFloat() / min(width.toFloat(), height.toFloat())
                    )

                    // Open original image information stream
                    openImageStream(imageUri).use { originalStream ->
                        // Decode image data into Bitmap object
                        val originalBitmap = BitmapFactory.decodeStream(originalStream)

                        // Create adjustment matrix and set scale
                        val matrix = Matrix().apply {
                            // The longer side is capped by getMaxWidth and the shorter by
                            // getMaxHeight, whatever the orientation. With limits 2000 and 1500, a
                            // 4000x3000 image gives min(2000/4000, 1500/3000) = 0.5, which yields
                            // 2000x1500. A 3000x4000 image gets the same factor and becomes
                            // 1500x2000.
                            postScale(scaleFactor, scaleFactor)
                        }

                        // Apply matrix transformation to generate scaled Bitmap
                        val scaledBitmap = Bitmap.createBitmap(
                            originalBitmap,
                            0,
                            0,
                            width,
                            height,
                            matrix,
                            false
                        )

                        // Recycle the original Bitmap to free memory
                        originalBitmap.recycle()

                        // Create output stream for holding scaled image
                        ByteArrayOutputStream().use { outputStream ->
                            // Compress scaled Bitmap into JPEG format and write to output stream
                            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                            // Recycle the scaled Bitmap to release memory
                            scaledBitmap.recycle()

                            // Leaves prepareImageStream with the scaled JPEG and skips the format
                            // check below, since the scaled output is already JPEG.
                            return@withContext ByteArrayInputStream(outputStream.toByteArray())
                        }
                    }
                }

                // Pass JPEG images through, re-encode others as JPEG
                val imagePath = imageUri.toString()
                val contentResolver = applicationContext.contentResolver

                // Asset JPEGs have no MIME type from the ContentResolver, so they are recognised
                // by path and passed through undecoded.
                if (imagePath.startsWith("file:///android_asset/") && imagePath.endsWith(".jpg")) {
                    openImageStream(imageUri)
                } else if (contentResolver?.getType(imageUri)?.startsWith("image/jpeg") == true) {
                    openImageStream(imageUri)
                } else {
                    openImageStream(imageUri).use { initialStream ->
                        val bitmap = BitmapFactory.decodeStream(initialStream)
                        ByteArrayOutputStream().use { byteArrayOutputStream ->
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
                            // The bitmap is recycled only after compress has written all bytes.
                            bitmap.recycle()
                            ByteArrayInputStream(byteArrayOutputStream.toByteArray())
                        }
                    }
                }
            } catch (e: IOException) {
                // Only IOException yields null. Other exceptions from decoding or createBitmap
                // propagate to the caller.
                Log.e(TAG, "Error in open image InputStream: ${e.message}")
                null
            }
        }
    }

    /**
     * Get the image cache location
     *
     * @param context Context
     * @return String
     */
    protected fun getCachePath(context: Context): String {
        // One fixed file name, so each cacheStream or cacheBytes call overwrites the previous
        // result.
        return context.cacheDir.absolutePath + File.separator + "media_cv_ai_remote_result_cache"
    }

    /**
     * Open image stream according to Uri
     *
     * @param imageUri Image Uri
     * @return Image stream
     */
    private fun openImageStream(imageUri: Uri): InputStream? {
        var imageInputStream: InputStream? = null
        val contentResolver: ContentResolver?
        if (imageUri.toString().startsWith("file:///android_asset/")) {
            val filePath = imageUri.toString().substringAfter("file:///android_asset/")
            imageInputStream = applicationContext.assets.open(filePath)
        } else {
            contentResolver = applicationContext.contentResolver
            if (contentResolver != null) {
                imageInputStream = contentResolver.openInputStream(imageUri)
            }
        }
        return imageInputStream
    }

    /**
     * Cache processed image streams to the file system
     *
     * @param imageInputStream InputStream
     * @return Cache path
     */
    suspend fun cacheStream(imageInputStream: InputStream): String = withContext(Dispatchers.IO) {
        val cachePath = getCachePath(applicationContext)

        FileOutputStream(cachePath).use { out ->
            val bufferSize = 1024
            val buffer = ByteArray(bufferSize)
            var len: Int
            // read returns -1 at end of stream, which ends the loop.
            while (imageInputStream.read(buffer, 0, bufferSize).also { len = it } > 0) {
                out.write(buffer, 0, len)
            }
            out.flush()
        }

        // Writes the saved orientation into the cached file's EXIF tag instead of rotating pixels.
        // A value of 0 leaves the file untouched.
        if (rotationDegrees != 0) {
            ExifInterface(cachePath).apply {
                rotate(rotationDegrees)
                saveAttributes()
            }
        }

        return@withContext cachePath
    }

    /**
     * Cache processed image byte arrays to the file system
     *
     * @param bytes Bytes
     * @return Cache path
     */
    suspend fun cacheBytes(bytes: ByteArray) = withContext(Dispatchers.IO) {
        val cachePath = getCachePath(applicationContext)

        FileOutputStream(cachePath).use { out ->
            out.write(bytes)
            out.flush()
        }

        return@withContext cachePath
    }

    /**
     * Pass progress information to UI
     *
     * @param progress Current progress
     */
    protected fun setProgress(progress: Int) {
        val data = Data.Builder()
            .putInt("key_process_progress", progress)
            .build()
        // UI observers read progress under the key "key_process_progress".
        setProgressAsync(data)
    }


    companion object {
        private const val TAG = "BaseWorker"
    }
}
