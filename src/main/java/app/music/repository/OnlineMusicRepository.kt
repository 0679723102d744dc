/*
 * Reads and updates the online-music download and like tables through MusicOnlineDao, and builds a
 * config flow from the stored groups.
 */
package app.music.repository

import com.fenvaro.music.selector.dao.AppDatabase
import com.fenvaro.music.selector.data.MusicOnlineConfig
import com.fenvaro.music.selector.data.MusicOnlineDownloaded
import com.fenvaro.music.selector.data.MusicOnlineLike
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import music.db.MusicOnlineDao

class OnlineMusicRepository(appDatabase: AppDatabase) {
    private val dao: MusicOnlineDao = appDatabase.musicOnlineDao()

    /**
     * The emitted config holds only the stored groups; its music list is always empty and its
     * versionCode is fixed at 1.0f.
     */
    suspend fun buildConfig(region: String, language: String): Flow<MusicOnlineConfig> {
        return flow {
            val groups = dao.getAllGroups()
            val config = MusicOnlineConfig(
                groups = groups,
                music = emptyList(),
                versionCode = 1.0f,
            )
            emit(config)
        }
    }

    suspend fun getAllDownloaded() = dao.getDownloadedIds()

    suspend fun getAllLiked() = dao.getLikeIds()

    suspend fun findOnlineMusic(url: String) = dao.getByTitle(url)

    suspend fun setDownloaded(id: Long, isCollection: Boolean) {
        if (isCollection) dao.deleteDownloaded(MusicOnlineDownloaded(id)) else dao.insertDownloaded(
            MusicOnlineDownloaded(id)
        )
    }

    /**
     * When isCollection is true, a like row for id is inserted; when it is false, that row is
     * deleted. Both cases build a MusicOnlineLike keyed only by id.
     */
    suspend fun setLiked(id: Long, isCollection: Boolean) {
        if (isCollection) dao.insertLike(MusicOnlineLike(id)) else dao.deleteLike(
            MusicOnlineLike(id)
        )
    }
}
