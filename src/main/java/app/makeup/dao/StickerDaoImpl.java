/*
 * Stores and reads stickers and sticker categories in two SQLite tables, stickerBean and
 * stickerCategory, through Room. Writes pass an entity or a list to one of six adapters built in
 * the constructor. Each adapter pairs an INSERT OR REPLACE, UPDATE OR ABORT or DELETE statement
 * with a bind method, and every write runs inside an explicit transaction through
 * CoroutinesRoom.execute. One-shot reads acquire a RoomSQLiteQuery, run it once and release it in
 * a finally block, returning a list, one entity or null. Flow reads release their query only in
 * the callable's finalize, and re-run it whenever a write touches the table they name. All reads
 * map cursor columns to entity fields by column name; booleans are stored as 1 or 0, and
 * description is the only column with a null branch.
 */
package app.makeup.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import sticker.StickerEntity;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenvaro.camera.makeup.data.entities.StickerCategoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Implements StickerCategoryDao over two tables: stickerBean for StickerEntity rows and
 * stickerCategory for StickerCategoryEntity rows. Each public method either builds one read query
 * or passes a list or an entity to one of the six adapters below.
 */
public final class StickerDaoImpl implements StickerCategoryDao {
    /**
     * Shared by every adapter, query and transaction. The anonymous callables reach it through
     * StickerDaoImpl.this because they run later, on a thread Room chooses rather than the
     * caller's.
     */
    public final RoomDatabase __db;
    /**
     * Each adapter is built once in the constructor and reused for every call. It pairs one SQL
     * string, returned by createQuery(), with a bind that fills that string's placeholders.
     */
    public final EntityInsertionAdapter __insertAdapterOfStickerCategoryEntity;
    /**
     * Inserts stickers with INSERT OR REPLACE; updateAll uses it for a whole list inside one
     * transaction.
     */
    public final EntityInsertionAdapter __insertAdapterOfStickerEntity;
    /**
     * The update adapters write every column and find the row by its key in the WHERE clause. A
     * key with no row updates zero rows and inserts nothing.
     */
    public final EntityDeletionOrUpdateAdapter __updateAdapterOfStickerCategoryEntity;
    public final EntityDeletionOrUpdateAdapter __updateAdapterOfStickerEntity;
    /**
     * The deletion adapters bind only the key column, so every other field of the entity passed in
     * is ignored.
     */
    public final EntityDeletionOrUpdateAdapter __deletionAdapterOfStickerCategoryEntity;
    public final EntityDeletionOrUpdateAdapter __deletionAdapterOfStickerEntity;

