/*
 * Stores LookEntity rows in a Room database, each row holding an id, a name and a JSON string.
 * Writes go through two adapters built once in the constructor: upsert inserts and falls back to
 * an update on a key conflict, and delete removes by id. Every method runs through CoroutinesRoom,
 * so callers suspend while Room runs the work, and both writes wrap the adapter call in an
 * explicit transaction. getAll returns a Flow that re-runs its query whenever the LookEntity table
 * changes, while getMaxId reads the highest id once.
 */
package app.makeup.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import entities.LookEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class LookDaoImpl implements LookDao {
    /**
     * Database shared by both adapters and every query; the transactions below are begun and ended
     * on it.
     */
    public final RoomDatabase __db;
    @NonNull
    public final EntityDeletionOrUpdateAdapter<LookEntity> __deletionAdapterOfLookEntity;
    @NonNull
    public final EntityUpsertionAdapter<LookEntity> __upsertionAdapterOfLookEntity;

    public LookDaoImpl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__deletionAdapterOfLookEntity = new EntityDeletionOrUpdateAdapter<LookEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM `LookEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull LookEntity entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.__upsertionAdapterOfLookEntity = new EntityUpsertionAdapter<LookEntity>(new EntityInsertionAdapter<LookEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a look with id 0 is written with a NULL
                // key rather than 0; any other id is inserted as given.
                return "INSERT INTO `LookEntity` (`id`,`name`,`lookJson`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull LookEntity entity) {
                statement.bindLong(1, entity.getId());
                // Name and lookJson are bound with bindString and have no null branch, so both are
                // required values.
                statement.bindString(2, entity.getName());
                statement.bindString(3, entity.getLookJson());
            }
        }, new EntityDeletionOrUpdateAdapter<LookEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // The id is bound twice, as the new value at index 1 and as the match at index 4,
                // so the update rewrites name and lookJson but leaves the key as it was.
                return "UPDATE `LookEntity` SET `id` = ?,`name` = ?,`lookJson` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull LookEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getName());
                statement.bindString(3, entity.getLookJson());
                statement.bindLong(4, entity.getId());
            }
        });
    }

    /**
     * Returns an empty, immutable list.
     */
    public static List getRequiredTypes() {
        return Collections.emptyList();
    }

    @Override
    public Object upsert(final LookEntity look, Continuation $completion) {
        // The true flag marks the work as a transaction for CoroutinesRoom; the callable still
        // opens its own transaction so the upsert's insert and any follow-up update commit
        // together.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {

            @Override
            @NonNull
            public Unit call() {
                __db.beginTransaction();
                try {
                    __upsertionAdapterOfLookEntity.upsert(look);
                    // Must run before endTransaction in finally; if upsert throws, this line is
                    // skipped and endTransaction rolls the write back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object delete(final LookEntity look, Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {

            @Override
            @NonNull
            public Unit call() {
                __db.beginTransaction();
                try {
                    // handle returns how many rows were deleted, but that count is dropped and the
                    // caller only gets Unit.
                    __deletionAdapterOfLookEntity.handle(look);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getMaxId(Continuation $completion) {
        // MAX over an empty table still yields one row whose value is NULL, so the isNull check
        // below is what returns null when there are no looks.
        final String _sql = "\n            SELECT MAX(id) FROM LookEntity\n        ";
        final RoomSQLiteQuery _statementTest = RoomSQLiteQuery.acquire(_sql, 0);
        // Lets cancelling the calling coroutine also cancel the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag runs this as a plain read, without a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {

            @Override
            @Nullable
            public Integer call() {
                final Cursor _cursor = DBUtil.query(__db, _statementTest, false, null);
                try {
                    final Integer _result;
                    // Example: ids 1, 4 and 9 give 9, and an empty table gives one NULL row and so
                    // null; the outer else covers a cursor with no rows at all.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The statement is used only once, so it is released here together with the
                    // cursor, even when reading throws.
                    _cursor.close();
                    _statementTest.release();
                }
            }
        }, $completion);
    }

    @Override
    public Flow getAll() {
        final String _sql = "\n            SELECT * FROM LookEntity\n        ";
        final RoomSQLiteQuery _statementTest = RoomSQLiteQuery.acquire(_sql, 0);
        // Room re-runs the callable each time the LookEntity table is invalidated and emits the
        // new list, so collectors see each committed upsert or delete.
        return CoroutinesRoom.createFlow(__db, false, new String[] {
            "LookEntity"
        }, new Callable<List<LookEntity>>() {

            @Override
            @NonNull
            public List<LookEntity> call() {
                final Cursor _cursor = DBUtil.query(__db, _statementTest, false, null);
                try {
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter; a missing column throws IllegalArgumentException.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfLookJson = CursorUtil.getColumnIndexOrThrow(_cursor, "lookJson");
                    // Presized to the row count; an empty table emits an empty list, not null.
                    final List<LookEntity> _result = new ArrayList<LookEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final LookEntity _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpLookJson;
                        _tmpLookJson = _cursor.getString(_cursorIndexOfLookJson);
                        _item = new LookEntity(_tmpId,_tmpName,_tmpLookJson);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Each re-run of call reuses the statement, so it is released only when this callable
            // is finalized rather than after each query.
            @Override
            public void finalize() {
                _statementTest.release();
            }
        });
    }
}
