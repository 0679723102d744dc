package sticker.sync

import android.content.Context
import app.galroro.StickerDataStore
import media.CloudConfig

/**
 * Queues the downloads of every sticker in a category that is not on the device yet. Returns how
 * many were queued.
 */
class DownloadStickerCategoryUseCase(
    private val stickerDataStore: StickerDataStore,
    private val appConfigures: CloudConfig,
    private val context: Context
) {
    suspend operator fun invoke(categoryName: String): Int {
        var queued = 0
        for (sticker in stickerDataStore.getAllStickers()) {
            if (sticker.categoryName != categoryName || sticker.downloadState == STICKER_DOWNLOADING) continue
            if (queueStickerDownload(context, appConfigures, stickerDataStore, sticker)) queued++
        }
        return queued
    }
}
