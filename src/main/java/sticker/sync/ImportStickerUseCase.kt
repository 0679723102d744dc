package sticker.sync

import android.content.Context
import android.net.Uri
import app.galroro.StickerDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.CloudConfig
import sticker.StickerEntity
import java.io.FileOutputStream

/**
 * Takes a sticker's bundle from a file the user picked instead of downloading it, and stores the
 * sticker as downloaded. Returns false when the file can't be read.
 */
class ImportStickerUseCase(
    private val stickerDataStore: StickerDataStore,
    private val appConfigures: CloudConfig,
    private val context: Context
) {
    suspend operator fun invoke(sticker: StickerEntity, source: Uri): Boolean {
        val copied = withContext(Dispatchers.IO) {
            val target = stickerBundleFile(context, appConfigures, sticker)
            target.parentFile?.mkdirs()
            val input = context.contentResolver.openInputStream(source) ?: return@withContext false
            input.use { inp -> FileOutputStream(target).use { out -> inp.copyTo(out) } }
            true
        }
        if (copied) {
            sticker.downloadState = STICKER_DOWNLOADED
            sticker.needDownload = false
            stickerDataStore.insertBundle(sticker)
        }
        return copied
    }
}
