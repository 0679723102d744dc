package com.fenvaro.media.cv.ai.set.workers

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Base64
import android.util.Log
import androidx.work.Data
import androidx.work.WorkerParameters
import com.tencentcloudapi.common.Credential
import com.tencentcloudapi.common.exception.TencentCloudSDKException
import com.tencentcloudapi.common.profile.ClientProfile
import com.tencentcloudapi.common.profile.HttpProfile
import com.tencentcloudapi.ft.v20200304.FtClient
import com.tencentcloudapi.ft.v20200304.models.AgeInfo
import com.tencentcloudapi.ft.v20200304.models.ChangeAgePicRequest
import kotlinx.coroutines.runBlocking
import java.io.InputStream

/**
 * 人脸年龄变化 (age change): turns every face in the picture to the age given under KEY_AGE, with
 * Tencent Cloud's face transformation service. The account keys come from the app's manifest
 * meta-data (TENCENT_SECRET_ID, TENCENT_SECRET_KEY); TENCENT_ENDPOINT and TENCENT_PROTOCOL, when
 * present, replace the service host and protocol (for example a local stand-in of the service).
 */
class TencentAgeChangeWorker(context: Context, workerParams: WorkerParameters) : BaseWorker(context, workerParams) {
    override fun getMaxWidth(): Int = 2000

    override fun getMaxHeight(): Int = 1500

    private fun createClient(): FtClient {
        val meta = applicationContext.packageManager
            .getApplicationInfo(applicationContext.packageName, PackageManager.GET_META_DATA)
            .metaData
        val credential = Credential(meta?.getString(META_SECRET_ID), meta?.getString(META_SECRET_KEY))
        val httpProfile = HttpProfile().apply {
            endpoint = meta?.getString(META_ENDPOINT) ?: ENDPOINT
            meta?.getString(META_PROTOCOL)?.let { protocol = it }
            // The SDK takes its timeouts in seconds.
            connTimeout = 3
            readTimeout = 10
        }
        return FtClient(credential, REGION, ClientProfile(ClientProfile.SIGN_TC3_256, httpProfile))
    }

    /**
     * The image URI is required and the age must be present; otherwise the worker fails before any
     * network work.
     */
    override fun doWork(): Result {
        val imageUri = inputData.getString(KEY_IMAGE_URI) ?: return Result.failure()
        if (!inputData.keyValueMap.containsKey(KEY_AGE)) return Result.failure()
        val age = inputData.getInt(KEY_AGE, 0)
        var result: Result = Result.failure()
        runBlocking {
            val inputStream = prepareImageStream(Uri.parse(imageUri)) ?: return@runBlocking
            result = inputStream.use { changeAge(it, age) }
        }
        return result
    }

    /**
     * The image goes up as base64 and the result comes back as a URL. Progress goes to 50 once the
     * URL arrives, 90 inside the fetch callback, 100 after caching; the cached path is output under
     * KEY_RESULT_FILE_PATH.
     */
    private suspend fun changeAge(inputStream: InputStream, age: Int): Result {
        val builder = Data.Builder()
        val request = ChangeAgePicRequest().apply {
            image = Base64.encodeToString(inputStream.readBytes(), Base64.NO_WRAP)
            // An AgeInfo without a face rectangle applies to every face found.
            ageInfos = arrayOf(AgeInfo().apply { this.age = age.toLong() })
            rspImgType = "url"
        }
        try {
            val resultUrl = createClient().ChangeAgePic(request)?.resultUrl
            if (resultUrl.isNullOrEmpty()) return Result.failure()
            setProgress(50)
            fetchFromUrl(resultUrl) {
                setProgress(90)
                val filePath = cacheStream(it)
                setProgress(100)
                builder.putString(KEY_RESULT_FILE_PATH, filePath)
            }
            return Result.success(builder.build())
        } catch (e: TencentCloudSDKException) {
            Log.e(TAG, "Request Change Age failed:$e")
        } catch (e: Exception) {
            Log.e(TAG, "Request Change Age failed:$e")
        }
        return Result.failure()
    }

    companion object {
        private const val TAG = "TencentAgeChangeWorker"
        private const val ENDPOINT = "ft.tencentcloudapi.com"
        private const val REGION = "ap-guangzhou"
        private const val META_SECRET_ID = "TENCENT_SECRET_ID"
        private const val META_SECRET_KEY = "TENCENT_SECRET_KEY"
        private const val META_ENDPOINT = "TENCENT_ENDPOINT"
        private const val META_PROTOCOL = "TENCENT_PROTOCOL"
    }
}
