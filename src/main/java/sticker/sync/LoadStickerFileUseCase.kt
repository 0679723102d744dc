package sticker.sync

import android.content.Context
import app.galroro.StickerFileLoader
import kotlinx.coroutines.flow.Flow
import sticker.StickerEntity

/**
 * Fetches a sticker's bundle file; the flow follows the download.
 */
class LoadStickerFileUseCase(
    private val stickerFileLoader: StickerFileLoader
) {
    operator fun invoke(context: Context, sticker: StickerEntity): Flow<*> =
        stickerFileLoader.loadStickerBundle(context, sticker)
}
