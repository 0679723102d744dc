/*
 * Stores and reads the rows of JsonStringEntity, each mapped to a StickerInfo holding an id, a
 * character uuid and one string per language column. The constructor builds two Room adapters over
 * the shared database once: an INSERT OR REPLACE adapter and a delete-by-id adapter. Each write
 * method runs one of them inside a transaction through CoroutinesRoom.execute. Both read paths go
 * through readAll, which turns every cursor row into a StickerInfo. observeAll wraps it in a Flow
 * that Room reruns whenever the table changes, while deleteAll runs it once as a suspending call.
 */
package app.makeup.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import sticker.data.StickerInfo;

/**
 * Room-backed StickerDao over the localized sticker strings (table JsonStringEntity). The
 * interface's member names do not say what each does; StickerStringStore reads them as: insertAll
 * inserts, updateAll deletes the given rows, deleteAll(continuation) loads every row and
 * observeAll watches every row.
 */
public final class JsonStringDaoImpl implements StickerDao {
    /**
     * Every adapter, query and transaction runs against this database, and the adapters compile
     * their statements on it.
     */
    public final RoomDatabase __db;
    @NonNull
    public final EntityInsertionAdapter<StickerInfo> __insertionAdapterOfStickerInfo;
    @NonNull
    public final EntityDeletionOrUpdateAdapter<StickerInfo> __deletionAdapterOfStickerInfo;

