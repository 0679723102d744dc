/*
 * Brings the local and remote audio-effect sources together behind one instance per process.
 * loadAllConfigs merges the local flow with the remote fetch. Both use the same directory and file
 * name, so collectors receive values from either source as they arrive.
 */
package app.music.repository

import android.content.Context
import kotlinx.coroutines.flow.merge
import java.io.File

class EffectRepository(
    val appContext: Context,
    private val localDS: MusicDataSource,
    private val remoteDS: EffectRemoteDataSource
) {

    /**
     * Created under the app's external files directory when the repository is constructed.
     */
    val audioDir = File(appContext.getExternalFilesDir(null), "audio_effects").apply { mkdirs() }
    val fileName = "audio_effect.json"

    suspend fun loadLocalAudio(itemId: Long) = localDS.getItemById(itemId)

    suspend fun loadAllConfigs() = merge(
        localDS.getAllItems(
            audioDir.absolutePath,
            fileName
        ), remoteDS.fetchConfigs(audioDir.absolutePath, fileName)
    )

    suspend fun loadLocalConfig(path: String) = localDS.searchItems(path)

    companion object Factory {
        private var instance: EffectRepository? = null
        fun obtain(
            appContext: Context
        ): EffectRepository {
            // The unsynchronized read is the fast path. The null check inside the lock stops two
            // threads from each building an instance. The context from the first call is kept for
            // the life of the process.
            return instance ?: synchronized(EffectRepository::class.java) {
                if (instance == null) {
                    EffectRepository(
                        appContext,
                        MusicDataSource(appContext),
                        EffectRemoteDataSource(appContext),
                    ).also { instance = it }
                }
                instance!!
            }
        }
    }
}
