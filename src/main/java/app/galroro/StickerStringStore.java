/*
 * Forwards sticker string reads and writes to a StickerDao, passing the caller's Continuation
 * through. Writes return the DAO's suspension marker when the call suspends and Unit otherwise;
 * reads and the Flow come back unchanged.
 */
package app.galroro;

import app.makeup.dao.StickerDao;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import sticker.data.StickerInfo;

// Suspend wrappers around the sticker strings DAO.
public final class StickerStringStore {
    public final StickerDao stickerStringsDao;

    public StickerStringStore(StickerDao stickerStringsDao) {
        this.stickerStringsDao = stickerStringsDao;
    }

    public final Object insertStrings(List list, Continuation continuation) {
        Object insertAll = this.stickerStringsDao.insertAll(list, continuation);
        if (insertAll == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return insertAll;
        }
        return Unit.INSTANCE;
    }

    public final Object getAllStrings(Continuation continuation) {
        // Returns the result of the DAO's no-argument deleteAll as it is, with no substitution by
        // Unit.
        return this.stickerStringsDao.deleteAll(continuation);
    }

    public final Flow<List<StickerInfo>> observeStrings() {
        return this.stickerStringsDao.observeAll();
    }

    public final Object deleteStrings(List list, Continuation continuation) {
        // Runs the DAO's updateAll on the list and replaces any non-suspended result with Unit.
        Object updateAll = this.stickerStringsDao.updateAll(list, continuation);
        if (updateAll == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return updateAll;
        }
        return Unit.INSTANCE;
    }
}
