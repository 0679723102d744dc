package com.fenvaro.camera.makeup.data.sticker

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.galroro.StickerDataStore
import app.galroro.StickerStringStore
import app.settings.AppSettings
import com.fenvaro.camera.makeup.data.RemoteDataService
import kotlinx.coroutines.flow.first
import retrofit2.Call
import sticker.work.StickerJsonKt

/**
 * Brings the sticker catalogue in the database up to the server's version: categories, stickers
 * and their localized strings. The catalogue is read from the primary server, or from the alt
 * server when the primary fails. Nothing changes while the stored version is as new as the
 * server's. Local download states and use counts survive the update.
 */
class StickerConfigSyncWork(
    appContext: Context,
    params: WorkerParameters,
    private val settings: AppSettings,
    private val stickerStore: StickerDataStore,
    private val stringStore: StickerStringStore,
    private val ossDataService: RemoteDataService,
    private val cdnDataService: RemoteDataService
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        return try {
            val config = fetch { it.getStickerConfig() } ?: return retryOrFail()
            val version = config.header.firstOrNull()?.version ?: 0
            if (version <= settings.stickerConfigVersion.first()) {
                Log.d(TAG, "doWork() up to date, version $version")
                return Result.success()
            }
            syncStickers(config)
            fetch { it.getStickerStrings() }?.let { syncStrings(it) }
            settings.setStickerConfigVersion(version)
            Log.i(TAG, "doWork() synced version $version")
            Result.success()
        } catch (e: Exception) {
            Log.d(TAG, "doWork() failed: $e")
            retryOrFail()
        }
    }

    private fun retryOrFail(): Result = if (runAttemptCount < 3) Result.retry() else Result.failure()

    /**
     * The body of the first server that answers successfully, or null.
     */
    private fun <T> fetch(call: (RemoteDataService) -> Call<T>): T? {
        for (service in listOf(cdnDataService, ossDataService)) {
            try {
                val response = call(service).execute()
                val body = response.body()
                if (response.isSuccessful && body != null) return body
            } catch (e: Exception) {
                Log.d(TAG, "fetch failed: $e")
            }
        }
        return null
    }

    private suspend fun syncStickers(config: StickerJsonGroup) {
        val known = stickerStore.getAllStickers().associateBy { it.id }
        val knownCategories = stickerStore.observeCategories().first().map { it.name }.toSet()

        // A category or sticker the user has not seen yet is flagged new.
        for (category in config.stickerCategories) {
            category.isNewOrUpdate = category.name !in knownCategories
            stickerStore.insertCategory(category)
        }

        val remoteIds = HashSet<Int>()
        for (sticker in config.stickers) {
            remoteIds.add(sticker.id)
            val local = known[sticker.id]
            if (local == null) {
                sticker.needDownload = true
            } else {
                sticker.useCount = local.useCount
                // A bundle that changed on the server has to be fetched again.
                val sameBundle = local.bundleName == sticker.bundleName && local.bundleType == sticker.bundleType
                sticker.downloadState = if (sameBundle) local.downloadState else 0
                sticker.needDownload = !sameBundle || local.needDownload
            }
        }
        stickerStore.upsertStickers(config.stickers)

        // Stickers the server no longer lists are removed.
        val removed = known.values.filter { it.id !in remoteIds }
        if (removed.isNotEmpty()) {
            stickerStore.deleteStickers(removed)
        }
    }

    private suspend fun syncStrings(strings: List<StickerJsonString>) {
        val old = stringStore.observeStrings().first()
        if (old.isNotEmpty()) {
            stringStore.deleteStrings(old)
        }
        stringStore.insertStrings(strings.map { StickerJsonKt.toStickerInfo(it) })
    }

    companion object {
        val TAG: String = StickerConfigSyncWork::class.java.simpleName
    }
}
