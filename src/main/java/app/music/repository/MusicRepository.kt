/*
 * Serves the device's audio library and stored play records as flows that each emit one list, and
 * caches both lists in memory. Loads refresh musicItems or records under one shared mutex.
 * Searches fill a cache only when it is empty, then filter it by case-insensitive title match. The
 * mutex guards only the cache assignments, not the emits or the filtering reads.
 */
package app.music.repository

import android.content.ContentResolver
import android.content.Context
import com.fenvaro.music.selector.dao.AppDatabase
import com.fenvaro.music.selector.data.MusicItem
import music.media.MediaStoreUris
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import music.db.DatabaseHolder
import music.db.MusicItemDao

internal class MusicRepository(
    private val context: Context
) {
    private val appDatabase: AppDatabase = DatabaseHolder.getInstance(context).database
    private val dao: MusicItemDao = appDatabase.musicItemDao()
    private val mutex = Mutex()

    private var musicItems: List<MusicItem> = emptyList()
    private var records: List<MusicItem> = emptyList()

    /**
     * The library scan runs each time the returned flow is collected, not when this function is
     * called, and it overwrites the cache that searchMusicItems reads.
     */
    suspend fun loadLocalMusic(contentResolver: ContentResolver): Flow<List<MusicItem>> = flow {
        mutex.withLock {
            musicItems = MediaStoreUris.queryMusic(contentResolver)
        }
        emit(musicItems)
    }

    suspend fun loadAllRecords(): Flow<List<MusicItem>> {
        return flow {
            mutex.withLock {
                records = dao.getAllRecord().toMutableList()
            }
            emit(records)
        }
    }

    /**
     * The records cache is not changed here, so searchRecords does not see this item until
     * loadAllRecords is collected again.
     */
    suspend fun insertRecord(item: MusicItem) {
        dao.insert(item)
    }

    suspend fun searchMusicItems(keyword: String): Flow<List<MusicItem>> {
        // Scan the device library only once; later searches reuse the cached list.
        if (musicItems.isEmpty()) {
            // If the scan finds nothing, the cache stays empty and the next search scans the
            // library again.
            mutex.withLock {
                musicItems = MediaStoreUris.queryMusic(context.contentResolver)
            }
        }

        // The filter reads musicItems when the flow is collected. An empty keyword matches every
        // title, and "lo" matches both "Hello" and "Lovely".
        return flow {
            val list = mutableListOf<MusicItem>()
            for (item in musicItems) {
                if (item.title.contains(keyword, ignoreCase = true)) {
                    list.add(item)
                }
            }

            emit(list)
        }
    }

    /**
     * The emptiness check sits inside the lock here, and the database is read at call time, not at
     * collection.
     */
    suspend fun searchRecords(keyword: String): Flow<List<MusicItem>> {
        mutex.withLock {
            if (records.isEmpty()) {
                records = dao.getAllRecord().toMutableList()
            }
        }

        return flow {
            val list = mutableListOf<MusicItem>()
            for (item in records) {
                if (item.title.contains(keyword, ignoreCase = true)) {
                    list.add(item)
                }
            }

            emit(list)
        }
    }
}
