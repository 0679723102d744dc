/*
 * Colorizes a photo through the Alibaba Cloud image enhancement service as a WorkManager job.
 * doWork reads the image URI from the input data, opens it with prepareImageStream and blocks on
 * colorizeImage. colorizeImage uploads the stream, downloads the returned image URL with
 * fetchFromUrl and cacheStream, and reports the cached file path under KEY_RESULT_FILE_PATH.
 * Progress is set to 50 when the response arrives, 90 when the download starts and 100 once the
 * file is cached.
 */
package com.fenvaro.media.cv.ai.set.workers

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.work.Data
import androidx.work.WorkerParameters
import com.aliyun.imageenhan20190930.models.ColorizeImageAdvanceRequest
import com.aliyun.tea.TeaException
import com.aliyun.teautil.models.RuntimeOptions
import kotlinx.coroutines.runBlocking
import java.io.InputStream

/**
 * 老照片上色
 */
class AliColorizeImageWorker(context: Context, workerParams: WorkerParameters) : AliBaseWorker(context, workerParams) {
    /**
     * These overrides give the base worker's hooks the service host and both timeout values for
     * this API.
     */
    override fun getEndpoint(): String = "imageenhan.cn-shanghai.aliyuncs.com"

    override fun getConnectTimeout(): Int = 3000

    override fun getReadTimeout(): Int = 3000

    @Throws(Exception::class)
    fun createClient(): com.aliyun.imageenhan20190930.Client = com.aliyun.imageenhan20190930.Client(createConfig())

    override fun doWork(): Result {
        // A missing URI fails the job at once, before any stream is opened.
        val imageUri = inputData.getString(KEY_IMAGE_URI)?.let { Uri.parse(it) } ?: return Result.failure()
        var result: Result = Result.failure()
        runBlocking {
            // If the stream cannot be opened, result keeps its failure default.
            val inputStream = prepareImageStream(imageUri) ?: return@runBlocking
            // use closes the stream after the request, whether colorizeImage returns or throws.
            result = inputStream.use { colorizeImage(it) }
        }
        return result
    }

    suspend fun colorizeImage(inputStream: InputStream): Result {
        val builder = Data.Builder()
        val client = createClient()
        val colorizeImageAdvanceRequest = ColorizeImageAdvanceRequest().apply {
            this.imageURLObject = inputStream
        }
        val runtime = RuntimeOptions()
        try {
            val colorizeImageResponse = client.colorizeImageAdvance(colorizeImageAdvanceRequest, runtime)
            if (colorizeImageResponse?.body != null && colorizeImageResponse.body.data.imageURL != null) {
                setProgress(50)
                val imageUrl = colorizeImageResponse.body.data.imageURL
                // An empty URL fails the job instead of being fetched.
                if (imageUrl.isNotEmpty()) {
                    imageUrl.fetchFromUrl {
                        setProgress(90)
                        val filePath = it.cacheStream()
                        setProgress(100)
                        builder.putString(KEY_RESULT_FILE_PATH, filePath)
                    }
                    return Result.success(builder.build())
                }
                return Result.failure()
            }
            return Result.success(builder.build())
        } catch (e: TeaException) {
            Log.e(TAG, "Request Human Anime Style failed:$e")
        } catch (e: Exception) {
            val error = TeaException(e.message, e)
            Log.e(TAG, "Request Human Anime Style failed:$error")
        }
        return Result.failure()
    }

    companion object {
        private const val TAG = "AliColorizeImageWorker"
    }
}
