package transcode

import android.content.Context
import android.util.Size
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Converts a picked video into a private file in the cache ("editor_convert") that the editor can
 * read at any time, reporting progress on the scope's thread. No transcoder library is served, so
 * the video keeps its encoding and resolution: [transform]'s output size is not applied.
 */
class CoMediaTransformer(private val scope: CoroutineScope, private val context: Context) {

    interface TransformListener {
        /** Progress in percent, 0..100. */
        fun onConvertProgress(progress: Int)

        /** The conversion ended without an output (the input could not be read or written). */
        fun onConvertFinished()

        fun onConvertSuccess(outputPath: String)
    }

    private var job: Job? = null

    fun transform(inPath: String, listener: TransformListener, outputSize: Size) {
        job?.cancel()
        job = scope.launch {
            val output = try {
                withContext(Dispatchers.IO) { copy(File(inPath)) { listener.onProgressLater(it) } }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            if (output != null) listener.onConvertSuccess(output.absolutePath) else listener.onConvertFinished()
        }
    }

    fun cancel() {
        job?.cancel()
        job = null
    }

    private fun TransformListener.onProgressLater(progress: Int) {
        scope.launch { onConvertProgress(progress) }
    }

    private suspend fun copy(input: File, onProgress: (Int) -> Unit): File {
        val dir = File(context.cacheDir, "editor_convert").apply { mkdirs() }
        val target = File(dir, "${System.currentTimeMillis()}_${input.name}")
        val total = input.length().coerceAtLeast(1L)
        var done = 0L
        var lastPercent = -1
        try {
            input.inputStream().use { source ->
                target.outputStream().use { sink ->
                    val buffer = ByteArray(64 * 1024)
                    while (true) {
                        kotlin.coroutines.coroutineContext.ensureActive()
                        val read = source.read(buffer)
                        if (read < 0) break
                        sink.write(buffer, 0, read)
                        done += read
                        val percent = (done * 100 / total).toInt()
                        if (percent != lastPercent) {
                            lastPercent = percent
                            onProgress(percent)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            target.delete()
            throw e
        }
        return target
    }
}
