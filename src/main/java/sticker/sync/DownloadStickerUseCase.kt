package sticker.sync

import android.content.Context
import androidx.work.WorkManager
import app.galroro.StickerDataStore
import media.CloudConfig
import sticker.StickerEntity
import sticker.work.StickerDownloadWorkKt
import java.io.File

/**
 * Queues the download of a sticker's bundle unless the file is already there and current. The
 * sticker is stored as downloading; StickerDownloadWorker stores the outcome, which
 * ObserveStickersUseCase then shows. Returns whether a download was queued.
 */
class DownloadStickerUseCase(
    private val stickerDataStore: StickerDataStore,
    private val appConfigures: CloudConfig,
    private val context: Context
) {
    suspend operator fun invoke(sticker: StickerEntity): Boolean =
        queueStickerDownload(context, appConfigures, stickerDataStore, sticker)
}

// Sticker download states as StickerDownloadWorker writes them.
internal const val STICKER_NOT_DOWNLOADED = 0
internal const val STICKER_DOWNLOADING = 1
internal const val STICKER_DOWNLOADED = 2

/**
 * Where StickerDownloadWorker puts a sticker's bundle.
 */
internal fun stickerBundleFile(context: Context, appConfigures: CloudConfig, sticker: StickerEntity): File =
    File(
        context.filesDir,
        appConfigures.stickerDir + "/" + sticker.categoryName + "/" + sticker.bundleType + "/" + sticker.bundleName
    )

internal suspend fun queueStickerDownload(
    context: Context,
    appConfigures: CloudConfig,
    stickerDataStore: StickerDataStore,
    sticker: StickerEntity
): Boolean {
    if (!sticker.needDownload && stickerBundleFile(context, appConfigures, sticker).isFile) {
        if (sticker.downloadState != STICKER_DOWNLOADED) {
            sticker.downloadState = STICKER_DOWNLOADED
            stickerDataStore.insertBundle(sticker)
        }
        return false
    }
    sticker.downloadState = STICKER_DOWNLOADING
    stickerDataStore.insertBundle(sticker)
    StickerDownloadWorkKt.enqueueStickerDownload(WorkManager.getInstance(context), sticker)
    return true
}
