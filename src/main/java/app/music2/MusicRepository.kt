/*
 * Fetches music over the network through the shared FileDownloader instance. getMusicList
 * downloads the config JSON into music_config and parses it, and downloadMusic saves one track
 * into music_cache. Both folders are created in init. When a track download fails,
 * DownloadCallbackWrapper removes its file before the caller's listener hears of the error.
 */
package app.music2

import android.content.Context
import com.fenvaro.slideshow.editor.data.MusicModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.selleren.DownloadListener
import net.selleren.FileDownloader
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

class MusicRepository(appContext: Context) {

    /**
     * Calls cancel on the shared downloader before every start, and the result reaches the caller
     * only through onDownloadListener.
     */
    fun downloadMusic(musicModel: MusicModel, onDownloadListener: DownloadListener) =
        FileDownloader.instance.cancel()
            .let {
                val fileName =
                    musicModel.fileUrl.substring((musicModel.fileUrl.indexOf("/") + 1))
                // fileUrl is appended to the host as is, so it is expected to start with a slash,
                // and the saved name drops that first slash.
                val fileUrl = "https://photo.example" + musicModel.fileUrl
                FileDownloader.instance.download(
                    fileUrl,
                    cacheDir.path,
                    fileName,
                    DownloadCallbackWrapper(onDownloadListener, this, fileName)
                )
            }

    fun getMusicList(): List<MusicModel> {
        FileDownloader.instance.downloadBlock(
            "https://photo.example/videoEditor/simple_editor/music_config_m4a.json",
            configDir.path,
            configName,
        ).let {
            val list = ArrayList<MusicModel>()
            // The parse runs only when downloadBlock reports true. A failed download or a parse
            // error ends with the empty list.
            if (it) {
                try {
                    val file = File(configDir, configName)
                    val reader = BufferedReader(FileReader(file))
                    val listType = MusicListType().type
                    return gson.fromJson(reader, listType)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return list
        }
    }

    private val configDir = File(appContext.getExternalFilesDir(null), "music_config")

    private val cacheDir = File(appContext.getExternalFilesDir(null), "music_cache")
    private val configName =
        "https://photo.example/videoEditor/simple_editor/music_config_m4a.json".let { it.substring(it.indexOf("/") + 1) }
    private val gson = Gson()

    init {
        configDir.mkdirs()
        cacheDir.mkdirs()
    }

    private class MusicListType : TypeToken<ArrayList<MusicModel>>()

    private class DownloadCallbackWrapper(
        private val listener: DownloadListener,
        private val repository: MusicRepository,
        private val fileName: String
    ) : DownloadListener {
        override fun onError(code: Int, msg: String) {
            // Removes whatever was written for this track before the listener is told, so no
            // partial file stays in music_cache.
            File(repository.cacheDir, fileName).delete()
            listener.onError(code, msg)
        }

        override fun onSuccess(savePath: String) {
            listener.onSuccess(savePath)
        }

        override fun onProgress(progress: Int) {
            listener.onProgress(progress)
        }

    }
}
