/*
 * Combines MusicConfigStore, for local reads and cache checks, with MusicRepository, for network
 * fetches, behind one API. loadMusicList tries the saved list first and downloads only when that
 * list is empty, and findPreferredMusic builds on its result.
 */
package app.music2

import android.content.Context
import music.download.MusicModelDownloadKt
import com.fenvaro.slideshow.editor.data.MusicModel
import net.selleren.DownloadListener
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 音乐仓库外观
 *
 * ### 功能描述
 *
 * - 处理音乐列表加载
 * - 处理音乐下载
 *
 */
class MusicRepositoryFacade(appContext: Context) {

    private val context = appContext
    private val store = MusicConfigStore(appContext)
    private val downloader = MusicRepository(appContext)

    /**
     * Serializes loadMusicList, so two calls on this object never run the read-or-download step at
     * the same time.
     */
    private val mutex = Mutex()

    suspend fun downloadMusicAsync(musicModel: MusicModel,listener: DownloadListener) {
        downloader.downloadMusic(musicModel, listener)
    }

    fun getLocalPath(musicModel: MusicModel): String? = store.getLocalPath(musicModel)

    fun isMusicDownloaded(musicModel: MusicModel): Boolean = store.isDownloaded(musicModel)

    /**
     * 加载本地音乐列表，如果本地配置为空，则加载网路音乐列表
     */
    suspend fun loadMusicList(): List<MusicModel> = mutex.withLock {
        store.readConfigList().takeIf {
            it.isNotEmpty()
        } ?: downloader.getMusicList()
    }

    /**
     * 加载优先展示的音乐
     *
     */
    suspend fun findPreferredMusic(): MusicModel? {
        val list = loadMusicList()
        // With five tracks where items 1 and 3 are downloaded, this gives [1, 3], so one of those
        // two is returned at random. With none downloaded, item 0 is returned.
        val downloadedIndexes = list.mapIndexedNotNull { index, item ->
            index.takeIf { MusicModelDownloadKt.isDownloaded(item) }
        }
        if (downloadedIndexes.isNotEmpty()) {
            return list[downloadedIndexes.random()]
        }
        if (list.isNotEmpty()) {
            return list[0]
        }
        return null
    }
}
