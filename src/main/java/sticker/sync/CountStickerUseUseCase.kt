package sticker.sync

import app.galroro.StickerDataStore
import sticker.StickerEntity

/**
 * Counts one more use of a sticker and stores it; the most used stickers are listed first.
 */
class CountStickerUseUseCase(
    private val stickerDataStore: StickerDataStore
) {
    suspend operator fun invoke(sticker: StickerEntity) {
        sticker.useCount += 1
        stickerDataStore.insertBundle(sticker)
    }
}
