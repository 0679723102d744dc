/*
 * Background WorkManager job that downloads one makeup bundle named in its input data, saves it
 * under the app's files directory and records progress in the database row for that file name. The
 * row's state acts as a state machine: it is set to downloading before the network call, then to
 * downloaded with a path, or to remote when the response has no body. Rows that are already
 * downloaded, local, none or downloading are left untouched.
 */
package com.fenvaro.camera.makeup.data.makeup

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.fenvaro.camera.makeup.data.RemoteDataService
import app.makeup.dao.MakeupCombBundleDao
import entities.MakeupBundleEntity
import media.DownloadState
import java.io.File
import java.io.FileOutputStream

class MakeupBundleDownloadWorker(appContext: Context, params: WorkerParameters,
                                 private val ossDataService: RemoteDataService,
                                 private val cndDataService: RemoteDataService,
                                 private val makeupDataDao: MakeupCombBundleDao):
    CoroutineWorker(appContext, params){
    override suspend fun doWork(): Result {
        // Without a file name the job fails at once; every later return reports success, even when
        // no body arrives.
        val fileName = inputData.getString(KEY_MAKEUP_COMB_FILE_NAME) ?: return Result.failure()

        var makeupBundleEntity = makeupDataDao.findByFileName(fileName)
        if (makeupBundleEntity?.state == DownloadState.STATE_DOWNLOADED || makeupBundleEntity?.state == DownloadState.STATE_LOCAL
            || makeupBundleEntity?.state == DownloadState.STATE_NONE
            ) {
            return Result.success()
        }

        if (makeupBundleEntity?.state == DownloadState.STATE_DOWNLOADING) {
            return Result.success()
        }

        if (makeupBundleEntity == null) {
            makeupBundleEntity = MakeupBundleEntity(fileName = fileName, state = DownloadState.STATE_DOWNLOADING)
            makeupDataDao.insert(makeupBundleEntity)
            // Re-reads the row after inserting so that later updates write back the stored entity
            // rather than the freshly built one.
            makeupBundleEntity = makeupDataDao.findByFileName(fileName)
        } else {
            makeupBundleEntity.state = DownloadState.STATE_DOWNLOADING
            makeupDataDao.insert(makeupBundleEntity)
        }

        val callResponse = cndDataService.downloadMakeupBundle(fileName).execute()

        val body = callResponse.body()
        if (body != null) {
            val filePath = File(applicationContext.filesDir, "makeup/comb")
            if (!filePath.exists() || !filePath.isDirectory) {
                filePath.mkdirs()
            }
            val file = File(filePath, fileName)
            FileOutputStream(file).use { out ->
                body.byteStream().use { inp ->
                    inp.copyTo(out)
                }
            }
            makeupBundleEntity?.path = file.absolutePath
            makeupBundleEntity?.state = DownloadState.STATE_DOWNLOADED
            makeupBundleEntity?.let { makeupDataDao.insert(it) }
            return Result.success()
        } else {
            // With no body the row goes back to remote, so a later run can try the download again
            // instead of being skipped as downloading.
            makeupBundleEntity?.state = DownloadState.STATE_REMOTE
            makeupBundleEntity?.let { makeupDataDao.insert(it) }
            return Result.success()
        }
    }

    companion object {
        const val KEY_MAKEUP_COMB_FILE_NAME = "key_makeup_comb_file_name"
    }
}
