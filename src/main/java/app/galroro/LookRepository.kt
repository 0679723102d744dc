/*
 * Keeps labels as JSON rows through LookDao, keyed by a number parsed from the label key. Synced
 * stickers are upserted and synced categories deleted. A cleared cache inserts a row without an
 * explicit id. onStringsSynced reports the highest stored id. observeSyncState turns rows back
 * into labels, giving prefix-less keys one built from the row id and dropping rows that fail to
 * parse.
 */
package app.galroro

import app.makeup.dao.LookDao
import app.makeup.look.LabelItem
import app.makeup.look.LookGroup
import com.google.gson.GsonBuilder
import entities.LookEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LookRepository(
    private val galroRoDao: LookDao
) : StickerSyncListener {

    override suspend fun onStickersSynced(item: LabelItem) {
        // The whole label goes into lookJson so observeSyncState can rebuild it with Gson.
        val content = GsonBuilder().create().toJson(item)
        // Strip the "key_look_custom_" prefix (16 chars) to get the numeric id.
        val id = item.key.substring(16).toInt()
        val categoryName = item.name ?: "Unknown"
        galroRoDao.upsert(LookEntity(id = id, name = categoryName, lookJson = content))
    }

    override suspend fun onCategoriesSynced(item: LabelItem) {
        val content = GsonBuilder().create().toJson(item)
        // Same id rule as onStickersSynced: "key_look_custom_12" yields "12" and id 12, while a
        // shorter key or a non-numeric tail throws out of this method.
        val id = item.key.substring(16).toInt()
        val categoryName = item.name ?: "Unknown"
        galroRoDao.delete(LookEntity(id = id, name = categoryName, lookJson = content))
    }

    override suspend fun onCacheCleared(item: LabelItem) {
        val content = GsonBuilder().create().toJson(item)
        val categoryName = item.name ?: "Unknown"
        // Unlike the two handlers above, no id is parsed from the key here, so the entity's
        // default id applies.
        galroRoDao.upsert(LookEntity(name = categoryName, lookJson = content))
    }

    /**
     * A null from the DAO, meaning it reported no maximum, becomes 0.
     */
    override suspend fun onStringsSynced(): Int = galroRoDao.getMaxId() ?: 0

    override suspend fun onSyncCompleted(): List<LookGroup> {
        return emptyList()
    }

    override fun observeSyncState(): Flow<List<LabelItem>> {
        val entities = galroRoDao.getAll()
        // Every emission of the DAO flow is re-mapped in full with a newly built Gson.
        return entities.map {
            val gson = GsonBuilder().create()
            it.mapNotNull { entity ->
                try {
                    val label = gson.fromJson(entity.lookJson, LabelItem::class.java)
                    // Entries stored without the custom-key prefix get one built from their row id.
                    if (label.key.startsWith("key_look_custom_")) {
                        return@mapNotNull label
                    }
                    // For example, a row with id 5 whose stored key lacks the prefix gets the key
                    // "key_look_custom_5".
                    val custom = "key_look_custom_" + entity.id
                    val clonedLabel = LabelItem(
                        custom,
                        label.lookMakeup,
                        label.lookFilter,
                        label.iconResId,
                        label.color,
                        label.hasColor
                    )
                    // These fields are not constructor arguments, so they are assigned afterwards;
                    // the param objects are shared with the parsed label, not copied.
                    clonedLabel.nameRes = label.nameRes
                    clonedLabel.name = label.name
                    clonedLabel.bodyParams = label.bodyParams
                    clonedLabel.faceParams = label.faceParams
                    return@mapNotNull clonedLabel
                } catch (e: Exception) {
                    // Any exception while rebuilding a row drops just that row, so the flow keeps
                    // emitting the rest.
                    return@mapNotNull null
                }
            }
        }
    }

    companion object
}
