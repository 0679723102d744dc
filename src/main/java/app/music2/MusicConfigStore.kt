/*
 * Reads the locally saved music list and checks whether each track's cached file is usable, with
 * no network access. Every check goes through the private File.isDownloaded, which needs an
 * existing, nonempty file whose MD5 matches the model's fileMd5.
 */
package app.music2

import android.content.Context
import com.fenvaro.slideshow.editor.data.MusicModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import util.FileHashUtil

class MusicConfigStore(appContext: Context) {
    private val configFile = File(appContext.getExternalFilesDir(null), "music_config")
    private val cacheDir = File(appContext.getExternalFilesDir(null), "music_cache")
    private val configFileName =
        "https://photo.example/videoEditor/simple_editor/music_config_m4a.json".let { it.substring(it.indexOf("/") + 1) }
    private val gson = Gson()
    fun getLocalPath(musicModel: MusicModel): String? {
        // The leading slash is kept, so fileUrl "/music/a.m4a" gives "/music/a.m4a". File resolves
        // that to music_cache/music/a.m4a, the same file MusicRepository names as "music/a.m4a".
        val fileName = musicModel.fileUrl.substring((musicModel.fileUrl.indexOf("/")))
        val file = File(cacheDir, fileName)
        return if (file.isDownloaded(musicModel)) file.path else null
    }

    fun isDownloaded(musicModel: MusicModel): Boolean {
        val fileName = musicModel.fileUrl.substring(musicModel.fileUrl.indexOf("/"))
        return File(cacheDir, fileName).isDownloaded(musicModel)
    }

    fun readConfigList(): List<MusicModel> {
        return try {
            val file = File(configFile, configFileName)
            val reader = BufferedReader(FileReader(file))
            val listType = ConfigListType().type
            gson.fromJson<List<MusicModel>>(reader, listType).onEach {
                // A missing file or bad JSON lands in the catch and returns an empty list. Entries
                // whose cached file passes the check get 2 and the rest get 0.
                it.downloadState = if (isDownloaded(it)) 2 else 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    private fun File.isDownloaded(musicModel: MusicModel): Boolean {
        return exists() && isFile && length() > 0 &&
                FileHashUtil.verifyMd5(musicModel.fileMd5, this)
    }

    private class ConfigListType : TypeToken<ArrayList<MusicModel>>()
}
