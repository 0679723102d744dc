/*
 * Sends a prepared portrait to the Alibaba Cloud human sketch service and caches the image it
 * returns. doWork checks both inputs, takes the stream from prepareImageStream and blocks the
 * worker thread with runBlocking while generateSketch runs. generateSketch builds a client from
 * createConfig, sends the stream with the sketch type, downloads the result URL and caches it. Any
 * missing input, empty answer or exception ends as Result.failure.
 */
package com.fenvaro.media.cv.ai.set.workers

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.work.Data
import androidx.work.WorkerParameters
import com.aliyun.facebody20191230.Client
import com.aliyun.facebody20191230.models.GenerateHumanSketchStyleAdvanceRequest
import com.aliyun.tea.TeaException
import com.aliyun.teautil.models.RuntimeOptions
import kotlinx.coroutines.runBlocking
import java.io.InputStream

/**
 * 人像素描 (AI sketch): draws the portrait as a pencil sketch. key_ali_sketch_type says how much of
 * the picture is drawn ("full" or "head") and goes to the service as its return type.
 */
class AliAiSketchWorker(context: Context, workerParams: WorkerParameters) : AliBaseWorker(context, workerParams) {
    /**
     * Used unless the ALIYUN_ENDPOINT meta-data is set, as createConfig decides.
     */
    override fun getEndpoint(): String = "facebody.cn-shanghai.aliyuncs.com"

    /**
     * Connect and read timeouts are both 2000 ms, handed to createConfig.
     */
    override fun getConnectTimeout(): Int = 2000

    override fun getReadTimeout(): Int = 2000

    /**
     * A new client for each request; since it is built inside generateSketch's try, its exceptions
     * are caught there.
     */
    @Throws(Exception::class)
    private fun createClient(): Client = Client(createConfig())

    override fun doWork(): Result {
        val imageUri = inputData.getString(KEY_IMAGE_URI)
        val sketchType = inputData.getString(KEY_ALI_SKETCH_TYPE)
        if (imageUri == null || sketchType == null) return Result.failure()
        // Stays failure when no stream can be prepared, since the block then returns early.
        var result: Result = Result.failure()
        runBlocking {
            val inputStream = prepareImageStream(Uri.parse(imageUri)) ?: return@runBlocking
            // use closes the stream once the request ends, even when it throws.
            result = inputStream.use { generateSketch(it, sketchType) }
        }
        return result
    }

    /**
     * Progress goes to 50 once the result URL arrives, 90 inside the fetch callback, 100 after
     * caching; the cached path is output under KEY_RESULT_FILE_PATH.
     */
    private suspend fun generateSketch(inputStream: InputStream, sketchType: String): Result {
        val builder = Data.Builder()
        val request = GenerateHumanSketchStyleAdvanceRequest().apply {
            this.imageURLObject = inputStream
            this.setReturnType(sketchType)
        }
        try {
            val response = createClient().generateHumanSketchStyleAdvance(request, RuntimeOptions())
            val resultImageUrl = response?.body?.data?.imageURL
            // A missing or empty URL means failure before any progress is reported.
            if (resultImageUrl.isNullOrEmpty()) return Result.failure()
            setProgress(50)
            resultImageUrl.fetchFromUrl {
                setProgress(90)
                val filePath = it.cacheStream()
                setProgress(100)
                builder.putString(KEY_RESULT_FILE_PATH, filePath)
            }
            return Result.success(builder.build())
        } catch (e: TeaException) {
            Log.e(TAG, "Request Human Sketch Style failed:$e")
        } catch (e: Exception) {
            // Other exceptions are wrapped only so that both cases are logged alike.
            val error = TeaException(e.message, e)
            Log.e(TAG, "Request Human Sketch Style failed:$error")
        }
        return Result.failure()
    }

    companion object {
        private const val TAG = "AliAiSketchWorker"
    }
}