    public JsonStringDaoImpl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        // Binds 24 parameters in column order. A row whose id already exists replaces that row
        // instead of failing.
        this.__insertionAdapterOfStickerInfo = new EntityInsertionAdapter<StickerInfo>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // nullif(?, 0) lets an id of 0 take a database-assigned id.
                return "INSERT OR REPLACE INTO `JsonStringEntity` (`id`,`character_uuid`,`zh_CN`,`zh_TW`,`zh_HK`,`ar`,`bn`,`de`,`es`,`fr`,`hi`,`_in`,`it`,`ja`,`ko`,`ms`,`pt`,`ru`,`th`,`tr`,`en`,`fil`,`ur`,`vi`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull StickerInfo entity) {
                // Bind position k must match position k of the column list in createQuery; a new
                // language column has to be added in the same place there, here and in readAll.
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getCharacter_uuid());
                statement.bindString(3, entity.getZh_CN());
                statement.bindString(4, entity.getZh_TW());
                statement.bindString(5, entity.getZh_HK());
                statement.bindString(6, entity.getAr());
                statement.bindString(7, entity.getBn());
                statement.bindString(8, entity.getDe());
                statement.bindString(9, entity.getEs());
                statement.bindString(10, entity.getFr());
                statement.bindString(11, entity.getHi());
                statement.bindString(12, entity.get_in());
                statement.bindString(13, entity.getIt());
                statement.bindString(14, entity.getJa());
                statement.bindString(15, entity.getKo());
                statement.bindString(16, entity.getMs());
                statement.bindString(17, entity.getPt());
                statement.bindString(18, entity.getRu());
                statement.bindString(19, entity.getTh());
                statement.bindString(20, entity.getTr());
                statement.bindString(21, entity.getEn());
                statement.bindString(22, entity.getFil());
                statement.bindString(23, entity.getUr());
                statement.bindString(24, entity.getVi());
            }
        };
        // Rows are matched by id alone, so the other fields of the StickerInfo passed in play no
        // part in which row is removed.
        this.__deletionAdapterOfStickerInfo = new EntityDeletionOrUpdateAdapter<StickerInfo>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM `JsonStringEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull StickerInfo entity) {
                statement.bindLong(1, entity.getId());
            }
        };
    }

    /** The type converters this DAO needs: none. */
    @NonNull
    public static List<Class<?>> emptyList() {
        // Returns the shared immutable empty list, so callers must not add to it.
        return Collections.emptyList();
    }

    @Override
    public Flow observeAll() {
        // The 0 is the number of bind arguments; the query has none.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM JsonStringEntity", 0);
        // false runs the read outside a transaction, and the table-name array tells Room which
        // table's changes rerun call. Each rerun emits a freshly built list.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"JsonStringEntity"}, new Callable<List<StickerInfo>>() {
            @Override
            public List<StickerInfo> call() {
                return readAll(query);
            }

            // The same query object serves every rerun of the flow, so it is released only when
            // the callable itself is finalized, not after each call.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Object insertAll(final List list, Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // All rows go in one transaction. If one insert throws, endTransaction runs
                // without setTransactionSuccessful and every row is rolled back; for example, with
                // three rows where the second fails, none are stored and the exception reaches the
                // caller.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfStickerInfo.insert((Iterable<StickerInfo>) list);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateAll(final List list, Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // handleMultiple runs the DELETE once per element. An id with no matching row
                    // deletes nothing and raises no error, and the count it returns is ignored.
                    __deletionAdapterOfStickerInfo.handleMultiple((Iterable<StickerInfo>) list);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM JsonStringEntity", 0);
        // Unlike observeAll, this read gets a cancellation signal, so a cancelled coroutine can
        // abort the query. The query is released in finally after its single run, so it cannot be
        // reused.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<StickerInfo>>() {
            @Override
            public List<StickerInfo> call() {
                try {
                    return readAll(query);
                } finally {
                    query.release();
                }
            }
        }, continuation);
    }

    private List<StickerInfo> readAll(RoomSQLiteQuery query) {
        // false asks for the cursor as is, without copying it into memory first; null means no
        // cancellation signal for this query call itself.
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Every column index is looked up by name before the loop. getColumnIndexOrThrow
            // throws when a column is missing, so a schema mismatch fails before any row is built.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int character_uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "character_uuid");
            int zh_CNIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zh_CN");
            int zh_TWIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zh_TW");
            int zh_HKIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zh_HK");
            int arIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ar");
            int bnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bn");
            int deIndex = CursorUtil.getColumnIndexOrThrow(cursor, "de");
            int esIndex = CursorUtil.getColumnIndexOrThrow(cursor, "es");
            int frIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fr");
            int hiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hi");
            int inIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_in");
            int itIndex = CursorUtil.getColumnIndexOrThrow(cursor, "it");
            int jaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ja");
            int koIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ko");
            int msIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ms");
            int ptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pt");
            int ruIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ru");
            int thIndex = CursorUtil.getColumnIndexOrThrow(cursor, "th");
            int trIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tr");
            int enIndex = CursorUtil.getColumnIndexOrThrow(cursor, "en");
            int filIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fil");
            int urIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ur");
            int viIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vi");
            // The capacity comes from the row count. An empty table yields an empty list, never
            // null.
            List<StickerInfo> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Arguments follow the StickerInfo constructor order. The id is read as an int,
                // although bind writes it with bindLong.
                result.add(new StickerInfo(cursor.getInt(idIndex), cursor.getString(character_uuidIndex), cursor.getString(zh_CNIndex), cursor.getString(zh_TWIndex), cursor.getString(zh_HKIndex), cursor.getString(arIndex), cursor.getString(bnIndex), cursor.getString(deIndex), cursor.getString(esIndex), cursor.getString(frIndex), cursor.getString(hiIndex), cursor.getString(inIndex), cursor.getString(itIndex), cursor.getString(jaIndex), cursor.getString(koIndex), cursor.getString(msIndex), cursor.getString(ptIndex), cursor.getString(ruIndex), cursor.getString(thIndex), cursor.getString(trIndex), cursor.getString(enIndex), cursor.getString(filIndex), cursor.getString(urIndex), cursor.getString(viIndex)));
            }
            return result;
        } finally {
            // Closed in finally, so the cursor is freed even when a column lookup throws.
            cursor.close();
        }
    }
}
