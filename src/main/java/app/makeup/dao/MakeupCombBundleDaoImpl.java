/*
 * Stores makeup bundle records in the MakeupCombBundle table as an id, a file name, an optional
 * file path and a download state. The state enum is written and read as its constant name through
 * the two converter methods at the end, which must stay exact inverses of each other. insert and
 * findByFileName are blocking calls that run on the caller's thread, while getAll returns a Flow
 * that re-queries the table whenever it changes. insert goes through an upsert adapter, so a
 * bundle whose id already exists is updated in place instead of failing.
 */
package app.makeup.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.appcompat.app.v_2;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import entities.MakeupBundleEntity;
import entities.MakeupCustomEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;
import media.DownloadState;

public final class MakeupCombBundleDaoImpl implements MakeupCombBundleDao {
    public final RoomDatabase __db;
    @NonNull
    public final EntityDeletionOrUpdateAdapter<MakeupCustomEntity> __deletionAdapterOfMakeupCustomEntity;
    /**
     * Despite the name this is an upsert pair: the insert half runs first, and the update half
     * runs only when the insert hits a key conflict.
     */
    @NonNull
    public final EntityUpsertionAdapter<MakeupBundleEntity> __insertionAdapterOfMakeupBundleEntity_1;
    @NonNull
    public final EntityUpsertionAdapter<MakeupCustomEntity> __insertionAdapterOfMakeupCustomEntity;
    @NonNull
    public final EntityDeletionOrUpdateAdapter<MakeupCustomEntity> __updateAdapterOfMakeupCustomEntity;

