package sticker.sync

import app.galroro.StickerDataStore
import com.fenvaro.camera.makeup.data.entities.StickerCategoryEntity
import kotlinx.coroutines.flow.Flow

/**
 * The sticker categories, updated as the catalogue changes.
 */
class GetStickerCategoriesUseCase(
    private val stickerDataStore: StickerDataStore
) {
    operator fun invoke(): Flow<List<StickerCategoryEntity>> = stickerDataStore.observeCategories() as Flow<List<StickerCategoryEntity>>
}
