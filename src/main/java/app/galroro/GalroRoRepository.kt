package app.galroro

import app.makeup.dao.MakeupCombBundleDao
import app.makeup.look.LabelItem
import app.makeup.look.LookGroup
import entities.MakeupBundleEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import media.DownloadState
import java.io.File

/**
 * The looks the camera offers: the bundled look groups of the device source, with each remote
 * makeup bundle's download state and file taken from the bundle table, followed by one group of
 * the user's own looks from the stored source. Saving, updating and deleting a look go to the
 * stored source.
 */
class GalroRoRepository(
    private val deviceSource: StickerSyncListener,
    private val lookSource: StickerSyncListener,
    private val makeupCombBundleDao: MakeupCombBundleDao
) : StickerSyncService {

    /**
     * One snapshot of the look groups.
     */
    override suspend fun clearStickerCache(): List<LookGroup> {
        return merge(deviceSource.onSyncCompleted(), customLooks().first(), bundles().first())
    }

    /**
     * Emits the look groups again whenever a custom look or a bundle's download state changes.
     */
    override fun observeSyncState(): Flow<List<LookGroup>> {
        val deviceGroups = flow { emit(deviceSource.onSyncCompleted()) }
        return combine(deviceGroups, customLooks(), bundles()) { groups, looks, bundles ->
            merge(groups, looks, bundles)
        }
    }

    /**
     * Deletes a custom look.
     */
    override suspend fun syncCategories(labelItem: LabelItem) {
        lookSource.onCategoriesSynced(labelItem)
    }

    /**
     * Updates a custom look in place.
     */
    override suspend fun syncStickers(labelItem: LabelItem) {
        lookSource.onStickersSynced(labelItem)
    }

    /**
     * Saves a new custom look.
     */
    override suspend fun syncStrings(labelItem: LabelItem) {
        lookSource.onCacheCleared(labelItem)
    }

    @Suppress("UNCHECKED_CAST")
    private fun customLooks(): Flow<List<LabelItem>> = lookSource.observeSyncState() as Flow<List<LabelItem>>

    @Suppress("UNCHECKED_CAST")
    private fun bundles(): Flow<List<MakeupBundleEntity>> = makeupCombBundleDao.getAll() as Flow<List<MakeupBundleEntity>>

    private fun merge(
        groups: List<LookGroup>,
        customLooks: List<LabelItem>,
        bundles: List<MakeupBundleEntity>
    ): List<LookGroup> {
        val byFileName = bundles.associateBy { it.fileName }
        for (group in groups) {
            for (look in group.items) {
                val makeup = look.lookMakeup ?: continue
                // Bundled makeup ships with the app; only remote bundles have a row.
                if (makeup.state == DownloadState.STATE_LOCAL) continue
                val bundle = byFileName[File(makeup.path).name] ?: continue
                makeup.state = bundle.state
                bundle.filePath?.let { makeup.path = it }
            }
        }
        if (customLooks.isEmpty()) return groups
        return groups + LookGroup(key = CUSTOM_GROUP_KEY, items = customLooks)
    }

    companion object {
        const val CUSTOM_GROUP_KEY = "key_look_custom"
    }
}
