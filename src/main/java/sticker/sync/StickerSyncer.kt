/*
 * Copies a sticker's description from the data store into the entity and writes the entity back.
 * Both steps run on the IO dispatcher, so any coroutine can call it.
 */
package sticker.sync

import app.galroro.StickerDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.StickerEntity

class StickerSyncer(
    private val stickerRepository: StickerDataStore
) {

    suspend fun syncStickers(stickerEntity: StickerEntity): Unit = withContext(Dispatchers.IO) {
        try {
            // Refresh the entity's data from the repository, then persist it.
            val stickerBundle = stickerRepository.getStickerById(stickerEntity.id)
            stickerEntity.description = stickerBundle.description

            stickerRepository.insertBundle(stickerEntity)
        } catch (e: Exception) {
            // Failures are ignored.
        }
    }
}
