/*
 * Implements the Room database declared by AppDatabase, which has nine tables at schema version 4
 * and one cached instance of each DAO. Room asks for the open delegate when it opens the file. The
 * delegate creates the tables in a new database, drops them when the schema is rebuilt, checks
 * each table against its expected shape and starts invalidation tracking on every open. The same
 * list of nine tables appears in createAllTables, dropAllTables, onValidateSchema, clearAllTables
 * and createInvalidationTracker, so a table added to one of them must be added to all five.
 */
package com.fenvaro.music.selector.dao

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import music.db.EffectOnlineDao
import music.db.Migration2To3
import music.db.Migration3To4
import music.db.MusicItemDao
import music.db.MusicOnlineDao
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION",
    "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Each DAO is created on first request and then reused. Kotlin's default lazy is synchronized,
   * so concurrent first calls still produce only one instance per DAO.
   */
  private val musicOnlineDaoLazy: Lazy<MusicItemDaoImpl> = lazy {
    MusicItemDaoImpl(this)
  }

  private val musicDaoLazy: Lazy<MusicOnlineDaoImpl> = lazy {
    MusicOnlineDaoImpl(this)
  }

  private val effectDaoLazy: Lazy<EffectOnlineDaoImpl> = lazy {
    EffectOnlineDaoImpl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Room compares the hash stored in the file with the first string, also accepting the second.
    // A file whose hash matches neither is refused. Raising the version 4 makes Room look for
    // migration steps from the stored version up to the new one.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(4,
        "f311ec18d2a550dd202c75b0eb0b3629", "b774e062244adb8b53284d44e55adfeb") {
      // Runs for a database that has no tables yet. Each statement must agree column for column
      // with onValidateSchema, which checks these same tables when an existing file is opened or
      // migrated.
      public override fun createAllTables(connection: SQLiteConnection) {
        // path is the only key, so two rows cannot share a path. duration and size are stored as
        // TEXT, while durationRaw holds an INTEGER.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MusicItem` (`path` TEXT NOT NULL, `title` TEXT NOT NULL, `duration` TEXT NOT NULL, `size` TEXT NOT NULL, `albumId` INTEGER NOT NULL, `isFromVideo` INTEGER NOT NULL, `durationRaw` INTEGER NOT NULL, PRIMARY KEY(`path`))")
        // cover and license are the only nullable columns in the whole schema. duration is REAL
        // here, unlike the TEXT duration of MusicItem and the INTEGER duration of EffectOnline.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MusicOnline` (`id` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `tag` TEXT NOT NULL, `title` TEXT NOT NULL, `author` TEXT NOT NULL, `duration` REAL NOT NULL, `size` INTEGER NOT NULL, `url` TEXT NOT NULL, `cover` TEXT, `license` TEXT, PRIMARY KEY(`id`))")
        // No foreign key ties MusicOnline.groupId to this table, so a groupId with no matching
        // group row is still accepted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MusicOnlineGroup` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `cover` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // MusicOnlineHot and MusicOnlineNew hold only an id and a sortIndex. With no foreign key
        // to MusicOnline, deleting a MusicOnline row does not remove their entries at the database
        // level.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MusicOnlineHot` (`id` INTEGER NOT NULL, `sortIndex` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MusicOnlineNew` (`id` INTEGER NOT NULL, `sortIndex` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Like and Downloaded record an id with an INTEGER time. As in the Hot and New tables,
        // each id appears at most once per table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MusicOnlineLike` (`id` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MusicOnlineDownloaded` (`id` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // All EffectOnline columns are required and duration is an INTEGER. groupId is not
        // constrained to EffectOnlineGroup.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `EffectOnline` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `duration` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `md5` TEXT NOT NULL, `path` TEXT NOT NULL, `cover` TEXT NOT NULL, `groupId` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `EffectOnlineGroup` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `sortIndex` INTEGER NOT NULL, `icon` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Room reads the identity hash back from this table on later opens, so creating it here
        // lets the integrity check pass the next time the file is opened.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps exactly one row. The value is the same hash passed to the
        // delegate, so the two must change together.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f311ec18d2a550dd202c75b0eb0b3629')")
      }

      // Drops the nine entity tables but leaves room_master_table, whose row createAllTables
      // overwrites afterwards. Room uses this pair when it rebuilds the schema from scratch.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `MusicItem`")
        connection.execSQL("DROP TABLE IF EXISTS `MusicOnline`")
        connection.execSQL("DROP TABLE IF EXISTS `MusicOnlineGroup`")
        connection.execSQL("DROP TABLE IF EXISTS `MusicOnlineHot`")
        connection.execSQL("DROP TABLE IF EXISTS `MusicOnlineNew`")
        connection.execSQL("DROP TABLE IF EXISTS `MusicOnlineLike`")
        connection.execSQL("DROP TABLE IF EXISTS `MusicOnlineDownloaded`")
        connection.execSQL("DROP TABLE IF EXISTS `EffectOnline`")
        connection.execSQL("DROP TABLE IF EXISTS `EffectOnlineGroup`")
      }

      // No seed rows are inserted, so a new database starts with all nine tables empty.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Sets up the tracking that lets observable queries run again after writes to the tables
      // named in createInvalidationTracker.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Before any migration, the helper removes full-text-search sync triggers. This schema
      // declares no FTS tables, as the empty shadow-table map in createInvalidationTracker shows.
      public override fun onPreMigrate(connection: SQLiteConnection): Unit = dropFtsSyncTriggers(connection)

      // No extra step runs after a migration.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the tables one at a time in creation order and stops at the first mismatch, so a
      // failure names only one table even when several differ. Room raises an error carrying the
      // returned message.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsMusicItem: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The Column arguments are name, SQL type, notNull, primary-key position and default
        // value. path has position 1 as the first and only key column; every other column has 0.
        _columnsMusicItem.put("path", TableInfo.Column("path", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMusicItem.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMusicItem.put("duration", TableInfo.Column("duration", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMusicItem.put("size", TableInfo.Column("size", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMusicItem.put("albumId", TableInfo.Column("albumId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMusicItem.put("isFromVideo", TableInfo.Column("isFromVideo", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMusicItem.put("durationRaw", TableInfo.Column("durationRaw", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // The foreign-key and index sets are empty, so the file must have none either. An index
        // present in the file but not listed here makes the comparison fail.
        val _foreignKeysMusicItem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMusicItem: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMusicItem: TableInfo = TableInfo("MusicItem", _columnsMusicItem,
            _foreignKeysMusicItem, _indicesMusicItem)
        // read queries the live table's columns, keys and indices through the same connection, so
        // the comparison reflects the file after any migration.
        val _existingMusicItem: TableInfo = read(connection, "MusicItem")
        // Example: if MusicItem.size were stored as INTEGER instead of TEXT, the column types
        // would differ, equals would be false and validation would stop here.
        if (!_infoMusicItem.equals(_existingMusicItem)) {
          // trimMargin strips the bars and the blank first line. The message then reads the table
          // and entity name, an Expected line and the expected info, followed by a Found line and
          // the info read from the file.
          return ValidationResult(false,
              """
              |MusicItem(com.fenvaro.music.selector.data.MusicItem).
              | Expected:
              |""".trimMargin() + _infoMusicItem + """
              |
              | Found:
              |""".trimMargin() + _existingMusicItem)
        }
        // MusicOnline is checked next. Its cover and license columns pass false for notNull, which
        // matches their nullable declarations in createAllTables.
        val _columnsMusicOnline: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMusicOnline.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMusicOnline.put("groupId", TableInfo.Column("groupId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMusicOnline.put("tag", TableInfo.Column("tag", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMusicOnline.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMusicOnline.put("author", TableInfo.Column("author", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMusicOnline.put("duration", TableInfo.Column("duration", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMusicOnline.put("size", TableInfo.Column("size", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMusicOnline.put("url", TableInfo.Column("url", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMusicOnline.put("cover", TableInfo.Column("cover", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMusicOnline.put("license", TableInfo.Column("license", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMusicOnline: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMusicOnline: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMusicOnline: TableInfo = TableInfo("MusicOnline", _columnsMusicOnline,
            _foreignKeysMusicOnline, _indicesMusicOnline)
        val _existingMusicOnline: TableInfo = read(connection, "MusicOnline")
        if (!_infoMusicOnline.equals(_existingMusicOnline)) {
          return ValidationResult(false,
              """
              |MusicOnline(com.fenvaro.music.selector.data.MusicOnline).
              | Expected:
              |""".trimMargin() + _infoMusicOnline + """
              |
              | Found:
              |""".trimMargin() + _existingMusicOnline)
        }
        // The group table expects three required columns, with id as the only key.
        val _columnsMusicOnlineGroup: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMusicOnlineGroup.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMusicOnlineGroup.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMusicOnlineGroup.put("cover", TableInfo.Column("cover", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMusicOnlineGroup: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMusicOnlineGroup: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMusicOnlineGroup: TableInfo = TableInfo("MusicOnlineGroup",
            _columnsMusicOnlineGroup, _foreignKeysMusicOnlineGroup, _indicesMusicOnlineGroup)
        val _existingMusicOnlineGroup: TableInfo = read(connection, "MusicOnlineGroup")
        if (!_infoMusicOnlineGroup.equals(_existingMusicOnlineGroup)) {
          return ValidationResult(false,
              """
              |MusicOnlineGroup(com.fenvaro.music.selector.data.MusicOnlineGroup).
              | Expected:
              |""".trimMargin() + _infoMusicOnlineGroup + """
              |
              | Found:
              |""".trimMargin() + _existingMusicOnlineGroup)
        }
        // Hot, New, Like and Downloaded each expect an id key plus one required INTEGER column.
        val _columnsMusicOnlineHot: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMusicOnlineHot.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMusicOnlineHot.put("sortIndex", TableInfo.Column("sortIndex", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMusicOnlineHot: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMusicOnlineHot: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMusicOnlineHot: TableInfo = TableInfo("MusicOnlineHot", _columnsMusicOnlineHot,
            _foreignKeysMusicOnlineHot, _indicesMusicOnlineHot)
        val _existingMusicOnlineHot: TableInfo = read(connection, "MusicOnlineHot")
        if (!_infoMusicOnlineHot.equals(_existingMusicOnlineHot)) {
          return ValidationResult(false,
              """
              |MusicOnlineHot(com.fenvaro.music.selector.data.MusicOnlineHot).
              | Expected:
              |""".trimMargin() + _infoMusicOnlineHot + """
              |
              | Found:
              |""".trimMargin() + _existingMusicOnlineHot)
        }
        val _columnsMusicOnlineNew: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMusicOnlineNew.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMusicOnlineNew.put("sortIndex", TableInfo.Column("sortIndex", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMusicOnlineNew: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMusicOnlineNew: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMusicOnlineNew: TableInfo = TableInfo("MusicOnlineNew", _columnsMusicOnlineNew,
            _foreignKeysMusicOnlineNew, _indicesMusicOnlineNew)
        val _existingMusicOnlineNew: TableInfo = read(connection, "MusicOnlineNew")
        if (!_infoMusicOnlineNew.equals(_existingMusicOnlineNew)) {
          return ValidationResult(false,
              """
              |MusicOnlineNew(com.fenvaro.music.selector.data.MusicOnlineNew).
              | Expected:
              |""".trimMargin() + _infoMusicOnlineNew + """
              |
              | Found:
              |""".trimMargin() + _existingMusicOnlineNew)
        }
        val _columnsMusicOnlineLike: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMusicOnlineLike.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMusicOnlineLike.put("time", TableInfo.Column("time", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMusicOnlineLike: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMusicOnlineLike: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMusicOnlineLike: TableInfo = TableInfo("MusicOnlineLike", _columnsMusicOnlineLike,
            _foreignKeysMusicOnlineLike, _indicesMusicOnlineLike)
        val _existingMusicOnlineLike: TableInfo = read(connection, "MusicOnlineLike")
        if (!_infoMusicOnlineLike.equals(_existingMusicOnlineLike)) {
          return ValidationResult(false,
              """
              |MusicOnlineLike(com.fenvaro.music.selector.data.MusicOnlineLike).
              | Expected:
              |""".trimMargin() + _infoMusicOnlineLike + """
              |
              | Found:
              |""".trimMargin() + _existingMusicOnlineLike)
        }
        val _columnsMusicOnlineDownloaded: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMusicOnlineDownloaded.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMusicOnlineDownloaded.put("time", TableInfo.Column("time", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMusicOnlineDownloaded: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMusicOnlineDownloaded: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMusicOnlineDownloaded: TableInfo = TableInfo("MusicOnlineDownloaded",
            _columnsMusicOnlineDownloaded, _foreignKeysMusicOnlineDownloaded,
            _indicesMusicOnlineDownloaded)
        val _existingMusicOnlineDownloaded: TableInfo = read(connection, "MusicOnlineDownloaded")
        if (!_infoMusicOnlineDownloaded.equals(_existingMusicOnlineDownloaded)) {
          return ValidationResult(false,
              """
              |MusicOnlineDownloaded(com.fenvaro.music.selector.data.MusicOnlineDownloaded).
              | Expected:
              |""".trimMargin() + _infoMusicOnlineDownloaded + """
              |
              | Found:
              |""".trimMargin() + _existingMusicOnlineDownloaded)
        }
        // EffectOnline expects duration as INTEGER, so a file storing it as REAL or TEXT fails at
        // this table even if every earlier table passed.
        val _columnsEffectOnline: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEffectOnline.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEffectOnline.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEffectOnline.put("duration", TableInfo.Column("duration", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEffectOnline.put("fileSize", TableInfo.Column("fileSize", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEffectOnline.put("md5", TableInfo.Column("md5", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEffectOnline.put("path", TableInfo.Column("path", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEffectOnline.put("cover", TableInfo.Column("cover", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEffectOnline.put("groupId", TableInfo.Column("groupId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEffectOnline: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEffectOnline: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEffectOnline: TableInfo = TableInfo("EffectOnline", _columnsEffectOnline,
            _foreignKeysEffectOnline, _indicesEffectOnline)
        val _existingEffectOnline: TableInfo = read(connection, "EffectOnline")
        if (!_infoEffectOnline.equals(_existingEffectOnline)) {
          return ValidationResult(false,
              """
              |EffectOnline(com.fenvaro.music.selector.data.EffectOnline).
              | Expected:
              |""".trimMargin() + _infoEffectOnline + """
              |
              | Found:
              |""".trimMargin() + _existingEffectOnline)
        }
        // EffectOnlineGroup is the last table checked, so passing it means all nine tables
        // matched.
        val _columnsEffectOnlineGroup: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEffectOnlineGroup.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEffectOnlineGroup.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEffectOnlineGroup.put("sortIndex", TableInfo.Column("sortIndex", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEffectOnlineGroup.put("icon", TableInfo.Column("icon", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEffectOnlineGroup: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEffectOnlineGroup: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEffectOnlineGroup: TableInfo = TableInfo("EffectOnlineGroup",
            _columnsEffectOnlineGroup, _foreignKeysEffectOnlineGroup, _indicesEffectOnlineGroup)
        val _existingEffectOnlineGroup: TableInfo = read(connection, "EffectOnlineGroup")
        if (!_infoEffectOnlineGroup.equals(_existingEffectOnlineGroup)) {
          return ValidationResult(false,
              """
              |EffectOnlineGroup(com.fenvaro.music.selector.data.EffectOnlineGroup).
              | Expected:
              |""".trimMargin() + _infoEffectOnlineGroup + """
              |
              | Found:
              |""".trimMargin() + _existingEffectOnlineGroup)
        }
        // Reached only when every table matched. The message is null because there is nothing to
        // report.
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Deletes the rows of every listed table but keeps the tables themselves. The false argument
   * tells Room that no foreign keys need handling, consistent with the empty foreign-key sets in
   * onValidateSchema. A table left out of this list keeps its rows.
   */
  public override fun clearAllTables() {
    super.performClear(false, "MusicItem", "MusicOnline", "MusicOnlineGroup", "MusicOnlineHot",
        "MusicOnlineNew", "MusicOnlineLike", "MusicOnlineDownloaded", "EffectOnline",
        "EffectOnlineGroup")
  }

  /**
   * Room picks from this list the steps that bring an older file up to version 4. A stored version
   * that no listed step starts from cannot be upgraded through them.
   */
  public override fun createAutoMigrations(autoMigrationSpecs:
      Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(Migration2To3())
    _autoMigrations.add(Migration3To4())
    return _autoMigrations
  }

  /**
   * Lists every table whose writes notify observers. Both maps are empty because the schema has no
   * shadow tables or views. A table missing here would never trigger a refresh of queries that
   * read it.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "MusicItem", "MusicOnline",
        "MusicOnlineGroup", "MusicOnlineHot", "MusicOnlineNew", "MusicOnlineLike",
        "MusicOnlineDownloaded", "EffectOnline", "EffectOnlineGroup")
  }

  /**
   * The empty set means the builder does not need to be given any AutoMigrationSpec.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Room reads this map when the database is built, to match each DAO with the type converter
   * classes its implementation asks for.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(MusicOnlineDao::class, MusicOnlineDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(EffectOnlineDao::class, EffectOnlineDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(MusicItemDao::class, MusicItemDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Every call returns the instance cached by the matching lazy field.
   */
  public override fun musicItemDao(): MusicItemDao = musicOnlineDaoLazy.value

  public override fun musicOnlineDao(): MusicOnlineDao = musicDaoLazy.value

  public override fun effectDao(): EffectOnlineDao = effectDaoLazy.value
}
