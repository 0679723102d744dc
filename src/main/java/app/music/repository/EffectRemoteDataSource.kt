/*
 * Fetches the online audio-effect configuration as a flow. It first downloads the version file and
 * compares its versionCode and the stored row counts with the config file already saved in dir.
 * When they all agree, the saved data counts as current and nothing is emitted. Otherwise it
 * downloads the full config, stores groups and audios through effectDao and emits the groups once.
 * Parse and database errors inside the try blocks are printed and end that step without
 * rethrowing.
 */
package app.music.repository

import android.content.Context
import com.fenvaro.music.selector.data.EffectOnlineConfig
import com.fenvaro.music.selector.data.EffectOnlineGroup
import com.fenvaro.music.selector.data.MusicOnlineVersion
import com.google.gson.Gson
import kotlinx.coroutines.flow.flow
import music.db.DatabaseHolder
import net.selleren.FileDownloader
import app.fragment.util.Logger
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

class EffectRemoteDataSource(appContext: Context) {

    /**
     * Data access object for the stored effects and groups, used both for the count check and for
     * inserts.
     */
    private val effectDao = DatabaseHolder.getInstance(appContext).getDatabase().effectDao()

    /**
     * The last path segment of the version URL, so the version file is saved under the same name
     * as on the server.
     */
    private val versionFileName =
        "https://media.example/videoEditor/audio_effect/audio_effect_version.json".substringAfterLast(
            "/"
        )
    private val gson = Gson()

    suspend fun fetchConfigs(dir: String, fileName: String) = flow<List<EffectOnlineGroup>> {
        // check the version of the configs
        var downloadedConfig = false
        if (FileDownloader.instance
                .downloadBlock(
                    "https://media.example/videoEditor/audio_effect/audio_effect_version.json",
                    dir,
                    versionFileName
                )
        ) {
            try {
                val versionJson =
                    gson.fromJson(
                        BufferedReader(FileReader(File(dir, versionFileName))),
                        MusicOnlineVersion::class.java
                    )
                // Needs fileName from an earlier run. If the file is missing, FileReader throws
                // and the catch leads to a fresh download.
                val config = gson.fromJson(
                    BufferedReader(FileReader(File(dir, fileName))),
                    EffectOnlineConfig::class.java
                )
                val effectCount = effectDao.countEffects()
                val effectGroupCount = effectDao.countEffectGroups()
                // All three values must match before the saved copy is accepted.
                if (config.versionCode == versionJson.versionCode && effectCount == config.groups.count() && effectGroupCount == config.audios.count()) {
                    downloadedConfig = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (!downloadedConfig) {
            if (FileDownloader.instance
                    .downloadBlock(
                        "https://media.example/videoEditor/audio_effect/audio_effect.json",
                        dir,
                        fileName
                    )
            ) {
                try {
                    val config = gson.fromJson(
                        BufferedReader(FileReader(File(dir, fileName))),
                        EffectOnlineConfig::class.java
                    )
                    // Each group gets its list position, so the third group gets sortIndex 2.
                    for ((index, data) in config.groups.withIndex()) {
                        data.sortIndex = index
                    }
                    effectDao.insertEffects(config.groups)
                    effectDao.insertEffectGroups(config.audios)
                    // Reached only after both inserts succeed.
                    emit(config.groups)
                    Logger.instance.log("EffectRemoteDS", "getConfigs: success")
                    downloadedConfig = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (!downloadedConfig) {
            Logger.instance.log("EffectRemoteDS", "getConfigs error")
        }
    }
}
