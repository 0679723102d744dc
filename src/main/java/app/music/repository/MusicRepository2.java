/*
 * Thin facade over a MusicRepository. It supplies the Context's ContentResolver for media scans,
 * and otherwise passes each call and its Continuation straight to the local source and returns
 * that result.
 */
package app.music.repository;

import android.content.ContentResolver;
import android.content.Context;
import com.fenvaro.music.selector.data.MusicItem;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MusicRepository2 {
    public final Context context;
    public final MusicRepository localSource;

    public MusicRepository2(Context context, MusicRepository musicLocalDataSource) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(musicLocalDataSource, "musicLocalDataSource");
        this.context = context;
        this.localSource = musicLocalDataSource;
    }

    public final Object scanMedia(Continuation continuation) {
        ContentResolver contentResolver = context.getContentResolver();
        // The resolver is fetched from the context on every call rather than kept in a field, so
        // the context must still be usable whenever a scan starts.
        return localSource.loadLocalMusic(contentResolver, continuation);
    }

    public final Object getAllMusic(Continuation continuation) {
        return localSource.loadAllRecords(continuation);
    }

    public final Object deleteMusic(MusicItem item, Continuation continuation) {
        // The item goes to localSource.insertRecord. When that call suspends, the
        // COROUTINE_SUSPENDED marker is passed up so the caller resumes later; otherwise the
        // record result is dropped and Unit is returned.
        Object result = localSource.insertRecord(item, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public final Object findByPath(String query, Continuation continuation) {
        return localSource.searchMusicItems(query, continuation);
    }

    public final Object findByKeyword(String keyword, Continuation continuation) {
        return localSource.searchRecords(keyword, continuation);
    }
}
