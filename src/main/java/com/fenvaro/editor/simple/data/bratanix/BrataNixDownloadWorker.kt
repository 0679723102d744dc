/*
 * Background job that downloads one live sticker's file. It looks up the sticker by the id in its
 * input data and stops early if no download is needed. Otherwise it marks the sticker as
 * downloading and fetches the file through DownloadHelper, using a CoService built from the
 * default data config. It then records success or failure in the repository.
 */
package com.fenvaro.editor.simple.data.bratanix

import android.content.Context
import android.preference.PreferenceManager
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.fenvaro.editor.simple.data.task.CoService
import editor.DefaultDataConfig
import app.editor2.DownloadHelper
import bratanix.BrataNixRepository
import app.bratanix.model.BrataNixGroupType
import model.getLocalGroupDir
import model.getRemoteFileUrl
import model.needsDownload

class BrataNixDownloadWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)
    private val repository = BrataNixRepository(context)
    private val config = DefaultDataConfig(context, preferences)
    private val coService = CoService.createService(config)


    override suspend fun doWork(): Result {
        // A missing id falls back to -1. If no sticker matches, the work fails without touching
        // any download state.
        val brataNixId = inputData.getLong("brataNixId", -1)
        val brataNix = repository.getSticker(brataNixId)
            ?: return Result.failure()
        if (!needsDownload(brataNix)) {
            return Result.failure()
        }
        // 1: downloading
        repository.updateDownloadState(brataNix.brataNixId, 1)
        // The remote URL is always built with the PRESET group type. The file name, local group
        // directory and md5 are passed alongside it.
        val resultDownload = DownloadHelper.downloadFile(
            applicationContext,
            coService,
            brataNix.getRemoteFileUrl(config, BrataNixGroupType.PRESET),
            brataNix.fileName,
            getLocalGroupDir(brataNix, config),
            brataNix.md5
        )
        // 2: downloaded, 3: download failed
        repository.updateDownloadState(
            brataNix.brataNixId,
            if (resultDownload) 2 else 3
        )
        // A failed download ends as failure, not retry, so this job gives up after one attempt
        // unless it is enqueued again.
        return if (resultDownload) {
            Result.success()
        } else {
            Result.failure()
        }
    }

    companion object {
       /**
        * Same key that doWork reads, so callers must store the id in input data under this name.
        */
       internal const val PARAM_LIVE_STICKER_ID = "brataNixId"
    }
}
