/*
 * Supplies look groups that LookLoader builds for the theme id in ThemeIds.themeResId, returning
 * them when sync completes. Any look still lacking face or body params gets a default instance
 * first. Its sync-state flow never carries labels.
 */
package app.galroro

import android.content.Context
import app.makeup.look.BodyParams
import app.makeup.look.FaceParams
import app.makeup.look.LabelItem
import app.makeup.look.LookGroup
import app.res.theme.ThemeIds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import loader.LookLoader

class DeviceLookSource(
    private val context: Context
) : StickerSyncListener {

    override fun observeSyncState(): Flow<List<LabelItem>> {
        // Emits one empty list and completes, because this source supplies looks only through
        // onSyncCompleted.
        return flow {
            emit(emptyList())
        }
    }

    override suspend fun onSyncCompleted(): List<LookGroup> {
        return loadLooks()
    }

    private suspend fun loadLooks(): List<LookGroup> {
        // The theme id is read on every call, so each onSyncCompleted loads groups for whatever
        // value it holds at that moment.
        val lookGroups = LookLoader().loadGroups(
            context,
            ThemeIds.themeResId
        )

        // Fill in default face/body params for looks that have none.
        lookGroups.forEach { group ->
            group.items.forEach { look ->
                if (look.faceParams == null) {
                    // The defaults are assigned into the loaded look objects themselves, so
                    // callers get those same instances with the gaps filled, not copies.
                    look.faceParams = FaceParams()
                }
                if (look.bodyParams == null) {
                    look.bodyParams = BodyParams()
                }
            }
        }

        return lookGroups
    }
}
