/*
 * Room database implementation over six tables. It creates, drops, validates and clears those
 * tables, and hands out one lazily built DAO of each kind. When the file is opened at schema
 * version 2, RoomOpenHelper drives OpenHelperDelegate: createAllTables for a new database,
 * onPreMigrate and onPostMigrate around migrations, dropAllTables on a destructive migration, and
 * onValidateSchema to compare the real tables with the expected ones. onOpen stores the opened
 * database and starts the invalidation tracker, which watches the same six tables. A column change
 * must be made alike in createAllTables and onValidateSchema, or a newly created database fails
 * validation.
 */
package com.fenvaro.camera.makeup.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.galroro.StickerMigration1To2;
import app.makeup.dao.JsonStringDaoImpl;
import app.makeup.dao.LookDao;
import app.makeup.dao.LookDaoImpl;
import app.makeup.dao.MakeupCombBundleDao;
import app.makeup.dao.MakeupCombBundleDaoImpl;
import app.makeup.dao.StickerCategoryDao;
import app.makeup.dao.StickerDao;
import app.makeup.dao.StickerDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field is filled once by its getter while holding the instance lock. volatile lets
     * another thread's unlocked first read see a DAO written by a different thread. jsonStringDao
     * holds the JsonStringDaoImpl built by getJsonStringDao, and stickerDao holds the
     * StickerDaoImpl built by getStickerDao.
     */
    public volatile StickerDao jsonStringDao;
    public volatile LookDao lookDao;
    public volatile MakeupCombBundleDao makeupCustomDao;
    public volatile StickerCategoryDao stickerDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views are tracked. The six names listed
        // are the tables that observers can subscribe to.
        HashMap map = new HashMap(0);
        HashMap map2 = new HashMap(0);
        return new InvalidationTracker(this, map, map2, "stickerCategory", "stickerBean", "JsonStringEntity", "MakeupCombBundle", "MakeupCustomEntity", "LookEntity");
    }

    @Override
    public void clearAllTables() {
        // assertNotMainThread refuses to clear on the main thread, because the deletes, checkpoint
        // and VACUUM below block.
        assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All six deletes run in one transaction, so if one statement throws, none of the
            // deletes is committed.
            beginTransaction();
            db.execSQL("DELETE FROM `stickerCategory`");
            db.execSQL("DELETE FROM `stickerBean`");
            db.execSQL("DELETE FROM `JsonStringEntity`");
            db.execSQL("DELETE FROM `MakeupCombBundle`");
            db.execSQL("DELETE FROM `MakeupCustomEntity`");
            db.execSQL("DELETE FROM `LookEntity`");
            setTransactionSuccessful();
        } finally {
            // endTransaction runs even after a failure. A full WAL checkpoint is then forced so
            // the deletions reach the main database file.
            endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. It is therefore skipped when this call
            // ran nested inside a caller's transaction that is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 2 is the schema version. The first string is the identity hash that RoomOpenHelper
        // compares with the value stored in room_master_table. createAllTables writes that same
        // string, so a database created by this class passes the check.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new OpenHelperDelegate(2), "887ac47ace49569dd68612a2154571db", "02b6ed9ede6b1fddda0e5995a1344157");
        // The platform helper is built from the caller's context and file name. openHelper is its
        // callback, so create, upgrade and open events reach OpenHelperDelegate.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        List list = new ArrayList();
        // StickerMigration1To2 is the only automatic migration supplied. autoMigrationSpecs is not
        // consulted, which fits the empty set of required specs below.
        list.add(new StickerMigration1To2());
        return list;
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map getRequiredTypeConverters() {
        // Each DAO interface maps to the list returned by the static emptyList of the
        // implementation that its getter builds. For example, StickerDao maps to
        // JsonStringDaoImpl, as in getJsonStringDao.
        HashMap map = new HashMap();
        map.put(StickerCategoryDao.class, StickerDaoImpl.emptyList());
        map.put(StickerDao.class, JsonStringDaoImpl.emptyList());
        map.put(MakeupCombBundleDao.class, MakeupCombBundleDaoImpl.emptyList());
        map.put(LookDao.class, LookDaoImpl.emptyList());
        return map;
    }

    /**
     * Callback that RoomOpenHelper uses to reach this database's schema. It reports the version 2
     * passed in createOpenHelper.
     */
    private class OpenHelperDelegate extends RoomOpenHelper.Delegate {
        OpenHelperDelegate(int version) {
            super(version);
        }

        @Override
        public void createAllTables(SupportSQLiteDatabase db) {
            // IF NOT EXISTS makes each create statement harmless when the table is already there.
            // DEFAULT 0 on is_new_or_update matches the default "0" that onValidateSchema expects.
            db.execSQL("CREATE TABLE IF NOT EXISTS `stickerCategory` (`name` TEXT NOT NULL, `title` TEXT NOT NULL, `category_order` INTEGER NOT NULL, `sticker_count` INTEGER NOT NULL, `is_new_or_update` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`name`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `stickerBean` (`sticker_id` INTEGER NOT NULL, `category_name` TEXT NOT NULL, `bundle_type` TEXT NOT NULL, `bundle_name` TEXT NOT NULL, `icon_path` TEXT NOT NULL, `is_pro` INTEGER NOT NULL, `inner_order` INTEGER NOT NULL, `user_count` INTEGER NOT NULL, `download_status` INTEGER NOT NULL, `is_new_or_update` INTEGER NOT NULL DEFAULT 0, `description` TEXT, PRIMARY KEY(`sticker_id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `JsonStringEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `character_uuid` TEXT NOT NULL, `zh_CN` TEXT NOT NULL, `zh_TW` TEXT NOT NULL, `zh_HK` TEXT NOT NULL, `ar` TEXT NOT NULL, `bn` TEXT NOT NULL, `de` TEXT NOT NULL, `es` TEXT NOT NULL, `fr` TEXT NOT NULL, `hi` TEXT NOT NULL, `_in` TEXT NOT NULL, `it` TEXT NOT NULL, `ja` TEXT NOT NULL, `ko` TEXT NOT NULL, `ms` TEXT NOT NULL, `pt` TEXT NOT NULL, `ru` TEXT NOT NULL, `th` TEXT NOT NULL, `tr` TEXT NOT NULL, `en` TEXT NOT NULL, `fil` TEXT NOT NULL, `ur` TEXT NOT NULL, `vi` TEXT NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `MakeupCombBundle` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT NOT NULL, `filePath` TEXT, `state` TEXT NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `MakeupCustomEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `customParamsJson` TEXT NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `LookEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `lookJson` TEXT NOT NULL)");
            // room_master_table holds one row, id 42, whose identity_hash is the same string given
            // to RoomOpenHelper. INSERT OR REPLACE overwrites any earlier row with that id.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '887ac47ace49569dd68612a2154571db')");
        }

        @Override
        public void dropAllTables(SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `stickerCategory`");
            db.execSQL("DROP TABLE IF EXISTS `stickerBean`");
            db.execSQL("DROP TABLE IF EXISTS `JsonStringEntity`");
            db.execSQL("DROP TABLE IF EXISTS `MakeupCombBundle`");
            db.execSQL("DROP TABLE IF EXISTS `MakeupCustomEntity`");
            db.execSQL("DROP TABLE IF EXISTS `LookEntity`");
            // Callbacks hear of the destructive migration only after all six tables are dropped.
            // When the callback list is null, nothing is notified.
            List list = AppDatabase_Impl.this.mCallbacks;
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ((RoomDatabase.Callback) it.next()).onDestructiveMigration(db);
                }
            }
        }

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            List list = AppDatabase_Impl.this.mCallbacks;
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ((RoomDatabase.Callback) it.next()).onCreate(db);
                }
            }
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            // mDatabase is set and the invalidation tracker initialised before the callbacks run,
            // so a callback that queries or observes finds both already in place.
            AppDatabase_Impl.this.mDatabase = db;
            AppDatabase_Impl.this.internalInitInvalidationTracker(db);
            List list = AppDatabase_Impl.this.mCallbacks;
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ((RoomDatabase.Callback) it.next()).onOpen(db);
                }
            }
        }

        @Override
        public void onPostMigrate(SupportSQLiteDatabase db) {
        }

        @Override
        public void onPreMigrate(SupportSQLiteDatabase db) {
            // FTS sync triggers are dropped before any migration step runs. onPostMigrate adds
            // nothing after the migration.
            DBUtil.dropFtsSyncTriggers(db);
        }

        @Override
        public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Builds the expected columns of each table and compares them with what TableInfo.read
            // finds in the file. The first table that differs ends the check with a message
            // showing both. Column arguments are name, SQL type, NOT NULL, position in the primary
            // key (1 for the key column, 0 otherwise), default value and a source flag. In
            // stickerBean, for example, description is the only nullable column and
            // is_new_or_update the only one with a default.
            HashMap map = new HashMap(5);
            map.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
            map.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
            map.put("category_order", new TableInfo.Column("category_order", "INTEGER", true, 0, null, 1));
            map.put("sticker_count", new TableInfo.Column("sticker_count", "INTEGER", true, 0, null, 1));
            map.put("is_new_or_update", new TableInfo.Column("is_new_or_update", "INTEGER", true, 0, "0", 1));
            // The two empty sets mean no foreign keys and no indices are expected on this table.
            TableInfo categoryInfo = new TableInfo("stickerCategory", map, new HashSet(0), new HashSet(0));
            TableInfo categoryFound = TableInfo.read(db, "stickerCategory");
            if (!categoryInfo.equals(categoryFound)) {
                return new RoomOpenHelper.ValidationResult(false, "stickerCategory(com.fenvaro.camera.makeup.data.entities.StickerCategoryEntity).\n Expected:\n" + categoryInfo + "\n Found:\n" + categoryFound);
            }
            HashMap map2 = new HashMap(11);
            map2.put("sticker_id", new TableInfo.Column("sticker_id", "INTEGER", true, 1, null, 1));
            map2.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, null, 1));
            map2.put("bundle_type", new TableInfo.Column("bundle_type", "TEXT", true, 0, null, 1));
            map2.put("bundle_name", new TableInfo.Column("bundle_name", "TEXT", true, 0, null, 1));
            map2.put("icon_path", new TableInfo.Column("icon_path", "TEXT", true, 0, null, 1));
            map2.put("is_pro", new TableInfo.Column("is_pro", "INTEGER", true, 0, null, 1));
            map2.put("inner_order", new TableInfo.Column("inner_order", "INTEGER", true, 0, null, 1));
            map2.put("user_count", new TableInfo.Column("user_count", "INTEGER", true, 0, null, 1));
            map2.put("download_status", new TableInfo.Column("download_status", "INTEGER", true, 0, null, 1));
            map2.put("is_new_or_update", new TableInfo.Column("is_new_or_update", "INTEGER", true, 0, "0", 1));
            map2.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
            TableInfo stickerInfo = new TableInfo("stickerBean", map2, new HashSet(0), new HashSet(0));
            TableInfo stickerFound = TableInfo.read(db, "stickerBean");
            if (!stickerInfo.equals(stickerFound)) {
                return new RoomOpenHelper.ValidationResult(false, "stickerBean(com.fenvaro.camera.makeup.data.entities.StickerEntity).\n Expected:\n" + stickerInfo + "\n Found:\n" + stickerFound);
            }
            HashMap map3 = new HashMap(24);
            map3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            map3.put("character_uuid", new TableInfo.Column("character_uuid", "TEXT", true, 0, null, 1));
            map3.put("zh_CN", new TableInfo.Column("zh_CN", "TEXT", true, 0, null, 1));
            map3.put("zh_TW", new TableInfo.Column("zh_TW", "TEXT", true, 0, null, 1));
            map3.put("zh_HK", new TableInfo.Column("zh_HK", "TEXT", true, 0, null, 1));
            map3.put("ar", new TableInfo.Column("ar", "TEXT", true, 0, null, 1));
            map3.put("bn", new TableInfo.Column("bn", "TEXT", true, 0, null, 1));
            map3.put("de", new TableInfo.Column("de", "TEXT", true, 0, null, 1));
            map3.put("es", new TableInfo.Column("es", "TEXT", true, 0, null, 1));
            map3.put("fr", new TableInfo.Column("fr", "TEXT", true, 0, null, 1));
            map3.put("hi", new TableInfo.Column("hi", "TEXT", true, 0, null, 1));
            map3.put("_in", new TableInfo.Column("_in", "TEXT", true, 0, null, 1));
            map3.put("it", new TableInfo.Column("it", "TEXT", true, 0, null, 1));
            map3.put("ja", new TableInfo.Column("ja", "TEXT", true, 0, null, 1));
            map3.put("ko", new TableInfo.Column("ko", "TEXT", true, 0, null, 1));
            map3.put("ms", new TableInfo.Column("ms", "TEXT", true, 0, null, 1));
            map3.put("pt", new TableInfo.Column("pt", "TEXT", true, 0, null, 1));
            map3.put("ru", new TableInfo.Column("ru", "TEXT", true, 0, null, 1));
            map3.put("th", new TableInfo.Column("th", "TEXT", true, 0, null, 1));
            map3.put("tr", new TableInfo.Column("tr", "TEXT", true, 0, null, 1));
            map3.put("en", new TableInfo.Column("en", "TEXT", true, 0, null, 1));
            map3.put("fil", new TableInfo.Column("fil", "TEXT", true, 0, null, 1));
            map3.put("ur", new TableInfo.Column("ur", "TEXT", true, 0, null, 1));
            map3.put("vi", new TableInfo.Column("vi", "TEXT", true, 0, null, 1));
            TableInfo jsonStringInfo = new TableInfo("JsonStringEntity", map3, new HashSet(0), new HashSet(0));
            TableInfo jsonStringFound = TableInfo.read(db, "JsonStringEntity");
            if (!jsonStringInfo.equals(jsonStringFound)) {
                return new RoomOpenHelper.ValidationResult(false, "JsonStringEntity(com.fenvaro.camera.makeup.data.entities.JsonStringEntity).\n Expected:\n" + jsonStringInfo + "\n Found:\n" + jsonStringFound);
            }
            HashMap map4 = new HashMap(4);
            // filePath is expected to be nullable, matching its declaration without NOT NULL in
            // createAllTables.
            map4.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            map4.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, 1));
            map4.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, 1));
            map4.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
            TableInfo bundleInfo = new TableInfo("MakeupCombBundle", map4, new HashSet(0), new HashSet(0));
            TableInfo bundleFound = TableInfo.read(db, "MakeupCombBundle");
            if (!bundleInfo.equals(bundleFound)) {
                return new RoomOpenHelper.ValidationResult(false, "MakeupCombBundle(com.fenvaro.camera.makeup.data.entities.MakeupBundleEntity).\n Expected:\n" + bundleInfo + "\n Found:\n" + bundleFound);
            }
            HashMap map5 = new HashMap(3);
            map5.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            map5.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
            map5.put("customParamsJson", new TableInfo.Column("customParamsJson", "TEXT", true, 0, null, 1));
            TableInfo customInfo = new TableInfo("MakeupCustomEntity", map5, new HashSet(0), new HashSet(0));
            TableInfo customFound = TableInfo.read(db, "MakeupCustomEntity");
            if (!customInfo.equals(customFound)) {
                return new RoomOpenHelper.ValidationResult(false, "MakeupCustomEntity(com.fenvaro.camera.makeup.data.entities.MakeupCustomEntity).\n Expected:\n" + customInfo + "\n Found:\n" + customFound);
            }
            HashMap map6 = new HashMap(3);
            map6.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            map6.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
            map6.put("lookJson", new TableInfo.Column("lookJson", "TEXT", true, 0, null, 1));
            TableInfo lookInfo = new TableInfo("LookEntity", map6, new HashSet(0), new HashSet(0));
            TableInfo lookFound = TableInfo.read(db, "LookEntity");
            // Reaching this comparison means the five earlier tables matched, so a match here
            // validates the whole schema.
            if (lookInfo.equals(lookFound)) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
            return new RoomOpenHelper.ValidationResult(false, "LookEntity(com.fenvaro.camera.makeup.data.entities.LookEntity).\n Expected:\n" + lookInfo + "\n Found:\n" + lookFound);
        }
    }

    /**
     * Double-checked lazy creation. The unlocked read returns an existing DAO cheaply. The second
     * check under the lock stops two threads that both saw null from building two instances. All
     * four getters lock on this same object.
     */
    @Override
    public LookDao getLookDao() {
        LookDao lookDao;
        if (this.lookDao != null) {
            return this.lookDao;
        }
        synchronized (this) {
            if (this.lookDao == null) {
                this.lookDao = new LookDaoImpl(this);
            }
            lookDao = this.lookDao;
        }
        return lookDao;
    }

    /**
     * Same double-checked creation as getLookDao, building a MakeupCombBundleDaoImpl.
     */
    @Override
    public MakeupCombBundleDao getMakeupCustomDao() {
        MakeupCombBundleDao makeupCombBundleDao;
        if (this.makeupCustomDao != null) {
            return this.makeupCustomDao;
        }
        synchronized (this) {
            if (this.makeupCustomDao == null) {
                this.makeupCustomDao = new MakeupCombBundleDaoImpl(this);
            }
            makeupCombBundleDao = this.makeupCustomDao;
        }
        return makeupCombBundleDao;
    }

    /**
     * Same double-checked creation, building a StickerDaoImpl, which is returned as a
     * StickerCategoryDao.
     */
    @Override
    public StickerCategoryDao getStickerDao() {
        StickerCategoryDao stickerCategoryDao;
        if (this.stickerDao != null) {
            return this.stickerDao;
        }
        synchronized (this) {
            if (this.stickerDao == null) {
                this.stickerDao = new StickerDaoImpl(this);
            }
            stickerCategoryDao = this.stickerDao;
        }
        return stickerCategoryDao;
    }

    /**
     * Same double-checked creation, building a JsonStringDaoImpl, which is returned as a
     * StickerDao.
     */
    @Override
    public StickerDao getJsonStringDao() {
        StickerDao stickerDao;
        if (this.jsonStringDao != null) {
            return this.jsonStringDao;
        }
        synchronized (this) {
            if (this.jsonStringDao == null) {
                this.jsonStringDao = new JsonStringDaoImpl(this);
            }
            stickerDao = this.jsonStringDao;
        }
        return stickerDao;
    }
}
