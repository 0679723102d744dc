package sticker.sync

import android.content.Context
import app.galroro.StickerDataStore
import media.CloudConfig
import sticker.StickerEntity

/**
 * Picks stickers at random among the free ones (no premium needed), for the home screen's sample.
 */
class ExportStickerUseCase(
    private val stickerDataStore: StickerDataStore,
    appConfigures: CloudConfig,
    context: Context
) {
    suspend operator fun invoke(count: Int): List<StickerEntity> =
        stickerDataStore.getAllStickers().filter { !it.isPro }.shuffled().take(count)
}
