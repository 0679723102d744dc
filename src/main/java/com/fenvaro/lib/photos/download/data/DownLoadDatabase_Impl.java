/*
 * Provides the Room implementation of the download database. createOpenHelper supplies a
 * schema-version-12 delegate that creates the Sticker and StickerGroup tables, checks any existing
 * tables against the expected column layout, and passes lifecycle events to registered callbacks.
 * The invalidation tracker watches both tables, clearAllTables empties them inside one
 * transaction, and the single EffectDao is created lazily under a lock on first request. Room uses
 * the identity hash recorded in room_master_table to detect a schema that no longer matches.
 */
package com.fenvaro.lib.photos.download.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import app.download.database.EffectDao;
import dao.EffectDao_Impl;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DownLoadDatabase_Impl extends DownLoadDatabase {

    /**
     * Volatile so that the unlocked first read in getStickerDao sees a fully published DAO.
     */
    public volatile EffectDao stickerDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Room compares 12 with the on-disk version; a mismatch leads to migrations or, if so
        // configured, dropAllTables followed by createAllTables.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(12) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // id is the primary key, integer columns are NOT NULL and text columns are
                // nullable; this must match the validation map below exactly, or opening the
                // database fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Sticker` (`type` INTEGER NOT NULL, `position` INTEGER NOT NULL, `lastClickTime` INTEGER NOT NULL, `clickCount` INTEGER NOT NULL, `isSvg` INTEGER NOT NULL, `id` INTEGER NOT NULL, `fileName` TEXT, `downloadPath` TEXT, `downloaded` INTEGER NOT NULL, `localPath` TEXT, `groupName` TEXT, `downloadType` TEXT, `thumbPath` TEXT, `versionCode` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `StickerGroup` (`storeImg` TEXT, `needPay` INTEGER NOT NULL, `type` INTEGER NOT NULL, `position` INTEGER NOT NULL, `bgColor` TEXT, `enName` TEXT, `downloadTime` INTEGER NOT NULL, `shopPosition` INTEGER NOT NULL, `displayImg` TEXT, `modelImg` TEXT, `stickerSize` INTEGER NOT NULL, `id` INTEGER NOT NULL, `fileName` TEXT, `downloadPath` TEXT, `downloaded` INTEGER NOT NULL, `localPath` TEXT, `groupName` TEXT, `downloadType` TEXT, `thumbPath` TEXT, `versionCode` TEXT, PRIMARY KEY(`id`))");
                // The master table holds one row with id 42 that stores the identity hash Room
                // checks on open.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd316c4dfec88c50f4e34c5309f7a9f63')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Both tables are dropped before callbacks get onDestructiveMigration, so
                // callbacks see an empty schema.
                _db.execSQL("DROP TABLE IF EXISTS `Sticker`");
                _db.execSQL("DROP TABLE IF EXISTS `StickerGroup`");
                List<? extends RoomDatabase.Callback> _callbacks = DownLoadDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                List<? extends RoomDatabase.Callback> _callbacks = DownLoadDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database handle and invalidation tracker are set up before user onOpen
                // callbacks run, so those callbacks can already issue queries.
                DownLoadDatabase_Impl.this.mDatabase = _db;
                DownLoadDatabase_Impl.this.internalInitInvalidationTracker(_db);
                List<? extends RoomDatabase.Callback> _callbacks = DownLoadDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Standard Room step before migrations run.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Builds the expected layout for each table and compares it with what
                // TableInfo.read finds on disk. The arguments are column name, affinity, not-null
                // flag, primary key position (1 for id, 0 otherwise), default value and creation
                // source. The first mismatch returns a failure at once, so StickerGroup is never
                // checked if Sticker already differs.
                final HashMap<String, TableInfo.Column> _columnsSticker = new HashMap<String, TableInfo.Column>(14);
                _columnsSticker.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsSticker.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
                _columnsSticker.put("lastClickTime", new TableInfo.Column("lastClickTime", "INTEGER", true, 0, null, 1));
                _columnsSticker.put("clickCount", new TableInfo.Column("clickCount", "INTEGER", true, 0, null, 1));
                _columnsSticker.put("isSvg", new TableInfo.Column("isSvg", "INTEGER", true, 0, null, 1));
                _columnsSticker.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsSticker.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
                _columnsSticker.put("downloadPath", new TableInfo.Column("downloadPath", "TEXT", false, 0, null, 1));
                _columnsSticker.put("downloaded", new TableInfo.Column("downloaded", "INTEGER", true, 0, null, 1));
                _columnsSticker.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, 1));
                _columnsSticker.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, 1));
                _columnsSticker.put("downloadType", new TableInfo.Column("downloadType", "TEXT", false, 0, null, 1));
                _columnsSticker.put("thumbPath", new TableInfo.Column("thumbPath", "TEXT", false, 0, null, 1));
                _columnsSticker.put("versionCode", new TableInfo.Column("versionCode", "TEXT", false, 0, null, 1));
                // No foreign keys or indices are expected, so an extra index found on disk also
                // fails validation.
                final HashSet _foreignKeysSticker = new HashSet(0);
                final HashSet _indicesSticker = new HashSet(0);
                final TableInfo _infoSticker = new TableInfo("Sticker", _columnsSticker, _foreignKeysSticker, _indicesSticker);
                final TableInfo _existingSticker = TableInfo.read(_db, "Sticker");
                if (!_infoSticker.equals(_existingSticker)) {
                    // The message lists the expected and found layouts side by side, and Room
                    // reports it when validation fails.
                    return new RoomOpenHelper.ValidationResult(false, "Sticker(com.fenvaro.lib.photos.download.bean.Sticker).\n"
                            + " Expected:\n" + _infoSticker + "\n"
                            + " Found:\n" + _existingSticker);
                }
                // The same check for StickerGroup, whose 20 columns include the shared download
                // columns also found in Sticker.
                final HashMap<String, TableInfo.Column> _columnsStickerGroup = new HashMap<String, TableInfo.Column>(20);
                _columnsStickerGroup.put("storeImg", new TableInfo.Column("storeImg", "TEXT", false, 0, null, 1));
                _columnsStickerGroup.put("needPay", new TableInfo.Column("needPay", "INTEGER", true, 0, null, 1));
                _columnsStickerGroup.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsStickerGroup.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
                _columnsStickerGroup.put("bgColor", new TableInfo.Column("bgColor", "TEXT", false, 0, null, 1));
                _columnsStickerGroup.put("enName", new TableInfo.Column("enName", "TEXT", false, 0, null, 1));
                _columnsStickerGroup.put("downloadTime", new TableInfo.Column("downloadTime", "INTEGER", true, 0, null, 1));
                _columnsStickerGroup.put("shopPosition", new TableInfo.Column("shopPosition", "INTEGER", true, 0, null, 1));
                _columnsStickerGroup.put("displayImg", new TableInfo.Column("displayImg", "TEXT", false, 0, null, 1));
                _columnsStickerGroup.put("modelImg", new TableInfo.Column("modelImg", "TEXT", false, 0, null, 1));
                _columnsStickerGroup.put("stickerSize", new TableInfo.Column("stickerSize", "INTEGER", true, 0, null, 1));
                _columnsStickerGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsStickerGroup.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
                _columnsStickerGroup.put("downloadPath", new TableInfo.Column("downloadPath", "TEXT", false, 0, null, 1));
                _columnsStickerGroup.put("downloaded", new TableInfo.Column("downloaded", "INTEGER", true, 0, null, 1));
                _columnsStickerGroup.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, 1));
                _columnsStickerGroup.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, 1));
                _columnsStickerGroup.put("downloadType", new TableInfo.Column("downloadType", "TEXT", false, 0, null, 1));
                _columnsStickerGroup.put("thumbPath", new TableInfo.Column("thumbPath", "TEXT", false, 0, null, 1));
                _columnsStickerGroup.put("versionCode", new TableInfo.Column("versionCode", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysStickerGroup = new HashSet(0);
                final HashSet _indicesStickerGroup = new HashSet(0);
                final TableInfo _infoStickerGroup = new TableInfo("StickerGroup", _columnsStickerGroup, _foreignKeysStickerGroup, _indicesStickerGroup);
                final TableInfo _existingStickerGroup = TableInfo.read(_db, "StickerGroup");
                if (!_infoStickerGroup.equals(_existingStickerGroup)) {
                    return new RoomOpenHelper.ValidationResult(false, "StickerGroup(com.fenvaro.lib.photos.download.bean.StickerGroup).\n"
                            + " Expected:\n" + _infoStickerGroup + "\n"
                            + " Found:\n" + _existingStickerGroup);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d316c4dfec88c50f4e34c5309f7a9f63", "e05c0de88f7e5a6523587a545958a06d");
        // The database file is named from config.name, and the configured factory builds the
        // concrete helper around the Room callback.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only the two real tables are observed; there are no shadow or view tables to map.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Sticker","StickerGroup");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the configuration allows main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Sticker`");
            _db.execSQL("DELETE FROM `StickerGroup`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs whether or not the transaction succeeded: the WAL is checkpointed first, and
            // VACUUM runs only when no outer transaction is still open, since it cannot run inside
            // one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Lists the type converters EffectDao_Impl requires so that Room can check they were
        // supplied.
        _typeConvertersMap.put(EffectDao.class, EffectDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set getRequiredAutoMigrationSpecs(
            ) {
        // No auto-migration specs are declared.
        final HashSet _autoMigrationSpecsSet = new HashSet();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List getAutoMigrations(
            final Map autoMigrationSpecs) {
        // No auto-migrations exist, so version changes rely on manual or destructive migration.
        final List _autoMigrations = new ArrayList();
        return _autoMigrations;
    }

    @Override
    public EffectDao getStickerDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // null check under the lock stops two threads from each creating one.
        if (stickerDao != null) {
            return stickerDao;
        } else {
            synchronized(this) {
                if(stickerDao == null) {
                    stickerDao = new EffectDao_Impl(this);
                }
                return stickerDao;
            }
        }
    }
}
