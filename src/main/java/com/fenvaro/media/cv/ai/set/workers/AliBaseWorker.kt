package com.fenvaro.media.cv.ai.set.workers

import android.content.Context
import android.content.pm.PackageManager
import androidx.work.WorkerParameters
import com.aliyun.teaopenapi.models.Config
import java.io.InputStream

/** Input: the source image as a Uri string. */
const val KEY_IMAGE_URI = "key_image_uri"

/** Input of AliPortraitAnimeWorker: the style name the service takes (StyleType.value). */
const val KEY_ALI_PORTRAIT_ANIME_TYPE = "key_ali_portrait_anime_type"

/** Input of AliAiSketchWorker: how much of the picture is drawn (SketchMode.value). */
const val KEY_ALI_SKETCH_TYPE = "key_ali_sketch_type"

/** Input of TencentAgeChangeWorker: the age the faces are turned to. */
const val KEY_AGE = "key_age"

/** Output of every AI worker: the path of the cached result image. */
const val KEY_RESULT_FILE_PATH = "key_result_file_path"

/**
 * Base of the workers that call the Alibaba Cloud vision services. Each one names its service
 * endpoint and timeouts; createConfig builds the client configuration from them and from the
 * account keys that the app's manifest carries as meta-data (ALIYUN_ACCESS_KEY_ID,
 * ALIYUN_ACCESS_KEY_SECRET). The meta-data ALIYUN_ENDPOINT, when present, replaces every
 * worker's endpoint (for example a local stand-in of the service) and ALIYUN_PROTOCOL its
 * protocol.
 */
abstract class AliBaseWorker(context: Context, workerParams: WorkerParameters) :
    BaseWorker(context, workerParams) {

    /** Host name of the service, without scheme. */
    abstract fun getEndpoint(): String

    /** Connect timeout in milliseconds. */
    abstract fun getConnectTimeout(): Int

    /** Read timeout in milliseconds. */
    abstract fun getReadTimeout(): Int

    // Results are at most 2000 px on the long side and 1500 px on the short one, which the
    // services accept for every effect used here.
    override fun getMaxWidth(): Int = 2000

    override fun getMaxHeight(): Int = 1500

    protected fun createConfig(): Config {
        val meta = applicationContext.packageManager
            .getApplicationInfo(applicationContext.packageName, PackageManager.GET_META_DATA)
            .metaData
        val config = Config()
            .setAccessKeyId(meta?.getString(META_ACCESS_KEY_ID))
            .setAccessKeySecret(meta?.getString(META_ACCESS_KEY_SECRET))
            .setRegionId(REGION_ID)
            .setEndpoint(meta?.getString(META_ENDPOINT) ?: getEndpoint())
            .setConnectTimeout(getConnectTimeout())
            .setReadTimeout(getReadTimeout())
        meta?.getString(META_PROTOCOL)?.let { config.setProtocol(it) }
        return config
    }

    /** Downloads the result at this URL and hands its stream to the block. */
    @JvmName("fetchFromUrlExt")
    protected suspend fun String.fetchFromUrl(block: suspend (InputStream) -> Unit) =
        fetchFromUrl(this, block)

    /** Writes this stream to the result cache and returns the cached file's path. */
    @JvmName("cacheStreamExt")
    protected suspend fun InputStream.cacheStream(): String = cacheStream(this)

    companion object {
        private const val REGION_ID = "cn-shanghai"
        private const val META_ACCESS_KEY_ID = "ALIYUN_ACCESS_KEY_ID"
        private const val META_ACCESS_KEY_SECRET = "ALIYUN_ACCESS_KEY_SECRET"
        private const val META_ENDPOINT = "ALIYUN_ENDPOINT"
        private const val META_PROTOCOL = "ALIYUN_PROTOCOL"
    }
}
