/*
 * Downloads one sticker bundle as background work. It reads a sticker id and three path parts from
 * the input data and checks that the resolved file stays under the sticker directory. It then
 * fetches the bytes through the remote service and writes them into a category/type folder made by
 * getBundleDir. updateStickerState records the outcome on the stored sticker entity. Any exception
 * gets one retry before the sticker is marked failed.
 */
package com.fenvaro.camera.makeup.data.sticker

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.galroro.PendingJobGuard
import app.galroro.StickerDataStore
import sticker.StickerEntity
import com.fenvaro.camera.makeup.data.RemoteDataService
import media.CloudConfig
import java.io.File
import java.io.FileOutputStream

class StickerDownloadWorker(
    appContext: Context,
    params: WorkerParameters,
    private val appConfigures: CloudConfig,
    private val repository: StickerDataStore,
    private val cndDataService: RemoteDataService
) : CoroutineWorker(appContext, params) {
    companion object {
        val TAG: String = StickerDownloadWorker::class.java.simpleName
    }

    override suspend fun doWork(): Result {
        // The id falls back to -1 when the key is absent.
        val stickerId = inputData.getInt("sticker_id", -1)
        val categoryName = inputData.getString("categoryName")!!
        val bundleType = inputData.getString("bundleType")!!
        val bundleName = inputData.getString("bundleName")!!
        return try {

            // The path is checked before any network call, so a rejected name never triggers a
            // download.
            if (!isInsideStickerDir(categoryName, bundleType, bundleName)) {
                updateStickerState(stickerId, 0)
                Log.d(TAG,"doWork() Result.Failure")
                return Result.failure()
            }

            // The remote path joins the three parts in the same order as the local folder layout.
            val body = cndDataService.downloadSticker("$categoryName/$bundleType/$bundleName")
                .execute().body()

            if (body == null) {
                updateStickerState(stickerId, 0)
                Log.d(TAG,"doWork() Result.Failure")
                return Result.failure()
            }

            val bundleDir = getBundleDir(categoryName,bundleType)

            // Both streams are closed by use even if the copy throws, and the exception then
            // reaches the catch block.
            body.byteStream().use { input ->
                FileOutputStream(File(bundleDir, bundleName)).use { output ->
                    input!!.copyTo(output)
                }
            }
            // State 2 is set only after the whole body has been written.
            updateStickerState(stickerId, 2)
            Log.i(TAG,"doWork() Result.Success")
            Result.success()
        } catch (e: Exception) {
            // A retry happens only on the first attempt (runAttemptCount 0) and only while
            // isOverLimit returns false. The early failure returns above bypass this branch.
            if (runAttemptCount < 1 && !PendingJobGuard.isOverLimit()) {
                Log.d(TAG, "doWork() Result.Retry  runAttemptCount:$runAttemptCount")
                return Result.retry()
            }
            updateStickerState(stickerId, 0)
            Log.d(TAG,"doWork() Result.Failure")
            Result.failure()
        }
    }

    fun getBundleDir(categoryName: String,bundleType: String): File = File(
        applicationContext.filesDir, appConfigures.stickerDir
                + "/" + categoryName + "/" + bundleType
    ).apply {
        if (!exists()) mkdirs()
    }

    private fun isInsideStickerDir(categoryName: String, bundleType: String, bundleName: String): Boolean {
        // Canonical paths resolve ".." and links. With a bundleName of "../../x", target lands
        // outside base and the check returns false.
        val base = File(applicationContext.filesDir, appConfigures.stickerDir).canonicalFile
        val target = File(
            File(
                applicationContext.filesDir, appConfigures.stickerDir
                        + "/" + categoryName + "/" + bundleType
            ), bundleName
        ).canonicalFile
        // The trailing separator stops a sibling folder such as "stickers2" from matching a base
        // of "stickers".
        return target.path.startsWith(base.path + File.separator)
    }

    // downloadState: 2 after a finished download, 0 after a failed one
    private suspend fun updateStickerState(stickerId: Int, downloadState: Int) {
        // The entity is loaded, mutated in place and written back through insertBundle. A state of
        // 0 leaves needDownload unchanged.
        repository.getStickerById(stickerId).apply {
            this.downloadState = downloadState
            if (downloadState == 2) {
                needDownload = false
            }
        }.let { repository.insertBundle(it) }
    }
}
