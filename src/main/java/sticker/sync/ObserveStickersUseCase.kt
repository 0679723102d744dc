package sticker.sync

import app.galroro.StickerDataStore
import kotlinx.coroutines.flow.Flow
import sticker.StickerEntity

/**
 * The stickers of one category, updated as they are downloaded, counted or changed.
 */
class ObserveStickersUseCase(
    private val stickerDataStore: StickerDataStore
) {
    operator fun invoke(categoryName: String): Flow<List<StickerEntity>> =
        stickerDataStore.observeStickersInCategory(categoryName) as Flow<List<StickerEntity>>
}
