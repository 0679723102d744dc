/*
 * Keeps the local online-music tables in step with a remote JSON catalog through a flow that emits
 * the parsed config at most once. A small version file is downloaded first and compared with the
 * config already on disk. If the versions match and the stored music row count equals the size of
 * the config's music list, the flow completes without emitting. Otherwise the full config is
 * downloaded, parsed with Gson and written to the database, and then emitted.
 */
package app.music.repository

import app.fragment.util.Logger
import com.fenvaro.music.selector.dao.AppDatabase
import com.fenvaro.music.selector.data.MusicOnlineConfig
import com.fenvaro.music.selector.data.MusicOnlineHot
import com.fenvaro.music.selector.data.MusicOnlineNew
import com.fenvaro.music.selector.data.MusicOnlineVersion
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import music.db.MusicOnlineDao
import net.selleren.FileDownloader

class OnlineMusicRemoteSource(appDatabase: AppDatabase) {
    private val dao: MusicOnlineDao = appDatabase.musicOnlineDao()
    private val gson = Gson()

    suspend fun fetchConfigs(saveDir: String, fileName: String): Flow<MusicOnlineConfig> {
        return flow {
            val isDownloaded = FileDownloader.instance.downloadBlock(
                "https://media.example/music/online_music_version.json",
                saveDir,
                "music_online_version.json"
            )
            // If the version file fails to download, the cache check is skipped and the full
            // config is fetched.
            if (isDownloaded) {
                // Keep the cached config when its version matches and the database is complete.
                try {
                    val downloadVersion = gson.fromJson(
                        BufferedReader(FileReader(File(saveDir, "music_online_version.json"))),
                        MusicOnlineVersion::class.java
                    )
                    val config = gson.fromJson(
                        BufferedReader(FileReader(File(saveDir, fileName))),
                        MusicOnlineConfig::class.java
                    )
                    if (config.versionCode == downloadVersion.versionCode && dao.countAll() == config.music.size) {
                        return@flow
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val isMusicDownLoaded =
                FileDownloader.instance.downloadBlock("https://media.example/music/online_music.json", saveDir, fileName)
            // A failed download ends the flow with no emission, so collectors get nothing rather
            // than an error.
            if (!isMusicDownLoaded) {
                Logger.instance
                    .log("MusicOnlineRemoteDS", "getConfigs error")
                return@flow
            }
            try {
                val config = gson.fromJson(
                    BufferedReader(FileReader(File(saveDir, fileName))),
                    MusicOnlineConfig::class.java
                )
                dao.insertAll(config.music)
                dao.insertGroups(config.groups)
                config.hot?.let {
                    // List position becomes the rank: a hot list of 42, 7 gives MusicOnlineHot(42,
                    // 0) and MusicOnlineHot(7, 1).
                    dao.replaceAll(it.mapIndexed { index, id ->
                        MusicOnlineHot(
                            id.toLong(),
                            index
                        )
                    })
                }
                config.new?.let { mids ->
                    dao.updateAll(mids.mapIndexed { index, id -> MusicOnlineNew(id.toLong(), index) })
                }
                emit(config)
                Logger.instance.log("MusicOnlineRemoteDS", "getConfigs: success")
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.instance.log("MusicOnlineRemoteDS", "getConfigs error")
            }
        }
    }
}
