/*
 * Shares one repository for the music selector. It creates a cache folder under the app's external
 * files directory and merges local and remote config flows for the music JSON there. It also keeps
 * liked and downloaded IDs in memory. refreshLists reloads both lists from localDS, isFavorite and
 * isDownloaded read them, and setFavorite and setDownloaded write to both localDS and the lists.
 */
package app.music.repository

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import java.io.File

class MusicSelectorRepository(
    context: Context,
    private val localDS: OnlineMusicRepository,
    private val remoteDS: OnlineMusicRemoteSource
) {
    /**
     * Takes the text after the last slash of MUSIC_JSON, so this is "online_music.json", the name
     * both sources use.
     */
    private val fileName: String =
        MUSIC_JSON.substring(MUSIC_JSON.lastIndexOf("/") + 1)

    private val cacheDir: File = File(context.getExternalFilesDir(null), "music_selector").apply { mkdirs() }

    // Merges the local and the remote config flows for the cached music file.
    suspend fun prepareMusicFiles() = merge(
        localDS.buildConfig(
            cacheDir.absolutePath,
            fileName
        ),
        remoteDS.fetchConfigs(
            cacheDir.absolutePath,
            fileName
        )
    )

    /**
     * Stays empty until refreshLists is collected or setFavorite adds an ID; the contains check
     * keeps each ID at most once.
     */
    private val favoriteIds = mutableListOf<Long>()
    fun isFavorite(id: Long): Boolean {
        return favoriteIds.contains(id)
    }

    private val downloadedIds = mutableListOf<Long>()
    fun isDownloaded(id: Long): Boolean {
        return downloadedIds.contains(id)
    }

    /**
     * The flow is cold and emits nothing, so the lists are reloaded only when a caller collects
     * it.
     */
    suspend fun refreshLists(): Flow<Unit> = flow {
        favoriteIds.clear()
        favoriteIds.addAll(localDS.getAllLiked())

        downloadedIds.clear()
        downloadedIds.addAll(localDS.getAllDownloaded())

    }

    suspend fun queryMusic(name: String) = localDS.findOnlineMusic(name)

    /**
     * localDS is written first, so if setLiked throws, the in-memory list stays unchanged.
     */
    suspend fun setFavorite(music: Long, isLiked: Boolean) {
        localDS.setLiked(music, isLiked)
        if (isLiked) {
            if (!favoriteIds.contains(music)) {
                favoriteIds.add(music)
            }
        } else {
            favoriteIds.remove(music)
        }

    }

    /**
     * Here the list changes before localDS.setDownloaded runs, the reverse of setFavorite.
     */
    suspend fun setDownloaded(music: Long, isDownloaded: Boolean) {
        if (isDownloaded){
            if (!downloadedIds.contains(music)){
                downloadedIds.add(music)
            }
        }else{
            downloadedIds.remove(music)
        }
        localDS.setDownloaded(music, isDownloaded)

    }

    companion object {
        private const val MUSIC_JSON = "https://media.vendor.example/videoEditor/online_music/online_music.json"

        private var instance: MusicSelectorRepository? = null

        fun getInstance(
            context: Context,
            localDS: OnlineMusicRepository,
            remoteDS: OnlineMusicRemoteSource
        ): MusicSelectorRepository {
            // The outer check skips the lock once the instance exists, and the inner check stops a
            // second creation; later calls ignore their arguments.
            if (null == instance) {
                synchronized(MusicRepository2::class.java) {
                    if (null == instance) {
                        instance = MusicSelectorRepository(context, localDS, remoteDS)
                    }
                }
            }
            return instance!!
        }
    }
}