    /**
     * No SQL runs here. The constructor only stores the database and creates the six adapter
     * objects that later calls reuse.
     */
    public StickerDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertAdapterOfStickerCategoryEntity = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, an entity that clashes with an existing row on a key
                // overwrites that row instead of failing the transaction.
                return "INSERT OR REPLACE INTO `stickerCategory` (`name`,`title`,`category_order`,`sticker_count`,`is_new_or_update`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                // The base adapter calls this untyped overload for each element. The cast throws
                // ClassCastException if the list given to deleteList holds anything other than
                // StickerCategoryEntity.
                bind(statement, (StickerCategoryEntity) obj);
            }

            public void bind(SupportSQLiteStatement statement, StickerCategoryEntity stickerCategoryEntity) {
                // Placeholders are 1-based and must follow the column list in createQuery() exactly. Adding
                // or reordering a column means renumbering every line below.
                statement.bindString(1, stickerCategoryEntity.getName());
                statement.bindString(2, stickerCategoryEntity.getTitle());
                // getOrder fills category_order, the column that deleteAll() and observeSelected
                // sort on in ascending order.
                statement.bindLong(3, stickerCategoryEntity.getOrder());
                statement.bindLong(4, stickerCategoryEntity.getStickerCount());
                // Booleans are written as 1 or 0. Readers turn them back with != 0, so any nonzero
                // stored value reads as true.
                statement.bindLong(5, stickerCategoryEntity.isNewOrUpdate() ? 1L : 0L);
            }
        };
        // Sticker insert adapter. Unlike the category adapter, it has one column that can be bound
        // to NULL.
        this.__insertAdapterOfStickerEntity = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // Eleven columns match eleven placeholders. description comes last, which is why
                // it alone sits at index 11.
                return "INSERT OR REPLACE INTO `stickerBean` (`sticker_id`,`category_name`,`bundle_type`,`bundle_name`,`icon_path`,`is_pro`,`inner_order`,`user_count`,`download_status`,`is_new_or_update`,`description`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                bind(statement, (StickerEntity) obj);
            }

            public void bind(SupportSQLiteStatement statement, StickerEntity stickerEntity) {
                // sticker_id is the key that the sticker deletion and update adapters match on, so
                // it identifies the row that later calls will change.
                statement.bindLong(1, stickerEntity.getStickerId());
                // These four strings have no null branch, unlike description further down.
                statement.bindString(2, stickerEntity.getCategoryName());
                statement.bindString(3, stickerEntity.getBundleType());
                statement.bindString(4, stickerEntity.getBundleName());
                statement.bindString(5, stickerEntity.getIconPath());
                // is_pro is written as 1 or 0. findById selects is_pro=0 and observeAll selects
                // is_pro == 1 against these same values.
                statement.bindLong(6, stickerEntity.isPro() ? 1L : 0L);
                statement.bindLong(7, stickerEntity.getInnerOrder());
                statement.bindLong(8, stickerEntity.getUserCount());
                // download_status is stored as a plain integer; observeCategories filters on the
                // value 2.
                statement.bindLong(9, stickerEntity.getDownloadStatus());
                statement.bindLong(10, stickerEntity.isNewOrUpdate() ? 1L : 0L);
                // description is the only field with a null branch: bindNull(11) is used instead of bindString.
                // On read, isNull turns it back into null.
                if (stickerEntity.getDescription() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, stickerEntity.getDescription());
                }
            }
        };
        // Category deletion adapter, used by deleteStickers. It matches on name alone.
        this.__deletionAdapterOfStickerCategoryEntity = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                // A name with no matching row deletes nothing and raises no error, so the
                // transaction still commits.
                return "DELETE FROM `stickerCategory` WHERE `name` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                // The cast works as in the insert adapter: each element of the list given to
                // deleteStickers must be a StickerCategoryEntity.
                bind(statement, (StickerCategoryEntity) obj);
            }

            public void bind(SupportSQLiteStatement statement, StickerCategoryEntity stickerCategoryEntity) {
                // handleMultiple binds and runs this statement once for each element of the list.
                statement.bindString(1, stickerCategoryEntity.getName());
            }
        };
        // Sticker deletion adapter, used by deleteAll(List). It matches on sticker_id alone.
        this.__deletionAdapterOfStickerEntity = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `stickerBean` WHERE `sticker_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                bind(statement, (StickerEntity) obj);
            }

            public void bind(SupportSQLiteStatement statement, StickerEntity stickerEntity) {
                // Only the id is read from the entity, so a StickerEntity carrying the right id is
                // enough to delete its row.
                statement.bindLong(1, stickerEntity.getStickerId());
            }
        };
        // Category update adapter, used by updateList for lists and by insert for a single entity.
        this.__updateAdapterOfStickerCategoryEntity = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                // Five SET placeholders plus one WHERE placeholder make six binds. With UPDATE OR
                // ABORT, a constraint violation fails the statement, and through the surrounding
                // transaction it fails the whole call.
                return "UPDATE OR ABORT `stickerCategory` SET `name` = ?,`title` = ?,`category_order` = ?,`sticker_count` = ?,`is_new_or_update` = ? WHERE `name` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                bind(statement, (StickerCategoryEntity) obj);
            }

            public void bind(SupportSQLiteStatement statement, StickerCategoryEntity stickerCategoryEntity) {
                // Placeholder 1 sets name and placeholder 6 filters on name, and both come from
                // getName. The row is therefore found by the name it already has, and that name
                // cannot be changed here. For example, an entity named "a" runs SET name='a' ...
                // WHERE name='a'.
                statement.bindString(1, stickerCategoryEntity.getName());
                statement.bindString(2, stickerCategoryEntity.getTitle());
                statement.bindLong(3, stickerCategoryEntity.getOrder());
                statement.bindLong(4, stickerCategoryEntity.getStickerCount());
                statement.bindLong(5, stickerCategoryEntity.isNewOrUpdate() ? 1L : 0L);
                // The key is bound last to match the WHERE clause that closes the SQL string.
                statement.bindString(6, stickerCategoryEntity.getName());
            }
        };
        // Sticker update adapter, used by findByName(List) for lists and by insertSticker for a
        // single entity.
        this.__updateAdapterOfStickerEntity = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                // Eleven SET placeholders plus the WHERE key make twelve. The SET list uses the
                // same column order as the insert adapter, so the two bind methods must change
                // together.
                return "UPDATE OR ABORT `stickerBean` SET `sticker_id` = ?,`category_name` = ?,`bundle_type` = ?,`bundle_name` = ?,`icon_path` = ?,`is_pro` = ?,`inner_order` = ?,`user_count` = ?,`download_status` = ?,`is_new_or_update` = ?,`description` = ? WHERE `sticker_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                bind(statement, (StickerEntity) obj);
            }

            public void bind(SupportSQLiteStatement statement, StickerEntity stickerEntity) {
                // Indexes 1 to 11 match the sticker insert adapter exactly; only the trailing
                // WHERE bind is extra.
                statement.bindLong(1, stickerEntity.getStickerId());
                statement.bindString(2, stickerEntity.getCategoryName());
                statement.bindString(3, stickerEntity.getBundleType());
                statement.bindString(4, stickerEntity.getBundleName());
                statement.bindString(5, stickerEntity.getIconPath());
                statement.bindLong(6, stickerEntity.isPro() ? 1L : 0L);
                statement.bindLong(7, stickerEntity.getInnerOrder());
                statement.bindLong(8, stickerEntity.getUserCount());
                statement.bindLong(9, stickerEntity.getDownloadStatus());
                statement.bindLong(10, stickerEntity.isNewOrUpdate() ? 1L : 0L);
                // The same null rule as the insert adapter applies, so an update whose entity has
                // no description writes NULL over any stored text.
                if (stickerEntity.getDescription() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, stickerEntity.getDescription());
                }
                // This is the same id as placeholder 1, so sticker_id is rewritten with its own
                // value and the id picks the row. An id with no row updates nothing.
                statement.bindLong(12, stickerEntity.getStickerId());
            }
        };
    }

    /**
     * Returns the shared immutable empty list from Collections. A caller that tries to add to it
     * gets UnsupportedOperationException.
     */
    public static List getEmptyList() {
        return Collections.emptyList();
    }

    /**
     * Emits every sticker, highest sticker_id first, and emits again each time stickerBean
     * changes.
     */
    @Override
    public kotlinx.coroutines.flow.Flow observeNames() {
        // The second argument of acquire is the number of bind arguments, which is zero here.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM stickerBean ORDER BY sticker_id DESC", 0);
        // inTransaction is false and only stickerBean is observed. Room re-runs call() after each
        // write to stickerBean, but writes to stickerCategory never cause a new emission.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"stickerBean"}, new Callable<List<StickerEntity>>() {
            @Override
            public List<StickerEntity> call() {
                // maybeCopy is false and no cancellation signal is passed, so the cursor reads the
                // database directly while this callable runs.
                Cursor cursor = DBUtil.query(StickerDaoImpl.this.__db, query, false, null);
                try {
                    // Columns are found by name once per run, so the table's physical column order
                    // does not matter. A missing column makes getColumnIndexOrThrow throw
                    // IllegalArgumentException.
                    int stickerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sticker_id");
                    int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_name");
                    int bundleTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bundle_type");
                    int bundleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bundle_name");
                    int iconPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_path");
                    int isProIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_pro");
                    int innerOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "inner_order");
                    int userCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_count");
                    int downloadStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_status");
                    int isNewOrUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_new_or_update");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    // getCount only presizes the list. An empty table yields an empty list, never
                    // null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    // The cursor starts before the first row, so the first moveToNext lands on row
                    // one and the loop ends after the last row.
                    while (cursor.moveToNext()) {
                        // The arguments follow the StickerEntity constructor order. description is
                        // not among them and is set on the next line.
                        StickerEntity stickerEntity = new StickerEntity(cursor.getInt(stickerIdIndex), cursor.getString(categoryNameIndex), cursor.getString(bundleTypeIndex), cursor.getString(bundleNameIndex), cursor.getString(iconPathIndex), cursor.getInt(isProIndex) != 0, cursor.getInt(innerOrderIndex), cursor.getInt(userCountIndex), cursor.getInt(downloadStatusIndex), cursor.getInt(isNewOrUpdateIndex) != 0);
                        stickerEntity.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                        arrayList.add(stickerEntity);
                    }
                    // Each run builds and returns a new list, which the flow emits as its next
                    // value.
                    return arrayList;
                } finally {
                    // Only the cursor is closed here; query.release() is left to finalize.
                    cursor.close();
                }
            }

            // The flow may re-run the query, so it is only released when this callable is garbage-collected.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Returns up to limit non-pro stickers in random order, read once per call.
     */
    @Override
    public Object findById(int limit, kotlin.coroutines.Continuation continuation) {
        // RANDOM() gives a new order on each call. With limit 3 and ten rows where is_pro=0, three
        // of those ten come back; with only two such rows, two come back; limit 0 gives an empty
        // list. A negative limit sets no upper bound in SQLite, so every non-pro row comes back.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM stickerBean WHERE is_pro=0 ORDER BY RANDOM() LIMIT ?", 1);
        // The limit is bound on the caller's thread before execute, so the query already holds it
        // when call() runs.
        query.bindLong(1, limit);
        // CoroutinesRoom.execute suspends the caller and runs call() once. Because inTransaction
        // is false, no transaction is opened for this read.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<StickerEntity>>() {
            @Override
            public List<StickerEntity> call() {
                Cursor cursor = DBUtil.query(StickerDaoImpl.this.__db, query, false, null);
                try {
                    int stickerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sticker_id");
                    int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_name");
                    int bundleTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bundle_type");
                    int bundleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bundle_name");
                    int iconPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_path");
                    int isProIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_pro");
                    int innerOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "inner_order");
                    int userCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_count");
                    int downloadStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_status");
                    int isNewOrUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_new_or_update");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    // As in the flow readers, an empty result gives an empty list, never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        StickerEntity stickerEntity = new StickerEntity(cursor.getInt(stickerIdIndex), cursor.getString(categoryNameIndex), cursor.getString(bundleTypeIndex), cursor.getString(bundleNameIndex), cursor.getString(iconPathIndex), cursor.getInt(isProIndex) != 0, cursor.getInt(innerOrderIndex), cursor.getInt(userCountIndex), cursor.getInt(downloadStatusIndex), cursor.getInt(isNewOrUpdateIndex) != 0);
                        stickerEntity.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                        arrayList.add(stickerEntity);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    // This query is read once per call. query.release() runs right after cursor.close(),
                    // even when reading throws.
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Loads the single sticker with this sticker_id, or null when no row has it. The table is only
     * read, never changed.
     */
    @Override
    public Object deleteById(int stickerId, kotlin.coroutines.Continuation continuation) {
        // In SQLite, == is the same equality test as =.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM stickerBean where sticker_id == ?", 1);
        query.bindLong(1, stickerId);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<StickerEntity>() {
            @Override
            public StickerEntity call() {
                StickerEntity stickerEntity;
                Cursor cursor = DBUtil.query(StickerDaoImpl.this.__db, query, false, null);
                try {
                    int stickerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sticker_id");
                    int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_name");
                    int bundleTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bundle_type");
                    int bundleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bundle_name");
                    int iconPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_path");
                    int isProIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_pro");
                    int innerOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "inner_order");
                    int userCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_count");
                    int downloadStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_status");
                    int isNewOrUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_new_or_update");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    // moveToFirst returns false on an empty result, which leads to null. If
                    // several rows matched, only the first is read.
                    if (cursor.moveToFirst()) {
                        StickerEntity loaded = new StickerEntity(cursor.getInt(stickerIdIndex), cursor.getString(categoryNameIndex), cursor.getString(bundleTypeIndex), cursor.getString(bundleNameIndex), cursor.getString(iconPathIndex), cursor.getInt(isProIndex) != 0, cursor.getInt(innerOrderIndex), cursor.getInt(userCountIndex), cursor.getInt(downloadStatusIndex), cursor.getInt(isNewOrUpdateIndex) != 0);
                        loaded.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                        stickerEntity = loaded;
                    } else {
                        stickerEntity = null;
                    }
                    return stickerEntity;
                } finally {
                    // The cursor is closed before the query is released, and both happen whether
                    // reading succeeds or throws.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Emits pro stickers, most used first, and emits again on each change to stickerBean.
     */
    @Override
    public kotlinx.coroutines.flow.Flow observeAll() {
        // Rows with equal user_count have no tie-break, so their relative order may differ between
        // runs.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM stickerBean where is_pro == 1 ORDER BY user_count DESC", 0);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"stickerBean"}, new Callable<List<StickerEntity>>() {
            @Override
            public List<StickerEntity> call() {
                Cursor cursor = DBUtil.query(StickerDaoImpl.this.__db, query, false, null);
                try {
                    int stickerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sticker_id");
                    int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_name");
                    int bundleTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bundle_type");
                    int bundleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bundle_name");
                    int iconPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_path");
                    int isProIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_pro");
                    int innerOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "inner_order");
                    int userCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_count");
                    int downloadStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_status");
                    int isNewOrUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_new_or_update");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    // Each emission is a fresh list sized from the cursor, as in observeNames.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        StickerEntity stickerEntity = new StickerEntity(cursor.getInt(stickerIdIndex), cursor.getString(categoryNameIndex), cursor.getString(bundleTypeIndex), cursor.getString(bundleNameIndex), cursor.getString(iconPathIndex), cursor.getInt(isProIndex) != 0, cursor.getInt(innerOrderIndex), cursor.getInt(userCountIndex), cursor.getInt(downloadStatusIndex), cursor.getInt(isNewOrUpdateIndex) != 0);
                        stickerEntity.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                        arrayList.add(stickerEntity);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            // Same rule as observeNames: the cursor closes after each run, but query.release() is called
            // only here.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Emits the stickers whose download_status is 2 and emits again on each change to stickerBean,
     * including changes that set or clear that status.
     */
    @Override
    public kotlinx.coroutines.flow.Flow observeCategories() {
        // There is no ORDER BY, so row order is whatever SQLite returns.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM stickerBean where download_status == 2", 0);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"stickerBean"}, new Callable<List<StickerEntity>>() {
            @Override
            public List<StickerEntity> call() {
                Cursor cursor = DBUtil.query(StickerDaoImpl.this.__db, query, false, null);
                try {
                    int stickerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sticker_id");
                    int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_name");
                    int bundleTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bundle_type");
                    int bundleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bundle_name");
                    int iconPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_path");
                    int isProIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_pro");
                    int innerOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "inner_order");
                    int userCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_count");
                    int downloadStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_status");
                    int isNewOrUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_new_or_update");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        StickerEntity stickerEntity = new StickerEntity(cursor.getInt(stickerIdIndex), cursor.getString(categoryNameIndex), cursor.getString(bundleTypeIndex), cursor.getString(bundleNameIndex), cursor.getString(iconPathIndex), cursor.getInt(isProIndex) != 0, cursor.getInt(innerOrderIndex), cursor.getInt(userCountIndex), cursor.getInt(downloadStatusIndex), cursor.getInt(isNewOrUpdateIndex) != 0);
                        stickerEntity.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                        arrayList.add(stickerEntity);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            // query.release() is called only here, for the same reason as in observeNames.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Reads all categories once, in ascending category_order; the table is only read, never
     * changed.
     */
    @Override
    public Object deleteAll(kotlin.coroutines.Continuation continuation) {
        // Uses the same SQL as observeSelected, but the result is read once and the query is
        // released in the finally block below.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM stickerCategory ORDER BY category_order", 0);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<StickerCategoryEntity>>() {
            @Override
            public List<StickerCategoryEntity> call() {
                Cursor cursor = DBUtil.query(StickerDaoImpl.this.__db, query, false, null);
                try {
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_order");
                    int stickerCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sticker_count");
                    int isNewOrUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_new_or_update");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Categories have no field with a null branch, so the whole entity is
                        // built by its constructor. is_new_or_update turns back into a boolean
                        // with != 0.
                        arrayList.add(new StickerCategoryEntity(cursor.getString(nameIndex), cursor.getString(titleIndex), cursor.getInt(orderIndex), cursor.getInt(stickerCountIndex), cursor.getInt(isNewOrUpdateIndex) != 0));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Updates each StickerEntity in the list by sticker_id, all inside one transaction.
     */
    @Override
    public Object findByName(final List list, kotlin.coroutines.Continuation continuation) {
        // With inTransaction true, Room runs the callable in its transaction context. No
        // cancellation signal is passed for writes.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // If handleMultiple throws, setTransactionSuccessful is skipped and endTransaction
                // in the finally block rolls back. Either every sticker in the list is updated or
                // none is.
                StickerDaoImpl.this.__db.beginTransaction();
                try {
                    // An empty list runs no statement and commits an empty transaction.
                    StickerDaoImpl.this.__updateAdapterOfStickerEntity.handleMultiple(list);
                    StickerDaoImpl.this.__db.setTransactionSuccessful();
                    // Unit.INSTANCE is the value returned for the Kotlin suspend function's Unit
                    // result.
                    return Unit.INSTANCE;
                } finally {
                    StickerDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes each StickerCategoryEntity in the list by name, inside one transaction. Stickers in
     * stickerBean are left alone.
     */
    @Override
    public Object deleteStickers(final List list, kotlin.coroutines.Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                StickerDaoImpl.this.__db.beginTransaction();
                try {
                    // Same begin, mark and end order as above: a failure on any element also
                    // undoes the deletes already done for earlier elements.
                    StickerDaoImpl.this.__deletionAdapterOfStickerCategoryEntity.handleMultiple(list);
                    StickerDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    StickerDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Inserts or replaces each StickerCategoryEntity in the list, inside one transaction.
     */
    @Override
    public Object deleteList(final List list, kotlin.coroutines.Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                StickerDaoImpl.this.__db.beginTransaction();
                try {
                    // insert runs the INSERT OR REPLACE once per element in list order. If two
                    // elements clash on a key, the later one is the one left in the table.
                    StickerDaoImpl.this.__insertAdapterOfStickerCategoryEntity.insert(list);
                    StickerDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    StickerDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes each StickerEntity in the list by sticker_id, inside one transaction. This overloads
     * the no-argument deleteAll, which only reads categories.
     */
    @Override
    public Object deleteAll(final List list, kotlin.coroutines.Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                StickerDaoImpl.this.__db.beginTransaction();
                try {
                    // Only ids are used. An id with no row deletes nothing and does not stop the
                    // elements after it.
                    StickerDaoImpl.this.__deletionAdapterOfStickerEntity.handleMultiple(list);
                    StickerDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    StickerDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Inserts or replaces each StickerEntity in the list, inside one transaction. Flows that watch
     * stickerBean, such as observeNames, re-run after the change.
     */
    @Override
    public Object updateAll(final List list, kotlin.coroutines.Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                StickerDaoImpl.this.__db.beginTransaction();
                try {
                    // Rows already present are overwritten field by field through REPLACE, so this
                    // is how a sticker that may not exist yet gets saved.
                    StickerDaoImpl.this.__insertAdapterOfStickerEntity.insert(list);
                    StickerDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    StickerDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Updates each StickerCategoryEntity in the list by name, inside one transaction. Names with
     * no row are skipped, not inserted.
     */
    @Override
    public Object updateList(final List list, kotlin.coroutines.Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                StickerDaoImpl.this.__db.beginTransaction();
                try {
                    // An UPDATE OR ABORT failure on any element rolls back the updates already
                    // made for earlier elements.
                    StickerDaoImpl.this.__updateAdapterOfStickerCategoryEntity.handleMultiple(list);
                    StickerDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    StickerDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Updates one existing category by name. It goes through the update adapter, so a category
     * with no row is not added.
     */
    @Override
    public Object insert(final StickerCategoryEntity stickerCategoryEntity, kotlin.coroutines.Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                StickerDaoImpl.this.__db.beginTransaction();
                try {
                    // handle runs the statement once for this single entity, inside the
                    // transaction opened above.
                    StickerDaoImpl.this.__updateAdapterOfStickerCategoryEntity.handle(stickerCategoryEntity);
                    StickerDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    StickerDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Updates one existing sticker by sticker_id. A sticker with no row is not added; updateAll is
     * the path that inserts.
     */
    @Override
    public Object insertSticker(final StickerEntity stickerEntity, kotlin.coroutines.Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                StickerDaoImpl.this.__db.beginTransaction();
                try {
                    StickerDaoImpl.this.__updateAdapterOfStickerEntity.handle(stickerEntity);
                    StickerDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    StickerDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Reads the first sticker whose bundle_name equals bundleName, or null when none does. This
     * overloads the list-taking findByName, which writes.
     */
    @Override
    public Object findByName(String bundleName, kotlin.coroutines.Continuation continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM stickerBean where bundle_name = ?", 1);
        // The name is bound as an argument rather than joined into the SQL, so quotes inside it
        // need no escaping.
        query.bindString(1, bundleName);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<StickerEntity>() {
            @Override
            public StickerEntity call() {
                StickerEntity stickerEntity;
                Cursor cursor = DBUtil.query(StickerDaoImpl.this.__db, query, false, null);
                try {
                    int stickerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sticker_id");
                    int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_name");
                    int bundleTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bundle_type");
                    int bundleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bundle_name");
                    int iconPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_path");
                    int isProIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_pro");
                    int innerOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "inner_order");
                    int userCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_count");
                    int downloadStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_status");
                    int isNewOrUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_new_or_update");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    // Same first-row rule as deleteById: a missing match gives null, and extra
                    // matches are ignored.
                    if (cursor.moveToFirst()) {
                        StickerEntity loaded = new StickerEntity(cursor.getInt(stickerIdIndex), cursor.getString(categoryNameIndex), cursor.getString(bundleTypeIndex), cursor.getString(bundleNameIndex), cursor.getString(iconPathIndex), cursor.getInt(isProIndex) != 0, cursor.getInt(innerOrderIndex), cursor.getInt(userCountIndex), cursor.getInt(downloadStatusIndex), cursor.getInt(isNewOrUpdateIndex) != 0);
                        loaded.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                        stickerEntity = loaded;
                    } else {
                        stickerEntity = null;
                    }
                    return stickerEntity;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Reads the category with this name, or null when there is none; the table is only read, never
     * changed.
     */
    @Override
    public Object deleteByName(String name, kotlin.coroutines.Continuation continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM stickerCategory where name = ?", 1);
        query.bindString(1, name);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<StickerCategoryEntity>() {
            @Override
            public StickerCategoryEntity call() {
                StickerCategoryEntity stickerCategoryEntity;
                Cursor cursor = DBUtil.query(StickerDaoImpl.this.__db, query, false, null);
                try {
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_order");
                    int stickerCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sticker_count");
                    int isNewOrUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_new_or_update");
                    // Only the first matching row is read; the whole entity comes from the
                    // constructor, as in deleteAll().
                    if (cursor.moveToFirst()) {
                        stickerCategoryEntity = new StickerCategoryEntity(cursor.getString(nameIndex), cursor.getString(titleIndex), cursor.getInt(orderIndex), cursor.getInt(stickerCountIndex), cursor.getInt(isNewOrUpdateIndex) != 0);
                    } else {
                        stickerCategoryEntity = null;
                    }
                    return stickerCategoryEntity;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Emits all categories by ascending category_order, and emits again on each change to
     * stickerCategory.
     */
    @Override
    public kotlinx.coroutines.flow.Flow observeSelected() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM stickerCategory ORDER BY category_order", 0);
        // Only stickerCategory is observed, so sticker writes such as updateAll do not refresh
        // this list.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"stickerCategory"}, new Callable<List<StickerCategoryEntity>>() {
            @Override
            public List<StickerCategoryEntity> call() {
                Cursor cursor = DBUtil.query(StickerDaoImpl.this.__db, query, false, null);
                try {
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_order");
                    int stickerCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sticker_count");
                    int isNewOrUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_new_or_update");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new StickerCategoryEntity(cursor.getString(nameIndex), cursor.getString(titleIndex), cursor.getInt(orderIndex), cursor.getInt(stickerCountIndex), cursor.getInt(isNewOrUpdateIndex) != 0));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            // query.release() is called only here, as in observeNames.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Emits at most 100 stickers, most used first, and emits again on each change to stickerBean.
     */
    @Override
    public kotlinx.coroutines.flow.Flow observeEntries() {
        // user_count sorts first and sticker_id breaks ties. For example, ids 3 and 9 that both
        // have user_count 7 come back as 9 then 3. Rows beyond the hundredth are cut off.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM stickerBean ORDER BY user_count DESC,sticker_id DESC limit 100", 0);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"stickerBean"}, new Callable<List<StickerEntity>>() {
            @Override
            public List<StickerEntity> call() {
                Cursor cursor = DBUtil.query(StickerDaoImpl.this.__db, query, false, null);
                try {
                    int stickerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sticker_id");
                    int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_name");
                    int bundleTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bundle_type");
                    int bundleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bundle_name");
                    int iconPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_path");
                    int isProIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_pro");
                    int innerOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "inner_order");
                    int userCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_count");
                    int downloadStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_status");
                    int isNewOrUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_new_or_update");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        StickerEntity stickerEntity = new StickerEntity(cursor.getInt(stickerIdIndex), cursor.getString(categoryNameIndex), cursor.getString(bundleTypeIndex), cursor.getString(bundleNameIndex), cursor.getString(iconPathIndex), cursor.getInt(isProIndex) != 0, cursor.getInt(innerOrderIndex), cursor.getInt(userCountIndex), cursor.getInt(downloadStatusIndex), cursor.getInt(isNewOrUpdateIndex) != 0);
                        stickerEntity.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                        arrayList.add(stickerEntity);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            // query.release() is called only here, as in observeNames.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * One-shot read of every sticker, highest sticker_id first. It uses the same SQL as
     * observeNames, but the query is released right after this single read.
     */
    @Override
    public Object getAll(kotlin.coroutines.Continuation continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM stickerBean ORDER BY sticker_id DESC", 0);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<StickerEntity>>() {
            @Override
            public List<StickerEntity> call() {
                Cursor cursor = DBUtil.query(StickerDaoImpl.this.__db, query, false, null);
                try {
                    int stickerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sticker_id");
                    int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_name");
                    int bundleTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bundle_type");
                    int bundleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bundle_name");
                    int iconPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_path");
                    int isProIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_pro");
                    int innerOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "inner_order");
                    int userCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_count");
                    int downloadStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_status");
                    int isNewOrUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_new_or_update");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        StickerEntity stickerEntity = new StickerEntity(cursor.getInt(stickerIdIndex), cursor.getString(categoryNameIndex), cursor.getString(bundleTypeIndex), cursor.getString(bundleNameIndex), cursor.getString(iconPathIndex), cursor.getInt(isProIndex) != 0, cursor.getInt(innerOrderIndex), cursor.getInt(userCountIndex), cursor.getInt(downloadStatusIndex), cursor.getInt(isNewOrUpdateIndex) != 0);
                        stickerEntity.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                        arrayList.add(stickerEntity);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Emits the stickers of one category, highest inner_order first, and emits again on each
     * change to any row of stickerBean.
     */
    @Override
    public kotlinx.coroutines.flow.Flow observeByName(String categoryName) {
        // categoryName is bound once, when the flow is built. To watch another category, call this
        // method again to get a new flow.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM stickerBean where category_name = ? ORDER BY inner_order DESC", 1);
        query.bindString(1, categoryName);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"stickerBean"}, new Callable<List<StickerEntity>>() {
            @Override
            public List<StickerEntity> call() {
                Cursor cursor = DBUtil.query(StickerDaoImpl.this.__db, query, false, null);
                try {
                    int stickerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sticker_id");
                    int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_name");
                    int bundleTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bundle_type");
                    int bundleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bundle_name");
                    int iconPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_path");
                    int isProIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_pro");
                    int innerOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "inner_order");
                    int userCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_count");
                    int downloadStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_status");
                    int isNewOrUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_new_or_update");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        StickerEntity stickerEntity = new StickerEntity(cursor.getInt(stickerIdIndex), cursor.getString(categoryNameIndex), cursor.getString(bundleTypeIndex), cursor.getString(bundleNameIndex), cursor.getString(iconPathIndex), cursor.getInt(isProIndex) != 0, cursor.getInt(innerOrderIndex), cursor.getInt(userCountIndex), cursor.getInt(downloadStatusIndex), cursor.getInt(isNewOrUpdateIndex) != 0);
                        stickerEntity.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                        arrayList.add(stickerEntity);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            // query.release() is called only here, so the bound categoryName stays in place for every
            // run.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }
}
