package sticker.sync

import android.content.Context
import app.galroro.StickerDataStore
import media.CloudConfig
import sticker.StickerEntity

/**
 * Deletes a sticker's downloaded bundle; the sticker stays in the catalogue, to be downloaded
 * again.
 */
class DeleteStickerUseCase(
    private val stickerDataStore: StickerDataStore,
    private val appConfigures: CloudConfig,
    private val context: Context
) {
    suspend operator fun invoke(sticker: StickerEntity) {
        stickerBundleFile(context, appConfigures, sticker).delete()
        sticker.downloadState = STICKER_NOT_DOWNLOADED
        stickerDataStore.insertBundle(sticker)
    }
}
