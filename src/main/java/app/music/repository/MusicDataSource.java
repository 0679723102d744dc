/*
 * Wraps the effect DAO of the shared database so callers can look up effect records by group id,
 * fetch all of them, or search them. Each method hands back the DAO result directly and never uses
 * its Continuation.
 */
package app.music.repository;

import android.content.Context;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;
import music.db.DatabaseHolder;
import music.db.EffectOnlineDao;

public final class MusicDataSource {

    public final EffectOnlineDao dao;

    public MusicDataSource(Context appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.dao = DatabaseHolder.Companion
            .getInstance(appContext)
            .getDatabase()
            .effectDao();
    }

    public Object getItemById(long id, Continuation continuation) {
        return dao.getEffectsByGroupId(id);
    }

    // Both arguments are ignored; every record is returned.
    public Object getAllItems(String first, String second, Continuation<? super Flow> continuation) {
        return dao.getAllEffects();
    }

    public Object searchItems(String keyword, Continuation continuation) {
        // The keyword is padded with % on both sides, so "rock" is sent as "%rock%".
        return dao.getEffectByMd5("%" + keyword + "%");
    }
}
