/*
 * Suspend operations that sync categories, stickers and strings for a LabelItem and clear the
 * sticker cache, plus a Flow for observing sync state.
 */
package app.galroro;

import app.makeup.look.LabelItem;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface StickerSyncService {
    Object clearStickerCache(Continuation continuation);

    Flow observeSyncState();

    Object syncCategories(LabelItem labelItem, Continuation continuation);

    Object syncStickers(LabelItem labelItem, Continuation continuation);

    Object syncStrings(LabelItem labelItem, Continuation continuation);
}
