/*
 * Background job that fetches remote use counts and copies them onto locally stored stickers. Each
 * pair in the fetched list holds a sticker id and a count; ids with no local sticker are ignored,
 * and only matched stickers are written back in one upsert. An exception during the fetch or the
 * update retries the job while runAttemptCount is below 3, so the fourth failing run reports
 * failure.
 */
package com.fenvaro.camera.makeup.data.sticker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import sticker.StickerEntity
import app.galroro.StickerDataStore
import media.CloudConfig

class RemoteUseCountAnalysisWork(appContext: Context, params: WorkerParameters,
                                 private val repository: StickerDataStore,
                                 private val appConfigures: CloudConfig):
    CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        try {
            val result = appConfigures.fetchRemoteConfig(applicationContext)
            analyzeUseCounts(result)
        } catch (e: Exception) {
            return if (runAttemptCount < 3) {
                Result.retry()
            } else {
                Result.failure()
            }
        }
        return Result.success()
    }

    private suspend fun analyzeUseCounts(result: List<Pair<Int, Number>>) {
        val entities = repository.getAllStickers()

        val localStickers = HashMap<Int, StickerEntity>()
        for (sticker in entities) {
            localStickers[sticker.id] = sticker
        }

        val changedStickers = arrayListOf<StickerEntity>()
        result.forEach { entry ->
            val sticker = localStickers[entry.first]
            if (sticker != null) {
                // toInt() drops any fraction, so a remote count of 4.7 is stored as 4.
                sticker.useCount = entry.second.toInt()
                changedStickers.add(sticker)
            }
        }

        repository.upsertStickers(changedStickers)
    }
}
