/*
 * Turns a portrait into a stylized anime image through the Alibaba Cloud face body service as a
 * WorkManager job. doWork needs both the image URI and a style type from the input data, opens the
 * image with prepareImageStream and blocks on generateAnimeStyle. generateAnimeStyle sends the
 * stream with the style as the algorithm type, then downloads the returned image URL and stores
 * the cached file path under KEY_RESULT_FILE_PATH. Progress is set to 50, 90 and 100 along the
 * way.
 */
package com.fenvaro.media.cv.ai.set.workers

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.work.Data
import androidx.work.WorkerParameters
import com.aliyun.facebody20191230.Client
import com.aliyun.facebody20191230.models.GenerateHumanAnimeStyleAdvanceRequest
import com.aliyun.tea.TeaException
import com.aliyun.teautil.models.RuntimeOptions
import kotlinx.coroutines.runBlocking
import java.io.InputStream

/**
 * 人像风格化
 */
class AliPortraitAnimeWorker(context: Context, workerParams: WorkerParameters) : AliBaseWorker(context, workerParams) {
    /**
     * The service host and the two timeout values this worker hands to the base class hooks.
     */
    override fun getEndpoint(): String = "facebody.cn-shanghai.aliyuncs.com"

    override fun getConnectTimeout(): Int = 2000

    override fun getReadTimeout(): Int = 2000

    @Throws(Exception::class)
    private fun createClient(): Client = Client(createConfig())

    override fun doWork(): Result {
        val imageUri = inputData.getString(KEY_IMAGE_URI)
        val generateHumanAnimeStyle = inputData.getString(KEY_ALI_PORTRAIT_ANIME_TYPE)
        // If either key is missing, the job fails before any stream or network work starts.
        if (imageUri == null || generateHumanAnimeStyle == null) return Result.failure()
        val imageUrl = Uri.parse(imageUri)
        var result: Result = Result.failure()
        runBlocking {
            // A null stream leaves result at its failure default, and the job then fails.
            val inputStream = prepareImageStream(imageUrl) ?: return@runBlocking
            // use closes the stream once the request finishes, even if it throws.
            result = inputStream.use { generateAnimeStyle(it, generateHumanAnimeStyle) }
        }
        return result
    }

    private suspend fun generateAnimeStyle(inputStream: InputStream, generateHumanAnimeStyle: String): Result {
        val builder = Data.Builder()
        val client = createClient()
        val generateHumanAnimeStyleRequest = GenerateHumanAnimeStyleAdvanceRequest().apply {
            this.imageURLObject = inputStream
            // The style string from the input data goes to the service unchanged; it is not
            // checked here.
            this.setAlgoType(generateHumanAnimeStyle)
        }
        val runtime = RuntimeOptions()
        try {
            val generateHumanAnimeStyleResponse = client.generateHumanAnimeStyleAdvance(generateHumanAnimeStyleRequest, runtime)
            if (generateHumanAnimeStyleResponse?.body != null && generateHumanAnimeStyleResponse.body.data != null) {
                setProgress(50)
                // A response that carries data but no image URL fails the job.
                val resultImageUrl = generateHumanAnimeStyleResponse.body.data.imageURL ?: return Result.failure()
                resultImageUrl.fetchFromUrl {
                    setProgress(90)
                    val filePath = it.cacheStream()
                    setProgress(100)
                    builder.putString(KEY_RESULT_FILE_PATH, filePath)
                }
                return Result.success(builder.build())
            }
        } catch (e: TeaException) {
            Log.e(TAG, "Request Human Anime Style failed:$e")
        } catch (e: Exception) {
            val error = TeaException(e.message, e)
            Log.e(TAG, "Request Human Anime Style failed:$error")
        }
        // Failure is returned when the body or its data is null, and after any exception logged
        // above.
        return Result.failure()
    }

    companion object {
        private const val TAG = "AliPortraitAnimeWorker"
    }
}
