package fenvaro.gallery.selector.ui

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import fenvaro.gallery.selector.data.MediaItem
import gallery.uriOf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Prepares picked videos for the editors. Each video is copied into the app's cache
 * ("selector_videos") so the editors get a private file they can read at any time; photos pass
 * through unchanged. No transcoder library is available, so a video keeps its resolution:
 * [convertVideos]' size only decides which videos need the copy (all those whose shorter side is
 * above it, and those that are not plain readable files).
 */
class SelectorViewModel(application: Application) : AndroidViewModel(application) {

    private val events = MutableSharedFlow<SelectorEvent>(extraBufferCapacity = 64)
    private var job: Job? = null

    fun events(): Flow<SelectorEvent> = events

    fun convertVideos(items: List<MediaItem>, maxSize: Int) {
        job?.cancel()
        job = viewModelScope.launch {
            events.emit(SelectorEvent.Loading)
            try {
                val result = withContext(Dispatchers.IO) {
                    items.mapIndexed { index, item ->
                        if (item.isVideo && needsCopy(item, maxSize)) copyVideo(item, index + 1, items.size) else item
                    }
                }
                events.emit(SelectorEvent.Selected(result))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A video that can't be read ends the preparation as if cancelled.
                events.emit(SelectorEvent.Close)
            }
        }
    }

    fun cancelConvert() {
        if (job?.isActive == true) {
            job?.cancel()
            events.tryEmit(SelectorEvent.Close)
        }
    }

    private fun needsCopy(item: MediaItem, maxSize: Int): Boolean {
        val file = File(item.path)
        if (!file.canRead()) return true
        val retriever = android.media.MediaMetadataRetriever()
        return try {
            retriever.setDataSource(item.path)
            val width = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
            val height = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
            minOf(width, height) > maxSize
        } catch (e: RuntimeException) {
            false
        } finally {
            retriever.release()
        }
    }

    private suspend fun copyVideo(item: MediaItem, current: Int, total: Int): MediaItem {
        val context = getApplication<Application>()
        val dir = File(context.cacheDir, "selector_videos").apply { mkdirs() }
        val name = item.name.ifEmpty { File(item.path).name }
        val target = File(dir, "${System.currentTimeMillis()}_$name")
        val source: Uri = uriOf(item) ?: return item
        val length = runCatching { File(item.path).length() }.getOrDefault(0L)
        val input = context.contentResolver.openInputStream(source) ?: return item
        input.use { stream ->
            target.outputStream().use { out ->
                val buffer = ByteArray(256 * 1024)
                var written = 0L
                var lastPercent = -1
                while (true) {
                    kotlin.coroutines.coroutineContext.ensureActive()
                    val n = stream.read(buffer)
                    if (n < 0) break
                    out.write(buffer, 0, n)
                    written += n
                    val percent = if (length > 0) (written * 100 / length).toInt().coerceAtMost(100) else 0
                    if (percent != lastPercent) {
                        lastPercent = percent
                        events.emit(SelectorEvent.Progress(current, total, percent, written))
                    }
                }
            }
        }
        return MediaItem(item.id, target.path, item.duration, name, item.mimeType)
    }
}
