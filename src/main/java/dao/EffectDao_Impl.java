/*
 * Stores and reads sticker groups and stickers by binding record fields to fixed placeholder
 * positions and reading them back by column name. Each adapter write goes through write, which
 * wraps one adapter call in a transaction. Each read builds a one-argument query, runs it through
 * queryGroups or queryEffects, and maps rows with readGroup or readEffect, which share readBase.
 * One-shot finds release their query when done, while the observe methods keep theirs inside a
 * callable that Room re-runs whenever the watched table changes. The column string constants fix
 * the order that bindGroup, bindEffect and bindBase must follow.
 */
package dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.download.database.EffectDao;
import app.media.MediaDetailRecord;
import app.media.MediaRecord;
import app.media.TimedMediaRecord;

/**
 * Room-backed EffectDao over the download database: groups are StickerGroup rows read as
 * MediaDetailRecord, stickers are Sticker rows read as TimedMediaRecord. The records keep their
 * own field names, so each column sits in the field that the sticker code reads it from:
 * <ul>
 * <li>both tables: id = id, downloadType = path, fileName = uri (the name), downloadPath = title,
 * groupName = album, localPath = artist, versionCode = folder, thumbPath = genre,
 * downloaded = favorite;</li>
 * <li>StickerGroup: storeImg = coverUrl, bgColor = lyrics, enName = subtitle, displayImg = mimeType,
 * modelImg = source, stickerSize = downloadProgress, position = playOrder, shopPosition = playCount,
 * needPay = pinned, downloadTime = lastPlayed, type = rating (0 built in, 1 from the server);</li>
 * <li>Sticker: position = durationMs, lastClickTime = dateModified, clickCount = sizeBytes,
 * isSvg = selected, type = trackNumber (0 built in, 1 downloaded).</li>
 * </ul>
 * Writes run blocking on the caller's thread; the LiveData queries run on Room's query executor.
 */
public final class EffectDao_Impl implements EffectDao {
    /**
     * This order is the binding order: bindGroup fills indexes 1 to 11 with the group-only columns
     * and bindBase fills 12 to 20 with the shared ones, so moving a name here without moving its
     * bind puts values into the wrong columns.
     */
    private static final String GROUP_COLUMNS = "`storeImg`,`needPay`,`type`,`position`,`bgColor`,`enName`,`downloadTime`,`shopPosition`,`displayImg`,`modelImg`,`stickerSize`,`id`,`fileName`,`downloadPath`,`downloaded`,`localPath`,`groupName`,`downloadType`,`thumbPath`,`versionCode`";
    /**
     * Same names and order as GROUP_COLUMNS, each with "= ?", so the update adapter can reuse
     * bindGroup for the 20 SET values and add the id as the 21st.
     */
    private static final String GROUP_SET = "`storeImg` = ?,`needPay` = ?,`type` = ?,`position` = ?,`bgColor` = ?,`enName` = ?,`downloadTime` = ?,`shopPosition` = ?,`displayImg` = ?,`modelImg` = ?,`stickerSize` = ?,`id` = ?,`fileName` = ?,`downloadPath` = ?,`downloaded` = ?,`localPath` = ?,`groupName` = ?,`downloadType` = ?,`thumbPath` = ?,`versionCode` = ?";
    /**
     * Five sticker-only columns, bound at 1 to 5 by bindEffect, then the nine shared ones at 6 to
     * 14.
     */
    private static final String EFFECT_COLUMNS = "`type`,`position`,`lastClickTime`,`clickCount`,`isSvg`,`id`,`fileName`,`downloadPath`,`downloaded`,`localPath`,`groupName`,`downloadType`,`thumbPath`,`versionCode`";
    /**
     * Mirrors EFFECT_COLUMNS, so bindEffect fills the 14 SET values and the WHERE id takes index
     * 15.
     */
    private static final String EFFECT_SET = "`type` = ?,`position` = ?,`lastClickTime` = ?,`clickCount` = ?,`isSvg` = ?,`id` = ?,`fileName` = ?,`downloadPath` = ?,`downloaded` = ?,`localPath` = ?,`groupName` = ?,`downloadType` = ?,`thumbPath` = ?,`versionCode` = ?";

