/*
 * Implements BrataNixDao on a Room database with two tables, live_stickers and
 * live_sticker_groups. The constructor builds insert, update, delete and upsert adapters and two
 * single-column UPDATE statements, all tied to the same RoomDatabase. Readers map each cursor row
 * column by column into BrataNix or BrataNixGroup. Along the way they turn 0/1 integers into
 * booleans and configureType text into BrataNixGroupType through stringToGroupType, which
 * groupTypeToString mirrors on the write side. The Flow queries re-run whenever Room reports a
 * write to their table, so a change made through updateDownloadState makes getStickersByGroupId
 * and getDownloadedStickers emit fresh lists. The two Continuation methods run through
 * CoroutinesRoom.execute and hand back their result through that continuation.
 */
package app.bratanix;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.bratanix.model.BrataNix;
import app.bratanix.model.BrataNixGroup;
import app.bratanix.model.BrataNixGroupType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class BrataNixDaoImpl implements BrataNixDao {
    /**
     * Room database that every adapter and statement below is created against; the queries run on
     * it, and its invalidation tracking drives the Flow re-emissions.
     */
    public final RoomDatabase __db;
    /**
     * Removes a live_stickers row by brataNixId; the other fields of the passed entity play no
     * part in matching.
     */
    public final EntityDeletionOrUpdateAdapter<BrataNix> __deletionAdapterOfBrataNix;
    /**
     * Removes a live_sticker_groups row by groupId alone.
     */
    public final EntityDeletionOrUpdateAdapter<BrataNixGroup> __deletionAdapterOfBrataNixGroup;
    /**
     * Inserts a full live_stickers row with all twenty columns; a constraint conflict aborts the
     * statement and throws instead of replacing the existing row.
     */
    public final EntityInsertionAdapter<BrataNix> __insertionAdapterOfBrataNix;
    /**
     * Insert-or-update for groups: Room's upsertion adapter first tries the plain INSERT and, when
     * that fails on a unique-key conflict, runs the UPDATE keyed on groupId with the same entity.
     */
    public final EntityUpsertionAdapter<BrataNixGroup> __upsertionAdapterOfBrataNixGroup;
    /**
     * Rewrites every column of the live_stickers row whose brataNixId matches the entity.
     */
    public final EntityDeletionOrUpdateAdapter<BrataNix> __updateAdapterOfBrataNix;
    /**
     * Changes only downloadState of the matching row and leaves every other column as it is;
     * updateDownloadState relies on this.
     */
    public final SharedSQLiteStatement __updateDownloadStateStatement;
    /**
     * Same pattern for iconDownloadStatus: two parameters, the status first and brataNixId second.
     */
    public final SharedSQLiteStatement __updateIconStatusStatement;

    /**
     * Each adapter holds only its SQL text and binding logic; Room compiles a statement from it
     * when the adapter is first used against __db.
     */
    public BrataNixDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // Each insert binds a fresh entity into this adapter's reused statement before executing
        // it.
        this.__insertionAdapterOfBrataNix = new EntityInsertionAdapter<BrataNix>(__db) {
            @Override
            protected String createQuery() {
                // Twenty placeholders in column order; the bind method below must fill them at the
                // same positions, 1 through 20, so adding a column means changing this SQL and
                // both sticker bind methods together.
                return "INSERT OR ABORT INTO `live_stickers` (`brataNixId`,`title`,`fileName`,`md5`,`iconFileName`,`iconMD5`,`groupId`,`groupName`,`isHot`,`hotIndex`,`listIndex`,`isVip`,`isFreeNow`,`isForSell`,`price`,`isADRequired`,`dateAdded`,`dateModified`,`downloadState`,`iconDownloadStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills placeholders by 1-based position; every position from 1 to 20 is bound on each
            // call, so no value carries over from the previously inserted entity.
            @Override
            protected void bind(final SupportSQLiteStatement statement, final BrataNix entity) {
                statement.bindLong(1, entity.getBrataNixId());
                // title, fileName and groupName go through bindString with no null check, so the
                // entity must supply non-null text for them; a null here would make the bind
                // throw.
                statement.bindString(2, entity.getTitle());
                statement.bindString(3, entity.getFileName());
                // NULL is bound explicitly for a missing hash, so the column reads back as null
                // through the isNull checks in the query methods.
                if (entity.getMd5() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getMd5());
                }
                if (entity.getIconFileName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getIconFileName());
                }
                if (entity.getIconMd5() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getIconMd5());
                }
                statement.bindLong(7, entity.getGroupId());
                statement.bindString(8, entity.getGroupName());
                // Booleans are stored as the integers 1 or 0; the readers turn any nonzero value
                // back into true.
                final int _tmp = entity.isHot() ? 1 : 0;
                statement.bindLong(9, _tmp);
                // hotIndex, listIndex and price are plain integers, bound with bindLong and read
                // back with getInt.
                statement.bindLong(10, entity.getHotIndex());
                statement.bindLong(11, entity.getListIndex());
                final int _tmp_1 = entity.isVip() ? 1 : 0;
                statement.bindLong(12, _tmp_1);
                final int _tmp_2 = entity.isFreeNow() ? 1 : 0;
                statement.bindLong(13, _tmp_2);
                final int _tmp_3 = entity.isForSell() ? 1 : 0;
                statement.bindLong(14, _tmp_3);
                statement.bindLong(15, entity.getPrice());
                final int _tmp_4 = entity.isAdRequired() ? 1 : 0;
                statement.bindLong(16, _tmp_4);
                // Sticker dates are text columns, unlike the group dates, which are bound with
                // bindLong.
                statement.bindString(17, entity.getDateAdded());
                statement.bindString(18, entity.getDateModified());
                // downloadState and iconDownloadStatus are stored as plain integers; the same two
                // columns are the targets of the single-column UPDATE statements.
                statement.bindLong(19, entity.getDownloadState());
                statement.bindLong(20, entity.getIconDownloadStatus());
            }
        };
        this.__deletionAdapterOfBrataNixGroup = new EntityDeletionOrUpdateAdapter<BrataNixGroup>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `live_sticker_groups` WHERE `groupId` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final BrataNixGroup entity) {
                statement.bindLong(1, entity.getGroupId());
            }
        };
        // Likewise keyed on brataNixId alone.
        this.__deletionAdapterOfBrataNix = new EntityDeletionOrUpdateAdapter<BrataNix>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `live_stickers` WHERE `brataNixId` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final BrataNix entity) {
                statement.bindLong(1, entity.getBrataNixId());
            }
        };
        // Full-row update keyed on brataNixId. Every column is rewritten, so an entity holding
        // stale fields overwrites newer values, including downloadState.
        this.__updateAdapterOfBrataNix = new EntityDeletionOrUpdateAdapter<BrataNix>(__db) {
            @Override
            protected String createQuery() {
                // Twenty-one placeholders: positions 1 to 20 set the columns in insert order, and
                // position 21 is the WHERE key. If no row has that brataNixId, the statement
                // changes nothing and raises no error.
                return "UPDATE OR ABORT `live_stickers` SET `brataNixId` = ?,`title` = ?,`fileName` = ?,`md5` = ?,`iconFileName` = ?,`iconMD5` = ?,`groupId` = ?,`groupName` = ?,`isHot` = ?,`hotIndex` = ?,`listIndex` = ?,`isVip` = ?,`isFreeNow` = ?,`isForSell` = ?,`price` = ?,`isADRequired` = ?,`dateAdded` = ?,`dateModified` = ?,`downloadState` = ?,`iconDownloadStatus` = ? WHERE `brataNixId` = ?";
            }

            // Same positional layout as the insert bind, plus the key at position 21.
            @Override
            protected void bind(final SupportSQLiteStatement statement, final BrataNix entity) {
                statement.bindLong(1, entity.getBrataNixId());
                statement.bindString(2, entity.getTitle());
                statement.bindString(3, entity.getFileName());
                if (entity.getMd5() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getMd5());
                }
                if (entity.getIconFileName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getIconFileName());
                }
                if (entity.getIconMd5() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getIconMd5());
                }
                statement.bindLong(7, entity.getGroupId());
                statement.bindString(8, entity.getGroupName());
                final int _tmp = entity.isHot() ? 1 : 0;
                statement.bindLong(9, _tmp);
                statement.bindLong(10, entity.getHotIndex());
                statement.bindLong(11, entity.getListIndex());
                final int _tmp_1 = entity.isVip() ? 1 : 0;
                statement.bindLong(12, _tmp_1);
                final int _tmp_2 = entity.isFreeNow() ? 1 : 0;
                statement.bindLong(13, _tmp_2);
                final int _tmp_3 = entity.isForSell() ? 1 : 0;
                statement.bindLong(14, _tmp_3);
                statement.bindLong(15, entity.getPrice());
                final int _tmp_4 = entity.isAdRequired() ? 1 : 0;
                statement.bindLong(16, _tmp_4);
                statement.bindString(17, entity.getDateAdded());
                statement.bindString(18, entity.getDateModified());
                statement.bindLong(19, entity.getDownloadState());
                statement.bindLong(20, entity.getIconDownloadStatus());
                // Position 21 repeats the id used at position 1, so the row is matched and its key
                // is written back unchanged; for an entity with brataNixId 42, both placeholders
                // get 42.
                statement.bindLong(21, entity.getBrataNixId());
            }
        };
        // SharedSQLiteStatement hands out one compiled statement and reuses it after release, so
        // every caller must bind all parameters each time it acquires the statement.
        this.__updateDownloadStateStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE live_stickers SET downloadState = ? WHERE brataNixId = ?";
                return _query;
            }
        };
        this.__updateIconStatusStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Touches only iconDownloadStatus, so the downloadState and file columns of the
                // row are unaffected.
                final String _query = "UPDATE live_stickers SET iconDownloadStatus = ? WHERE brataNixId = ?";
                return _query;
            }
        };
        // The upsert pairs two adapters. The INSERT below uses SQLite's default ABORT resolution,
        // so a duplicate groupId raises a constraint error. The UPDATE after it is what Room then
        // runs with the same entity.
        this.__upsertionAdapterOfBrataNixGroup = new EntityUpsertionAdapter<>(new EntityInsertionAdapter<BrataNixGroup>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT INTO `live_sticker_groups` (`groupId`,`title`,`groupName`,`groupCover`,`groupCoverMD5`,`groupIcon`,`groupIconMd5`,`groupIndex`,`configureType`,`dateAdded`,`dateModified`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final BrataNixGroup entity) {
                statement.bindLong(1, entity.getGroupId());
                statement.bindString(2, entity.getTitle());
                statement.bindString(3, entity.getGroupName());
                if (entity.getGroupCover() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getGroupCover());
                }
                if (entity.getGroupCoverMd5() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getGroupCoverMd5());
                }
                // groupIcon is bound without a null check, unlike the cover and the two hashes, so
                // a group must always carry an icon value.
                statement.bindString(6, entity.getGroupIcon());
                if (entity.getGroupIconMd5() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getGroupIconMd5());
                }
                statement.bindLong(8, entity.getGroupIndex());
                // configureType is stored as the constant's text via groupTypeToString; for
                // example, SHOP becomes "SHOP". An unmapped constant throws during bind and the
                // insert does not run.
                final String _tmp = BrataNixDaoImpl.this.groupTypeToString(entity.getConfigureType());
                statement.bindString(9, _tmp);
                // Group dates are numbers, bound with bindLong and read back with getLong.
                statement.bindLong(10, entity.getDateAdded());
                statement.bindLong(11, entity.getDateModified());
            }
        }, new EntityDeletionOrUpdateAdapter<BrataNixGroup>(__db) {
            @Override
            protected String createQuery() {
                // Same column order as the INSERT, plus a twelfth placeholder for the WHERE key.
                return "UPDATE `live_sticker_groups` SET `groupId` = ?,`title` = ?,`groupName` = ?,`groupCover` = ?,`groupCoverMD5` = ?,`groupIcon` = ?,`groupIconMd5` = ?,`groupIndex` = ?,`configureType` = ?,`dateAdded` = ?,`dateModified` = ? WHERE `groupId` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final BrataNixGroup entity) {
                statement.bindLong(1, entity.getGroupId());
                statement.bindString(2, entity.getTitle());
                statement.bindString(3, entity.getGroupName());
                if (entity.getGroupCover() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getGroupCover());
                }
                if (entity.getGroupCoverMd5() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getGroupCoverMd5());
                }
                statement.bindString(6, entity.getGroupIcon());
                if (entity.getGroupIconMd5() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getGroupIconMd5());
                }
                statement.bindLong(8, entity.getGroupIndex());
                final String _tmp = BrataNixDaoImpl.this.groupTypeToString(entity.getConfigureType());
                statement.bindString(9, _tmp);
                statement.bindLong(10, entity.getDateAdded());
                statement.bindLong(11, entity.getDateModified());
                // Position 12 repeats groupId from position 1: a group with groupId 7 updates the
                // row where groupId = 7 and writes 7 back into it.
                statement.bindLong(12, entity.getGroupId());
            }
        });
    }

    // This DAO needs no type converters.
    public static List getRequiredTypeConverters() {
        return Collections.emptyList();
    }

    @Override
    public Flow<List<BrataNix>> getStickersByGroupId(final long groupId) {
        // No ORDER BY, so the list comes in whatever order SQLite returns; callers that need
        // listIndex or hotIndex order have to sort it themselves.
        final String _sql = "SELECT * FROM live_stickers WHERE groupId = ?";
        // Taken from Room's query pool with one argument slot and bound once here; every re-run of
        // the Flow reuses it, so the same groupId applies to every emission.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, groupId);
        // The Flow runs the Callable when collected and again each time Room's invalidation
        // tracker reports a write to live_stickers, for example after updateDownloadState; false
        // means the read is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"live_stickers"}, new Callable<List<BrataNix>>() {
            @Override
            public List<BrataNix> call() throws Exception {
                // false turns off copying the cursor, and null passes no cancellation signal to
                // the query.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indices are looked up by column name once per run, so the physical column
                    // order of the table does not matter; a missing column throws instead of
                    // reading the wrong data.
                    final int _cursorIndexOfBrataNixId = CursorUtil.getColumnIndexOrThrow(_cursor, "brataNixId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
                    final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
                    final int _cursorIndexOfIconFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "iconFileName");
                    final int _cursorIndexOfIconMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "iconMD5");
                    final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
                    final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
                    final int _cursorIndexOfIsHot = CursorUtil.getColumnIndexOrThrow(_cursor, "isHot");
                    final int _cursorIndexOfHotIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "hotIndex");
                    final int _cursorIndexOfListIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "listIndex");
                    final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "isVip");
                    final int _cursorIndexOfIsFreeNow = CursorUtil.getColumnIndexOrThrow(_cursor, "isFreeNow");
                    final int _cursorIndexOfIsForSell = CursorUtil.getColumnIndexOrThrow(_cursor, "isForSell");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfIsAdRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isADRequired");
                    final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "dateAdded");
                    final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
                    final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
                    final int _cursorIndexOfIconDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "iconDownloadStatus");
                    // Presized from getCount; a group with no stickers yields an empty list, never
                    // null.
                    final List<BrataNix> _result = new ArrayList<BrataNix>(_cursor.getCount());
                    // moveToNext starts before the first row, so the loop visits each row once and
                    // stops after the last.
                    while (_cursor.moveToNext()) {
                        final BrataNix _item;
                        final long _tmpBrataNixId;
                        _tmpBrataNixId = _cursor.getLong(_cursorIndexOfBrataNixId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpFileName;
                        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                        final String _tmpMd5;
                        // Only the three nullable text columns are checked with isNull; the other
                        // columns are read directly.
                        if (_cursor.isNull(_cursorIndexOfMd5)) {
                            _tmpMd5 = null;
                        } else {
                            _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                        }
                        final String _tmpIconFileName;
                        if (_cursor.isNull(_cursorIndexOfIconFileName)) {
                            _tmpIconFileName = null;
                        } else {
                            _tmpIconFileName = _cursor.getString(_cursorIndexOfIconFileName);
                        }
                        final String _tmpIconMd5;
                        if (_cursor.isNull(_cursorIndexOfIconMd5)) {
                            _tmpIconMd5 = null;
                        } else {
                            _tmpIconMd5 = _cursor.getString(_cursorIndexOfIconMd5);
                        }
                        final long _tmpGroupId;
                        // groupId is stored on each sticker row, which lets the WHERE clause
                        // filter without a join on live_sticker_groups.
                        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
                        final String _tmpGroupName;
                        // groupName is a copy kept on each sticker row; nothing in this class
                        // updates it when a group row changes.
                        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                        final boolean _tmpIsHot;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsHot);
                        // Any nonzero value reads as true, so a stored -1 also gives true; only 0
                        // gives false.
                        _tmpIsHot = _tmp != 0;
                        final int _tmpHotIndex;
                        _tmpHotIndex = _cursor.getInt(_cursorIndexOfHotIndex);
                        final int _tmpListIndex;
                        _tmpListIndex = _cursor.getInt(_cursorIndexOfListIndex);
                        final boolean _tmpIsVip;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVip);
                        _tmpIsVip = _tmp_1 != 0;
                        final boolean _tmpIsFreeNow;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFreeNow);
                        _tmpIsFreeNow = _tmp_2 != 0;
                        final boolean _tmpIsForSell;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsForSell);
                        _tmpIsForSell = _tmp_3 != 0;
                        final int _tmpPrice;
                        _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
                        final boolean _tmpIsAdRequired;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsAdRequired);
                        _tmpIsAdRequired = _tmp_4 != 0;
                        final String _tmpDateAdded;
                        _tmpDateAdded = _cursor.getString(_cursorIndexOfDateAdded);
                        final String _tmpDateModified;
                        _tmpDateModified = _cursor.getString(_cursorIndexOfDateModified);
                        final int _tmpDownloadState;
                        // This is the value that getDownloadedStickers filters on and
                        // updateDownloadState writes.
                        _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
                        final int _tmpIconDownloadStatus;
                        _tmpIconDownloadStatus = _cursor.getInt(_cursorIndexOfIconDownloadStatus);
                        // Arguments follow the INSERT column order. Swapping two arguments of the
                        // same type, such as hotIndex and listIndex, would still compile but swap
                        // the data.
                        _item = new BrataNix(_tmpBrataNixId,_tmpTitle,_tmpFileName,_tmpMd5,_tmpIconFileName,_tmpIconMd5,_tmpGroupId,_tmpGroupName,_tmpIsHot,_tmpHotIndex,_tmpListIndex,_tmpIsVip,_tmpIsFreeNow,_tmpIsForSell,_tmpPrice,_tmpIsAdRequired,_tmpDateAdded,_tmpDateModified,_tmpDownloadState,_tmpIconDownloadStatus);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally so the cursor is freed even when mapping throws; the query
                    // statement stays acquired for later re-runs.
                    _cursor.close();
                }
            }

            // The pooled RoomSQLiteQuery goes back only when this Callable is garbage-collected,
            // since the Flow may run the query again at any time while it is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object updateDownloadState(final long brataNixId, final int downloadState,
            final Continuation<? super Unit> $completion) {
        // true routes the work through Room's transaction dispatcher; the Object return follows
        // the Kotlin suspend convention, with Unit delivered through $completion.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Bind order follows the SQL, not the method signature: downloadState is parameter
                // 1 and brataNixId is parameter 2.
                final SupportSQLiteStatement _stmt = __updateDownloadStateStatement.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, downloadState);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, brataNixId);
                try {
                    // Binding happens before the transaction opens; the outer finally releases the
                    // statement whether or not the update or the commit fails.
                    __db.beginTransaction();
                    try {
                        // The affected-row count is ignored: an unknown brataNixId leaves the
                        // table unchanged and the call still returns normally.
                        _stmt.executeUpdateDelete();
                        // Marked successful only after the update succeeds; if executeUpdateDelete
                        // throws, endTransaction rolls the change back and the exception reaches
                        // the caller.
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        // Ending a successful transaction commits the write, after which Room
                        // notifies observers of live_stickers and the sticker Flows re-query.
                        __db.endTransaction();
                    }
                } finally {
                    // Releasing lets the next call reuse the compiled statement; if it stayed
                    // acquired, each later acquire would compile a fresh one.
                    __updateDownloadStateStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Flow<List<BrataNix>> getDownloadedStickers() {
        // Filters on the literal downloadState value 2 and orders by groupId, so stickers of one
        // group come out together; order within a group is not fixed by the query.
        final String _sql = "SELECT * FROM live_stickers WHERE downloadState = 2 ORDER BY groupId";
        // Zero argument slots: nothing is bound, because the filter value is part of the SQL text.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Re-emits on any live_stickers write, so a row whose downloadState changes to or from 2
        // enters or leaves the next emitted list.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"live_stickers"}, new Callable<List<BrataNix>>() {
            @Override
            public List<BrataNix> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Row mapping matches getStickersByGroupId column for column; a change to
                    // BrataNix fields has to be made in all three sticker readers.
                    final int _cursorIndexOfBrataNixId = CursorUtil.getColumnIndexOrThrow(_cursor, "brataNixId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
                    final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
                    final int _cursorIndexOfIconFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "iconFileName");
                    final int _cursorIndexOfIconMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "iconMD5");
                    final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
                    final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
                    final int _cursorIndexOfIsHot = CursorUtil.getColumnIndexOrThrow(_cursor, "isHot");
                    final int _cursorIndexOfHotIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "hotIndex");
                    final int _cursorIndexOfListIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "listIndex");
                    final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "isVip");
                    final int _cursorIndexOfIsFreeNow = CursorUtil.getColumnIndexOrThrow(_cursor, "isFreeNow");
                    final int _cursorIndexOfIsForSell = CursorUtil.getColumnIndexOrThrow(_cursor, "isForSell");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfIsAdRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isADRequired");
                    final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "dateAdded");
                    final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
                    final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
                    final int _cursorIndexOfIconDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "iconDownloadStatus");
                    final List<BrataNix> _result = new ArrayList<BrataNix>(_cursor.getCount());
                    // Each emission builds a new list of new BrataNix objects; lists already
                    // emitted are not modified.
                    while (_cursor.moveToNext()) {
                        final BrataNix _item;
                        final long _tmpBrataNixId;
                        _tmpBrataNixId = _cursor.getLong(_cursorIndexOfBrataNixId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpFileName;
                        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                        final String _tmpMd5;
                        if (_cursor.isNull(_cursorIndexOfMd5)) {
                            _tmpMd5 = null;
                        } else {
                            _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                        }
                        final String _tmpIconFileName;
                        if (_cursor.isNull(_cursorIndexOfIconFileName)) {
                            _tmpIconFileName = null;
                        } else {
                            _tmpIconFileName = _cursor.getString(_cursorIndexOfIconFileName);
                        }
                        final String _tmpIconMd5;
                        if (_cursor.isNull(_cursorIndexOfIconMd5)) {
                            _tmpIconMd5 = null;
                        } else {
                            _tmpIconMd5 = _cursor.getString(_cursorIndexOfIconMd5);
                        }
                        final long _tmpGroupId;
                        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
                        final String _tmpGroupName;
                        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                        final boolean _tmpIsHot;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsHot);
                        _tmpIsHot = _tmp != 0;
                        final int _tmpHotIndex;
                        _tmpHotIndex = _cursor.getInt(_cursorIndexOfHotIndex);
                        final int _tmpListIndex;
                        _tmpListIndex = _cursor.getInt(_cursorIndexOfListIndex);
                        final boolean _tmpIsVip;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVip);
                        _tmpIsVip = _tmp_1 != 0;
                        final boolean _tmpIsFreeNow;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFreeNow);
                        _tmpIsFreeNow = _tmp_2 != 0;
                        final boolean _tmpIsForSell;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsForSell);
                        _tmpIsForSell = _tmp_3 != 0;
                        final int _tmpPrice;
                        _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
                        final boolean _tmpIsAdRequired;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsAdRequired);
                        _tmpIsAdRequired = _tmp_4 != 0;
                        final String _tmpDateAdded;
                        _tmpDateAdded = _cursor.getString(_cursorIndexOfDateAdded);
                        final String _tmpDateModified;
                        _tmpDateModified = _cursor.getString(_cursorIndexOfDateModified);
                        final int _tmpDownloadState;
                        _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
                        final int _tmpIconDownloadStatus;
                        _tmpIconDownloadStatus = _cursor.getInt(_cursorIndexOfIconDownloadStatus);
                        _item = new BrataNix(_tmpBrataNixId,_tmpTitle,_tmpFileName,_tmpMd5,_tmpIconFileName,_tmpIconMd5,_tmpGroupId,_tmpGroupName,_tmpIsHot,_tmpHotIndex,_tmpListIndex,_tmpIsVip,_tmpIsFreeNow,_tmpIsForSell,_tmpPrice,_tmpIsAdRequired,_tmpDateAdded,_tmpDateModified,_tmpDownloadState,_tmpIconDownloadStatus);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Released only at garbage collection, for the same re-run reason as in
            // getStickersByGroupId.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flow<List<BrataNixGroup>> getAllGroups() {
        // No ORDER BY; groupIndex is read into each group but is not used for sorting here.
        final String _sql = "SELECT * FROM live_sticker_groups";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Observes only live_sticker_groups, so sticker writes such as updateDownloadState do not
        // make this Flow re-run.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"live_sticker_groups"}, new Callable<List<BrataNixGroup>>() {
            @Override
            public List<BrataNixGroup> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
                    final int _cursorIndexOfGroupCover = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCover");
                    final int _cursorIndexOfGroupCoverMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCoverMD5");
                    final int _cursorIndexOfGroupIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIcon");
                    final int _cursorIndexOfGroupIconMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIconMd5");
                    final int _cursorIndexOfGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIndex");
                    final int _cursorIndexOfConfigureType = CursorUtil.getColumnIndexOrThrow(_cursor, "configureType");
                    final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "dateAdded");
                    final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
                    // An empty table gives an empty list.
                    final List<BrataNixGroup> _result = new ArrayList<BrataNixGroup>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BrataNixGroup _item;
                        final long _tmpGroupId;
                        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpGroupName;
                        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                        final String _tmpGroupCover;
                        if (_cursor.isNull(_cursorIndexOfGroupCover)) {
                            _tmpGroupCover = null;
                        } else {
                            _tmpGroupCover = _cursor.getString(_cursorIndexOfGroupCover);
                        }
                        final String _tmpGroupCoverMd5;
                        if (_cursor.isNull(_cursorIndexOfGroupCoverMd5)) {
                            _tmpGroupCoverMd5 = null;
                        } else {
                            _tmpGroupCoverMd5 = _cursor.getString(_cursorIndexOfGroupCoverMd5);
                        }
                        final String _tmpGroupIcon;
                        // groupIcon is read without a null check, matching its non-null binding on
                        // the write side.
                        _tmpGroupIcon = _cursor.getString(_cursorIndexOfGroupIcon);
                        final String _tmpGroupIconMd5;
                        if (_cursor.isNull(_cursorIndexOfGroupIconMd5)) {
                            _tmpGroupIconMd5 = null;
                        } else {
                            _tmpGroupIconMd5 = _cursor.getString(_cursorIndexOfGroupIconMd5);
                        }
                        final int _tmpGroupIndex;
                        _tmpGroupIndex = _cursor.getInt(_cursorIndexOfGroupIndex);
                        final BrataNixGroupType _tmpConfigureType;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfConfigureType);
                        // Text back to enum: "PRESET" maps to PRESET. Any other text makes
                        // stringToGroupType throw, and so does a NULL column, which arrives as a
                        // null string. Either way the whole emission fails.
                        _tmpConfigureType = BrataNixDaoImpl.this.stringToGroupType(_tmp);
                        final long _tmpDateAdded;
                        // Group dates come back as longs, unlike the text dates of stickers.
                        _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                        final long _tmpDateModified;
                        _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                        _item = new BrataNixGroup(_tmpGroupId,_tmpTitle,_tmpGroupName,_tmpGroupCover,_tmpGroupCoverMd5,_tmpGroupIcon,_tmpGroupIconMd5,_tmpGroupIndex,_tmpConfigureType,_tmpDateAdded,_tmpDateModified);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object getBrataNixById(final long brataNixId,
            final Continuation<? super BrataNix> $completion) {
        final String _sql = "SELECT * FROM live_stickers WHERE brataNixId = ?";
        // Unlike the Flow queries, this statement serves a single run and is released in the
        // finally below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, brataNixId);
        // The signal is handed to CoroutinesRoom.execute, which cancels it if the calling
        // coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false makes this a plain read on Room's query dispatcher, outside any transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BrataNix>() {
            @Override
            public BrataNix call() throws Exception {
                // If more than one row matched the id, only the first would be used.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfBrataNixId = CursorUtil.getColumnIndexOrThrow(_cursor, "brataNixId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
                    final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
                    final int _cursorIndexOfIconFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "iconFileName");
                    final int _cursorIndexOfIconMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "iconMD5");
                    final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
                    final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
                    final int _cursorIndexOfIsHot = CursorUtil.getColumnIndexOrThrow(_cursor, "isHot");
                    final int _cursorIndexOfHotIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "hotIndex");
                    final int _cursorIndexOfListIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "listIndex");
                    final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "isVip");
                    final int _cursorIndexOfIsFreeNow = CursorUtil.getColumnIndexOrThrow(_cursor, "isFreeNow");
                    final int _cursorIndexOfIsForSell = CursorUtil.getColumnIndexOrThrow(_cursor, "isForSell");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfIsAdRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isADRequired");
                    final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "dateAdded");
                    final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
                    final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
                    final int _cursorIndexOfIconDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "iconDownloadStatus");
                    final BrataNix _result;
                    // Only the first row is mapped; when no row has the id, the result is null
                    // rather than an exception.
                    if (_cursor.moveToFirst()) {
                        final long _tmpBrataNixId;
                        _tmpBrataNixId = _cursor.getLong(_cursorIndexOfBrataNixId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpFileName;
                        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                        final String _tmpMd5;
                        if (_cursor.isNull(_cursorIndexOfMd5)) {
                            _tmpMd5 = null;
                        } else {
                            _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                        }
                        final String _tmpIconFileName;
                        if (_cursor.isNull(_cursorIndexOfIconFileName)) {
                            _tmpIconFileName = null;
                        } else {
                            _tmpIconFileName = _cursor.getString(_cursorIndexOfIconFileName);
                        }
                        final String _tmpIconMd5;
                        if (_cursor.isNull(_cursorIndexOfIconMd5)) {
                            _tmpIconMd5 = null;
                        } else {
                            _tmpIconMd5 = _cursor.getString(_cursorIndexOfIconMd5);
                        }
                        final long _tmpGroupId;
                        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
                        final String _tmpGroupName;
                        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                        final boolean _tmpIsHot;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsHot);
                        _tmpIsHot = _tmp != 0;
                        final int _tmpHotIndex;
                        _tmpHotIndex = _cursor.getInt(_cursorIndexOfHotIndex);
                        final int _tmpListIndex;
                        _tmpListIndex = _cursor.getInt(_cursorIndexOfListIndex);
                        final boolean _tmpIsVip;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVip);
                        _tmpIsVip = _tmp_1 != 0;
                        final boolean _tmpIsFreeNow;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFreeNow);
                        _tmpIsFreeNow = _tmp_2 != 0;
                        final boolean _tmpIsForSell;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsForSell);
                        _tmpIsForSell = _tmp_3 != 0;
                        final int _tmpPrice;
                        _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
                        final boolean _tmpIsAdRequired;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsAdRequired);
                        _tmpIsAdRequired = _tmp_4 != 0;
                        final String _tmpDateAdded;
                        _tmpDateAdded = _cursor.getString(_cursorIndexOfDateAdded);
                        final String _tmpDateModified;
                        _tmpDateModified = _cursor.getString(_cursorIndexOfDateModified);
                        final int _tmpDownloadState;
                        _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
                        final int _tmpIconDownloadStatus;
                        _tmpIconDownloadStatus = _cursor.getInt(_cursorIndexOfIconDownloadStatus);
                        _result = new BrataNix(_tmpBrataNixId,_tmpTitle,_tmpFileName,_tmpMd5,_tmpIconFileName,_tmpIconMd5,_tmpGroupId,_tmpGroupName,_tmpIsHot,_tmpHotIndex,_tmpListIndex,_tmpIsVip,_tmpIsFreeNow,_tmpIsForSell,_tmpPrice,_tmpIsAdRequired,_tmpDateAdded,_tmpDateModified,_tmpDownloadState,_tmpIconDownloadStatus);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Released right after the single read, whether it succeeded or threw, because
                    // nothing runs this query again.
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Writes the enum as its constant name, so the stored text does not depend on the order of
     * constants in BrataNixGroupType; a null argument makes the switch throw NullPointerException.
     */
    public final String groupTypeToString(final BrataNixGroupType _value) {
        switch (_value) {
            case PRESET: return "PRESET";
            case SHOP: return "SHOP";
            // A new BrataNixGroupType constant needs a case here and in stringToGroupType;
            // otherwise writing or reading that value throws.
            default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Inverse of groupTypeToString and case-sensitive: "SHOP" yields SHOP but "shop" throws
     * IllegalArgumentException, and a null string throws NullPointerException from the switch.
     */
    public final BrataNixGroupType stringToGroupType(final String _value) {
        switch (_value) {
            case "PRESET": return BrataNixGroupType.PRESET;
            case "SHOP": return BrataNixGroupType.SHOP;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }
}
