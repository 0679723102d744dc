/*
 * Backs AppDatabase with a Room open helper for two tables, live_sticker_groups and live_stickers,
 * where each sticker row points at a group row and is deleted along with it. createOpenHelper
 * wires up a delegate whose callbacks do four jobs: create or drop the tables, turn on foreign
 * keys, start change tracking when a connection opens, and check that the schema on disk matches
 * the expected columns, keys and defaults. The invalidation tracker watches both tables.
 * clearAllTables empties them in one transaction, and brataNixDao hands out one shared DAO bound
 * to this database.
 */
package com.fenvaro.editor.simple.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.bratanix.BrataNixDao;
import app.bratanix.BrataNixDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Null until brataNixDao first runs; it is set once under the instance lock and then returned on
  // every later call.
  private volatile BrataNixDao _brataNixLocalDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) declares schema version 1. The two hex strings passed after the delegate are the
    // identity hash, which createAllTables also writes into room_master_table, and a legacy hash.
    // Room compares these on open to detect a schema that changed without a version bump.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `live_sticker_groups` (`groupId` INTEGER NOT NULL, `title` TEXT NOT NULL, `groupName` TEXT NOT NULL, `groupCover` TEXT, `groupCoverMD5` TEXT, `groupIcon` TEXT NOT NULL, `groupIconMd5` TEXT, `groupIndex` INTEGER NOT NULL, `configureType` TEXT NOT NULL, `dateAdded` INTEGER NOT NULL, `dateModified` INTEGER NOT NULL, PRIMARY KEY(`groupId`))");
        // Rows reference live_sticker_groups by groupId with ON DELETE CASCADE, so deleting a
        // group removes its stickers, but only while foreign keys are enabled (see onOpen).
        // iconDownloadStatus carries DEFAULT 0, and onValidateSchema expects that same default.
        db.execSQL("CREATE TABLE IF NOT EXISTS `live_stickers` (`brataNixId` INTEGER NOT NULL, `title` TEXT NOT NULL, `fileName` TEXT NOT NULL, `md5` TEXT, `iconFileName` TEXT, `iconMD5` TEXT, `groupId` INTEGER NOT NULL, `groupName` TEXT NOT NULL, `isHot` INTEGER NOT NULL, `hotIndex` INTEGER NOT NULL, `listIndex` INTEGER NOT NULL, `isVip` INTEGER NOT NULL, `isFreeNow` INTEGER NOT NULL, `isForSell` INTEGER NOT NULL, `price` INTEGER NOT NULL, `isADRequired` INTEGER NOT NULL, `dateAdded` TEXT NOT NULL, `dateModified` TEXT NOT NULL, `downloadState` INTEGER NOT NULL, `iconDownloadStatus` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`brataNixId`), FOREIGN KEY(`groupId`) REFERENCES `live_sticker_groups`(`groupId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Keeps the identity hash in a single fixed row; INSERT OR REPLACE leaves exactly one row
        // even if this runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '02d26aa4c79eb507eb7f09cf35bec319')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops both tables, then notifies each registered callback of a destructive migration;
        // mCallbacks may be null when none were added, hence the check.
        db.execSQL("DROP TABLE IF EXISTS `live_sticker_groups`");
        db.execSQL("DROP TABLE IF EXISTS `live_stickers`");
        final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        AppDatabase_Impl.this.mDatabase = db;
        // SQLite leaves foreign-key enforcement off on each new connection, so without this the
        // CASCADE on live_stickers.groupId would never fire.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection so observers of the two tables hear about
        // writes.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Each Column gives name, SQL type, NOT NULL flag, primary-key position (1 for groupId, 0
        // elsewhere), default value and origin, and must mirror the CREATE statement exactly or
        // validation fails. Here dateAdded and dateModified are INTEGER, unlike the TEXT columns
        // of the same names in live_stickers.
        final HashMap<String, TableInfo.Column> _columnsBrataNixGroups = new HashMap<String, TableInfo.Column>(11);
        _columnsBrataNixGroups.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 1, null, 1));
        _columnsBrataNixGroups.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsBrataNixGroups.put("groupName", new TableInfo.Column("groupName", "TEXT", true, 0, null, 1));
        _columnsBrataNixGroups.put("groupCover", new TableInfo.Column("groupCover", "TEXT", false, 0, null, 1));
        _columnsBrataNixGroups.put("groupCoverMD5", new TableInfo.Column("groupCoverMD5", "TEXT", false, 0, null, 1));
        _columnsBrataNixGroups.put("groupIcon", new TableInfo.Column("groupIcon", "TEXT", true, 0, null, 1));
        _columnsBrataNixGroups.put("groupIconMd5", new TableInfo.Column("groupIconMd5", "TEXT", false, 0, null, 1));
        _columnsBrataNixGroups.put("groupIndex", new TableInfo.Column("groupIndex", "INTEGER", true, 0, null, 1));
        _columnsBrataNixGroups.put("configureType", new TableInfo.Column("configureType", "TEXT", true, 0, null, 1));
        _columnsBrataNixGroups.put("dateAdded", new TableInfo.Column("dateAdded", "INTEGER", true, 0, null, 1));
        _columnsBrataNixGroups.put("dateModified", new TableInfo.Column("dateModified", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBrataNixGroups = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBrataNixGroups = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBrataNixGroups = new TableInfo("live_sticker_groups", _columnsBrataNixGroups, _foreignKeysBrataNixGroups, _indicesBrataNixGroups);
        // Reads the table as it actually exists on disk; on a mismatch the result is invalid and
        // its message holds both the expected and found layouts, and Room refuses to open the
        // database.
        final TableInfo _existingBrataNixGroups = TableInfo.read(db, "live_sticker_groups");
        if (!_infoBrataNixGroups.equals(_existingBrataNixGroups)) {
          return new RoomOpenHelper.ValidationResult(false, "live_sticker_groups(com.fenvaro.editor.simple.data.bratanix.bean.BrataNixGroup).\n"
                  + " Expected:\n" + _infoBrataNixGroups + "\n"
                  + " Found:\n" + _existingBrataNixGroups);
        }
        final HashMap<String, TableInfo.Column> _columnsLiveStickers = new HashMap<String, TableInfo.Column>(20);
        _columnsLiveStickers.put("brataNixId", new TableInfo.Column("brataNixId", "INTEGER", true, 1, null, 1));
        _columnsLiveStickers.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsLiveStickers.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, 1));
        _columnsLiveStickers.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, 1));
        _columnsLiveStickers.put("iconFileName", new TableInfo.Column("iconFileName", "TEXT", false, 0, null, 1));
        _columnsLiveStickers.put("iconMD5", new TableInfo.Column("iconMD5", "TEXT", false, 0, null, 1));
        _columnsLiveStickers.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, 1));
        _columnsLiveStickers.put("groupName", new TableInfo.Column("groupName", "TEXT", true, 0, null, 1));
        _columnsLiveStickers.put("isHot", new TableInfo.Column("isHot", "INTEGER", true, 0, null, 1));
        _columnsLiveStickers.put("hotIndex", new TableInfo.Column("hotIndex", "INTEGER", true, 0, null, 1));
        _columnsLiveStickers.put("listIndex", new TableInfo.Column("listIndex", "INTEGER", true, 0, null, 1));
        _columnsLiveStickers.put("isVip", new TableInfo.Column("isVip", "INTEGER", true, 0, null, 1));
        _columnsLiveStickers.put("isFreeNow", new TableInfo.Column("isFreeNow", "INTEGER", true, 0, null, 1));
        _columnsLiveStickers.put("isForSell", new TableInfo.Column("isForSell", "INTEGER", true, 0, null, 1));
        _columnsLiveStickers.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, 1));
        _columnsLiveStickers.put("isADRequired", new TableInfo.Column("isADRequired", "INTEGER", true, 0, null, 1));
        _columnsLiveStickers.put("dateAdded", new TableInfo.Column("dateAdded", "TEXT", true, 0, null, 1));
        _columnsLiveStickers.put("dateModified", new TableInfo.Column("dateModified", "TEXT", true, 0, null, 1));
        _columnsLiveStickers.put("downloadState", new TableInfo.Column("downloadState", "INTEGER", true, 0, null, 1));
        // The default "0" matches DEFAULT 0 in the CREATE statement; a column created without that
        // default would fail this check.
        _columnsLiveStickers.put("iconDownloadStatus", new TableInfo.Column("iconDownloadStatus", "INTEGER", true, 0, "0", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiveStickers = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the referenced table, on-delete action, on-update action, local columns
        // and referenced columns, so this encodes ON DELETE CASCADE and ON UPDATE NO ACTION on
        // groupId.
        _foreignKeysLiveStickers.add(new TableInfo.ForeignKey("live_sticker_groups", "CASCADE", "NO ACTION", Arrays.asList("groupId"), Arrays.asList("groupId")));
        final HashSet<TableInfo.Index> _indicesLiveStickers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiveStickers = new TableInfo("live_stickers", _columnsLiveStickers, _foreignKeysLiveStickers, _indicesLiveStickers);
        final TableInfo _existingLiveStickers = TableInfo.read(db, "live_stickers");
        if (!_infoLiveStickers.equals(_existingLiveStickers)) {
          return new RoomOpenHelper.ValidationResult(false, "live_stickers(com.fenvaro.editor.simple.data.bratanix.bean.BrataNix).\n"
                  + " Expected:\n" + _infoLiveStickers + "\n"
                  + " Found:\n" + _existingLiveStickers);
        }
        // Reached only when both tables matched, so the schema is accepted.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "02d26aa4c79eb507eb7f09cf35bec319", "8fccc85dda5fe46b31c05bb6c57302fd");
    // The configured factory builds the helper with the database name from config and the callback
    // above, so creation, validation and the open hooks run whenever a connection is opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so both maps stay empty and only the two named tables
    // are watched.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "live_sticker_groups","live_stickers");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes, checkpoint and VACUUM can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign-key checks until commit, so the order of the two deletes cannot make a
      // check fail partway; by commit both tables are empty and no reference dangles.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `live_sticker_groups`");
      _db.execSQL("DELETE FROM `live_stickers`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even if a delete threw: a full WAL checkpoint writes pending pages back into the main
      // database file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer transaction after endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BrataNixDao.class, BrataNixDaoImpl.emptyList());
    return _typeConvertersMap;
  }

  // No auto-migrations are declared, so both this set and the list below stay empty.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public BrataNixDao brataNixDao() {
    // The DAO is built lazily using double-checked locking. _brataNixLocalDao is volatile, so
    // the fast path never sees a half-built object.
    if (_brataNixLocalDao != null) {
      return _brataNixLocalDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // first null test and acquiring the lock.
        if(_brataNixLocalDao == null) {
          _brataNixLocalDao = new BrataNixDaoImpl(this);
        }
        return _brataNixLocalDao;
      }
    }
  }
}