    public MakeupCombBundleDaoImpl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMakeupCustomEntity = new EntityUpsertionAdapter<MakeupCustomEntity>(new EntityInsertionAdapter<MakeupCustomEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "INSERT INTO `MakeupCustomEntity` (`id`,`name`,`customParamsJson`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull MakeupCustomEntity entity) {
                v_2.a(entity);
                // binding this entity always fails
                throw null;
            }
        }, new EntityDeletionOrUpdateAdapter<MakeupCustomEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "UPDATE `MakeupCustomEntity` SET `id` = ?,`name` = ?,`customParamsJson` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull MakeupCustomEntity entity) {
                v_2.a(entity);
                // binding this entity always fails
                throw null;
            }
        });
        this.__deletionAdapterOfMakeupCustomEntity = new EntityDeletionOrUpdateAdapter<MakeupCustomEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM `MakeupCustomEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull MakeupCustomEntity entity) {
                v_2.a(entity);
                // binding this entity always fails
                throw null;
            }
        };
        this.__insertionAdapterOfMakeupBundleEntity_1 = new EntityUpsertionAdapter<MakeupBundleEntity>(new EntityInsertionAdapter<MakeupBundleEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // nullif sends an id of 0 as NULL rather than 0; every other id is inserted as
                // given.
                return "INSERT INTO `MakeupCombBundle` (`id`,`fileName`,`filePath`,`state`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull MakeupBundleEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getFileName());
                // filePath is the one field with a null branch, so a missing path is stored as SQL
                // NULL; fileName and state are always bound as strings.
                if (entity.getFilePath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getFilePath());
                }
                // The enum is stored as its name, so STATE_LOCAL becomes the text STATE_LOCAL; a
                // null state fails inside the converter's switch.
                final String _tmp = __DownloadState_stateToString(entity.getState());
                statement.bindString(4, _tmp);
            }
        }, new EntityDeletionOrUpdateAdapter<MakeupBundleEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "UPDATE `MakeupCombBundle` SET `id` = ?,`fileName` = ?,`filePath` = ?,`state` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull MakeupBundleEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getFileName());
                if (entity.getFilePath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getFilePath());
                }
                final String _tmp = __DownloadState_stateToString(entity.getState());
                statement.bindString(4, _tmp);
                // The id is bound again for the WHERE clause, so the row keeps its key and only
                // the file name, path and state change.
                statement.bindLong(5, entity.getId());
            }
        });
        this.__updateAdapterOfMakeupCustomEntity = new EntityDeletionOrUpdateAdapter<MakeupCustomEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "UPDATE OR ABORT `MakeupCustomEntity` SET `id` = ?,`name` = ?,`customParamsJson` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull MakeupCustomEntity entity) {
                v_2.a(entity);
                // binding this entity always fails
                throw null;
            }
        };
    }

    /**
     * Returns an empty, immutable list.
     */
    public static List getRequiredTypes() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final MakeupBundleEntity bundle) {
        // Room check that throws if this blocking call is made from a coroutine context inherited
        // from a suspending transaction but outside that transaction's connection.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A bundle with id 0 is inserted with a NULL key, while a non-zero id that matches an
            // existing row ends in an update of that row.
            __insertionAdapterOfMakeupBundleEntity_1.upsert(bundle);
            // This line is skipped if upsert throws, so endTransaction in finally rolls back
            // instead of committing.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public MakeupBundleEntity findByFileName(final String fileName) {
        // Matches fileName exactly; if several rows share a file name, only the first row the
        // cursor returns is mapped.
        final String _sql = "\n            SELECT * FROM MakeupCombBundle WHERE fileName=?\n        ";
        final RoomSQLiteQuery _statementTest = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The single placeholder is filled at index 1 before the query runs.
        _statementTest.bindString(_argIndex, fileName);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statementTest, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final MakeupBundleEntity _result;
            // With no matching row the result is null rather than an exception.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpFileName;
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                final String _tmpFilePath;
                // filePath may be NULL in the table and comes back as null; id, fileName and state
                // are read without null checks.
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                final DownloadState _tmpState;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfState);
                // Any state string not produced by __DownloadState_stateToString throws
                // IllegalArgumentException here, which fails the whole lookup.
                _tmpState = __DownloadState_stringToState(_tmp);
                _result = new MakeupBundleEntity(_tmpId,_tmpFileName,_tmpFilePath,_tmpState);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Released right after its one use, unlike the getAll statement, which lives as long
            // as its Flow.
            _statementTest.release();
        }
    }

    @Override
    public Flow getAll() {
        final String _sql = "\n            SELECT * FROM MakeupCombBundle\n        ";
        final RoomSQLiteQuery _statementTest = RoomSQLiteQuery.acquire(_sql, 0);
        // Emits a fresh list each time the MakeupCombBundle table is invalidated, for example
        // after an insert commits.
        return CoroutinesRoom.createFlow(__db, false, new String[] {
            "MakeupCombBundle"
        }, new Callable<List<MakeupBundleEntity>>() {

            @Override
            @NonNull
            public List<MakeupBundleEntity> call() {
                final Cursor _cursor = DBUtil.query(__db, _statementTest, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
                    final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    // Presized to the row count; an empty table emits an empty list.
                    final List<MakeupBundleEntity> _result = new ArrayList<MakeupBundleEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MakeupBundleEntity _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpFileName;
                        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                        final String _tmpFilePath;
                        if (_cursor.isNull(_cursorIndexOfFilePath)) {
                            _tmpFilePath = null;
                        } else {
                            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        }
                        final DownloadState _tmpState;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfState);
                        // Same conversion as in findByFileName, so one bad state string makes that
                        // emission throw.
                        _tmpState = __DownloadState_stringToState(_tmp);
                        _item = new MakeupBundleEntity(_tmpId,_tmpFileName,_tmpFilePath,_tmpState);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Released only when the callable is finalized, since every re-query reuses the
                // statement.
                _statementTest.release();
            }
        });
    }

    @NonNull
    public final String __DownloadState_stateToString(@NonNull final DownloadState _value) {
        final String _result;
        switch (_value) {
            case STATE_NONE: _result = "STATE_NONE"; break;
            case STATE_LOCAL: _result = "STATE_LOCAL"; break;
            case STATE_REMOTE: _result = "STATE_REMOTE"; break;
            case STATE_DOWNLOADING: _result = "STATE_DOWNLOADING"; break;
            case STATE_DOWNLOADED: _result = "STATE_DOWNLOADED"; break;
            default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
        return _result;
    }

    @NonNull
    public final DownloadState __DownloadState_stringToState(@NonNull final String _value) {
        final DownloadState _result;
        switch (_value) {
            case "STATE_NONE": {
                _result = DownloadState.STATE_NONE;
                break;
            }
            case "STATE_LOCAL": {
                _result = DownloadState.STATE_LOCAL;
                break;
            }
            case "STATE_REMOTE": {
                _result = DownloadState.STATE_REMOTE;
                break;
            }
            case "STATE_DOWNLOADING": {
                _result = DownloadState.STATE_DOWNLOADING;
                break;
            }
            case "STATE_DOWNLOADED": {
                _result = DownloadState.STATE_DOWNLOADED;
                break;
            }
            default: {
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
            }
        }
        return _result;
    }
}
