package sticker.sync

import android.content.Context
import app.galroro.StickerDataStore
import media.CloudConfig
import sticker.StickerEntity

/**
 * Fetches again a downloaded sticker whose bundle changed on the server (marked by the catalogue
 * sync). Returns whether a download was queued.
 */
class UpdateStickerUseCase(
    private val stickerDataStore: StickerDataStore,
    private val appConfigures: CloudConfig,
    private val context: Context
) {
    suspend operator fun invoke(sticker: StickerEntity): Boolean {
        if (!sticker.needDownload || sticker.downloadState == STICKER_DOWNLOADING) return false
        return queueStickerDownload(context, appConfigures, stickerDataStore, sticker)
    }
}