    /**
     * The database that every adapter, query and transaction here goes through.
     */
    private final RoomDatabase __db;
    /**
     * Group adapters: insert replaces a row with the same id, while update and delete match rows
     * by id.
     */
    private final EntityInsertionAdapter<MediaDetailRecord> __insertionAdapterOfGroup;
    private final EntityDeletionOrUpdateAdapter<MediaDetailRecord> __updateAdapterOfGroup;
    private final EntityDeletionOrUpdateAdapter<MediaDetailRecord> __deletionAdapterOfGroup;
    /**
     * Sticker adapters: insertEffect uses the aborting insert and insertEffects the replacing one;
     * update and delete match rows by id.
     */
    private final EntityInsertionAdapter<TimedMediaRecord> __insertionAdapterOfEffect;
    private final EntityInsertionAdapter<TimedMediaRecord> __replaceAdapterOfEffect;
    private final EntityDeletionOrUpdateAdapter<TimedMediaRecord> __updateAdapterOfEffect;
    private final EntityDeletionOrUpdateAdapter<TimedMediaRecord> __deletionAdapterOfEffect;

    /**
     * Builds all eight adapters once; each pairs its SQL with a bind method, and the write methods
     * below only pick which adapter to call.
     */
    public EffectDao_Impl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        // A group is written back whole after a download, so inserting replaces a row with the
        // same id.
        this.__insertionAdapterOfGroup = new EntityInsertionAdapter<MediaDetailRecord>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Twenty placeholders, one per entry of GROUP_COLUMNS.
                return "INSERT OR REPLACE INTO `StickerGroup` (" + GROUP_COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull MediaDetailRecord entity) {
                bindGroup(statement, entity);
            }
        };
        this.__updateAdapterOfGroup = new EntityDeletionOrUpdateAdapter<MediaDetailRecord>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // OR ABORT makes a constraint clash throw; a record whose id has no row changes
                // nothing and raises no error.
                return "UPDATE OR ABORT `StickerGroup` SET " + GROUP_SET + " WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull MediaDetailRecord entity) {
                bindGroup(statement, entity);
                // The WHERE id sits at index 21, after the 20 SET values, which also write the id
                // back to itself.
                statement.bindLong(21, entity.getId());
            }
        };
        this.__deletionAdapterOfGroup = new EntityDeletionOrUpdateAdapter<MediaDetailRecord>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM `StickerGroup` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull MediaDetailRecord entity) {
                // Only the id is bound, so the record's other fields play no part in which row is
                // deleted.
                statement.bindLong(1, entity.getId());
            }
        };
        // A single sticker insert fails on an existing id, so the caller can fall back to an
        // update; a list of stickers replaces rows with the same id.
        this.__insertionAdapterOfEffect = new EntityInsertionAdapter<TimedMediaRecord>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // With OR ABORT a duplicate id throws a constraint exception out of insertEffect,
                // and write rolls the transaction back.
                return "INSERT OR ABORT INTO `Sticker` (" + EFFECT_COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull TimedMediaRecord entity) {
                bindEffect(statement, entity);
            }
        };
        this.__replaceAdapterOfEffect = new EntityInsertionAdapter<TimedMediaRecord>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Same columns as the aborting insert, but an existing row with the same id is
                // replaced by the new values.
                return "INSERT OR REPLACE INTO `Sticker` (" + EFFECT_COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull TimedMediaRecord entity) {
                bindEffect(statement, entity);
            }
        };
        this.__updateAdapterOfEffect = new EntityDeletionOrUpdateAdapter<TimedMediaRecord>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "UPDATE OR ABORT `Sticker` SET " + EFFECT_SET + " WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull TimedMediaRecord entity) {
                bindEffect(statement, entity);
                // Fourteen SET values come first, so the WHERE id is index 15.
                statement.bindLong(15, entity.getId());
            }
        };
        this.__deletionAdapterOfEffect = new EntityDeletionOrUpdateAdapter<TimedMediaRecord>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM `Sticker` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull TimedMediaRecord entity) {
                statement.bindLong(1, entity.getId());
            }
        };
    }

    /** The type converters this DAO needs: none. */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Null strings are bound as SQL NULL, since bindString does not take null.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /** Binds the nine columns both tables share, starting at index. */
    private static void bindBase(SupportSQLiteStatement statement, int index, MediaRecord entity) {
        // Worked example: bindGroup passes 12, giving id at 12, fileName at 13 and so on up to
        // versionCode at 20; bindEffect passes 6, giving id at 6 up to versionCode at 14. This
        // matches the tail of both column lists.
        statement.bindLong(index, entity.getId());
        bindText(statement, index + 1, entity.getUri());
        bindText(statement, index + 2, entity.getTitle());
        statement.bindLong(index + 3, entity.isFavorite() ? 1 : 0);
        bindText(statement, index + 4, entity.getArtist());
        bindText(statement, index + 5, entity.getAlbum());
        bindText(statement, index + 6, entity.getPath());
        bindText(statement, index + 7, entity.getGenre());
        bindText(statement, index + 8, entity.getFolder());
    }

    /**
     * Fills the group-only columns in GROUP_COLUMNS order, from coverUrl into storeImg at 1 to
     * downloadProgress into stickerSize at 11; the boolean pinned is stored as 1 or 0.
     */
    private static void bindGroup(SupportSQLiteStatement statement, MediaDetailRecord entity) {
        bindText(statement, 1, entity.getCoverUrl());
        statement.bindLong(2, entity.pinned ? 1 : 0);
        statement.bindLong(3, entity.getRating());
        statement.bindLong(4, entity.getPlayOrder());
        bindText(statement, 5, entity.getLyrics());
        bindText(statement, 6, entity.getSubtitle());
        statement.bindLong(7, entity.getLastPlayed());
        statement.bindLong(8, entity.getPlayCount());
        bindText(statement, 9, entity.getMimeType());
        bindText(statement, 10, entity.getSource());
        statement.bindLong(11, entity.getDownloadProgress());
        bindBase(statement, 12, entity);
    }

    /**
     * Fills trackNumber into type at 1 through isSelected into isSvg at 5, the boolean stored as 1
     * or 0; the shared columns follow from 6.
     */
    private static void bindEffect(SupportSQLiteStatement statement, TimedMediaRecord entity) {
        statement.bindLong(1, entity.getTrackNumber());
        statement.bindLong(2, entity.getDurationMs());
        statement.bindLong(3, entity.getDateModified());
        statement.bindLong(4, entity.getSizeBytes());
        statement.bindLong(5, entity.isSelected() ? 1 : 0);
        bindBase(statement, 6, entity);
    }

    /**
     * Finds the column by name, so the column order of SELECT * does not matter; a missing column
     * makes getColumnIndexOrThrow throw. A NULL comes back as null, not as an empty string.
     */
    private static String text(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * The callers cast some of these to int, which keeps only the low 32 bits of a larger stored
     * value.
     */
    private static long number(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(column));
    }

    /**
     * Sets the six shared fields the constructors don't take; id, downloadType (path) and fileName
     * (uri) go through the constructor in readGroup and readEffect. Any nonzero downloaded value
     * reads as favorite true.
     */
    private static void readBase(Cursor cursor, MediaRecord record) {
        record.setTitle(text(cursor, "downloadPath"));
        record.setFavorite(number(cursor, "downloaded") != 0);
        record.setArtist(text(cursor, "localPath"));
        record.setAlbum(text(cursor, "groupName"));
        record.setGenre(text(cursor, "thumbPath"));
        record.setFolder(text(cursor, "versionCode"));
    }

    private static MediaDetailRecord readGroup(Cursor cursor) {
        // The constructor takes the id, the path from downloadType and the name from fileName, and
        // readBase then fills the rest of the shared fields.
        MediaDetailRecord record = new MediaDetailRecord(number(cursor, "id"), text(cursor, "downloadType"), text(cursor, "fileName"));
        readBase(cursor, record);
        record.setCoverUrl(text(cursor, "storeImg"));
        // Any nonzero needPay reads as pinned.
        record.setPinned(number(cursor, "needPay") != 0);
        record.setRating((int) number(cursor, "type"));
        record.setPlayOrder((int) number(cursor, "position"));
        record.setLyrics(text(cursor, "bgColor"));
        record.setSubtitle(text(cursor, "enName"));
        record.setLastPlayed(number(cursor, "downloadTime"));
        record.setPlayCount(number(cursor, "shopPosition"));
        record.setMimeType(text(cursor, "displayImg"));
        record.setSource(text(cursor, "modelImg"));
        record.setDownloadProgress((int) number(cursor, "stickerSize"));
        return record;
    }

    private static TimedMediaRecord readEffect(Cursor cursor) {
        // Built the same way as a group record; the five sticker-only columns are read afterwards.
        TimedMediaRecord record = new TimedMediaRecord(number(cursor, "id"), text(cursor, "downloadType"), text(cursor, "fileName"));
        readBase(cursor, record);
        record.setTrackNumber((int) number(cursor, "type"));
        record.setDurationMs(number(cursor, "position"));
        record.setDateModified(number(cursor, "lastClickTime"));
        record.setSizeBytes(number(cursor, "clickCount"));
        record.setSelected(number(cursor, "isSvg") != 0);
        return record;
    }

    /**
     * Runs the query on the calling thread, or on Room's executor for LiveData, with no
     * cancellation signal. The cursor is closed even when a read throws; the query itself is not
     * released here, because the callers decide that.
     */
    private List<MediaDetailRecord> queryGroups(RoomSQLiteQuery query) {
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            // Sized to the row count, so the list never has to grow.
            List<MediaDetailRecord> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(readGroup(cursor));
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    private List<TimedMediaRecord> queryEffects(RoomSQLiteQuery query) {
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            List<TimedMediaRecord> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(readEffect(cursor));
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns the first row in the query's order, or null when nothing matched.
     */
    private static <T> T first(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Takes a pooled query with one argument. A null argument binds NULL, and since "= NULL" is
     * never true in SQL, a null name matches no rows.
     */
    private static RoomSQLiteQuery query(String sql, String arg) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        if (arg == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, arg);
        }
        return query;
    }

    /**
     * Overload for id lookups, binding the id as a long.
     */
    private static RoomSQLiteQuery query(String sql, long arg) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        query.bindLong(1, arg);
        return query;
    }

    /** Runs one write inside a transaction. */
    private void write(Runnable work) {
        // Room's guard that fails when this blocking write is started inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            work.run();
            // Success is marked only after work returns; if work throws, endTransaction rolls
            // back, so a list write lands either whole or not at all.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertGroup(MediaDetailRecord group) {
        // A group with the same id is replaced rather than rejected.
        write(() -> __insertionAdapterOfGroup.insert(group));
    }

    @Override
    public void insertGroups(List<MediaDetailRecord> groups) {
        write(() -> __insertionAdapterOfGroup.insert(groups));
    }

    @Override
    public void updateGroups(List<MediaDetailRecord> groups) {
        // handleMultiple runs the update once per record inside the one transaction; the count of
        // changed rows it returns is dropped.
        write(() -> __updateAdapterOfGroup.handleMultiple(groups));
    }

    @Override
    public void deleteGroups(List<MediaDetailRecord> groups) {
        write(() -> __deletionAdapterOfGroup.handleMultiple(groups));
    }

    @Override
    public void insertEffect(TimedMediaRecord record) {
        // Throws on an id that already exists, because this adapter uses OR ABORT.
        write(() -> __insertionAdapterOfEffect.insert(record));
    }

    @Override
    public void insertEffects(List<TimedMediaRecord> records) {
        // Rows with the same ids are replaced.
        write(() -> __replaceAdapterOfEffect.insert(records));
    }

    @Override
    public void updateEffect(TimedMediaRecord record) {
        write(() -> __updateAdapterOfEffect.handle(record));
    }

    @Override
    public void updateEffects(List<TimedMediaRecord> records) {
        write(() -> __updateAdapterOfEffect.handleMultiple(records));
    }

    @Override
    public void deleteEffects(List<TimedMediaRecord> records) {
        write(() -> __deletionAdapterOfEffect.handleMultiple(records));
    }

    @Override
    public void deleteGroupByName(String name) {
        __db.assertNotSuspendingTransaction();
        // Deletes every group row whose fileName equals name; this statement leaves Sticker rows
        // untouched. It is compiled fresh on each call.
        SupportSQLiteStatement statement = __db.compileStatement("DELETE FROM StickerGroup WHERE fileName = ?");
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }
        // The statement is bound before the transaction opens and runs inside it, with the same
        // commit-or-roll-back rule as write.
        __db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<MediaDetailRecord>> observeAllGroups() {
        // Ordered by the position column, which the records hold as playOrder. The query is kept,
        // not released, so the callable can run it again each time.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM StickerGroup ORDER BY position", 0);
        // Watches StickerGroup with false for the in-transaction flag; while observed, the
        // callable re-runs on Room's query executor after each change to that table.
        return __db.getInvalidationTracker().createLiveData(new String[]{"StickerGroup"}, false, new Callable<List<MediaDetailRecord>>() {
            @Override
            public List<MediaDetailRecord> call() {
                return queryGroups(query);
            }
        });
    }

    @Override
    public LiveData<List<TimedMediaRecord>> observeAllEffects() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Sticker ORDER BY position", 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"Sticker"}, false, new Callable<List<TimedMediaRecord>>() {
            @Override
            public List<TimedMediaRecord> call() {
                return queryEffects(query);
            }
        });
    }

    @Override
    public MediaDetailRecord findGroupById(long id) {
        RoomSQLiteQuery query = query("SELECT * FROM StickerGroup WHERE id = ?", id);
        try {
            return first(queryGroups(query));
        } finally {
            query.release();
        }
    }

    @Override
    public MediaDetailRecord findGroupByName(String name) {
        RoomSQLiteQuery query = query("SELECT * FROM StickerGroup WHERE fileName = ?", name);
        try {
            return first(queryGroups(query));
        } finally {
            query.release();
        }
    }

    @Override
    public LiveData<MediaDetailRecord> observeGroupByName(String name) {
        // With a null name the bound NULL matches nothing, so this LiveData always emits null.
        final RoomSQLiteQuery query = query("SELECT * FROM StickerGroup WHERE fileName = ?", name);
        return __db.getInvalidationTracker().createLiveData(new String[]{"StickerGroup"}, false, new Callable<MediaDetailRecord>() {
            @Override
            public MediaDetailRecord call() {
                // Emits null while no group has that name, and the row once one is inserted.
                return first(queryGroups(query));
            }
        });
    }

    @Override
    public LiveData<List<TimedMediaRecord>> observeEffectsByGroupName(String title) {
        // The groupName column holds the records' album; the parameter named title is matched
        // against it.
        final RoomSQLiteQuery query = query("SELECT * FROM Sticker WHERE groupName = ? ORDER BY position", title);
        return __db.getInvalidationTracker().createLiveData(new String[]{"Sticker"}, false, new Callable<List<TimedMediaRecord>>() {
            @Override
            public List<TimedMediaRecord> call() {
                return queryEffects(query);
            }
        });
    }

    @Override
    public TimedMediaRecord findEffectById(long id) {
        // One-shot lookups release their query in finally, returning it to Room's pool even when
        // the read throws.
        RoomSQLiteQuery query = query("SELECT * FROM Sticker WHERE id = ?", id);
        try {
            return first(queryEffects(query));
        } finally {
            query.release();
        }
    }

    @Override
    public List<TimedMediaRecord> findEffectsByGroup(String name) {
        // Runs blocking on the caller's thread and returns an empty list when the group has no
        // stickers.
        RoomSQLiteQuery query = query("SELECT * FROM Sticker WHERE groupName = ? ORDER BY position", name);
        try {
            return queryEffects(query);
        } finally {
            query.release();
        }
    }

    /** Matches stickers by their downloadPath (the records' title). */
    @Override
    public LiveData<List<TimedMediaRecord>> observeEffectsByTitle(String title) {
        final RoomSQLiteQuery query = query("SELECT * FROM Sticker WHERE downloadPath = ? ORDER BY position", title);
        return __db.getInvalidationTracker().createLiveData(new String[]{"Sticker"}, false, new Callable<List<TimedMediaRecord>>() {
            @Override
            public List<TimedMediaRecord> call() {
                return queryEffects(query);
            }
        });
    }
}
