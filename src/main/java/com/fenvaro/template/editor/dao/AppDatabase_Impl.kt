/*
 * Supplies the concrete database for the MusicItem and LikeData tables. It builds the open
 * delegate that creates, drops and checks the schema at version 3, registers both tables with the
 * invalidation tracker, and hands out one lazily built DAO of each type. When the file is opened,
 * onValidateSchema compares each table's expected shape with what TableInfo.read finds, checking
 * MusicItem first. Both DAOs receive this instance as their RoomDatabase, so all their queries run
 * on its connections.
 */
package com.fenvaro.template.editor.dao

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
internal class AppDatabase_Impl : AppDatabase() {
  /**
   * Built on the first musicDao() call and reused after that; Kotlin's default lazy mode
   * synchronizes the first build, so concurrent callers get the same instance.
   */
  private val _musicDao: Lazy<MusicDao> = lazy {
    MusicDao_Impl(this)
  }

  private val _likeDao: Lazy<LikeDao> = lazy {
    LikeDao_Impl(this)
  }

  override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 3 must match the target of Migration_2_3 in DatabaseFactory; the first string is the
    // same one createAllTables writes into room_master_table.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(3,
        "1c4e6721b7f6eb426b8919a05aa2b7d7", "0acb9b74adf1b35bb0226f38598da2dd") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // path is the primary key, so saving a second item with the same path replaces the first
        // under MusicInsertAdapter's INSERT OR REPLACE.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MusicItem` (`path` TEXT NOT NULL, `title` TEXT NOT NULL, `duration` TEXT NOT NULL, `size` TEXT NOT NULL, `albumId` INTEGER NOT NULL, `isFromVideo` INTEGER NOT NULL, PRIMARY KEY(`path`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `LikeData` (`id` INTEGER NOT NULL, `dateTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Fixed row id 42 with INSERT OR REPLACE keeps exactly one hash row, even if this runs
        // again.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1c4e6721b7f6eb426b8919a05aa2b7d7')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Only the two entity tables are dropped; room_master_table is left in place.
        connection.execSQL("DROP TABLE IF EXISTS `MusicItem`")
        connection.execSQL("DROP TABLE IF EXISTS `LikeData`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Runs on every open so that change notifications for both tables are wired up before any
        // query runs.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Runs before any manual migration such as Migration_2_3.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsMusicItem: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Arguments are name, type, notNull, primary-key position, default value and origin;
        // position 1 marks path as the only key column, and 0 on the other columns means they are
        // not part of the key.
        _columnsMusicItem.put("path", TableInfo.Column("path", "TEXT", true, 1, null, 1))
        _columnsMusicItem.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        _columnsMusicItem.put("duration", TableInfo.Column("duration", "TEXT", true, 0, null, 1))
        _columnsMusicItem.put("size", TableInfo.Column("size", "TEXT", true, 0, null, 1))
        _columnsMusicItem.put("albumId", TableInfo.Column("albumId", "INTEGER", true, 0, null,
            1))
        _columnsMusicItem.put("isFromVideo", TableInfo.Column("isFromVideo", "INTEGER", true, 0, null,
            1))
        val _foreignKeysMusicItem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMusicItem: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMusicItem: TableInfo = TableInfo("MusicItem", _columnsMusicItem, _foreignKeysMusicItem,
            _indicesMusicItem)
        // Reads the columns that actually exist in the open file, so the comparison below catches
        // differences in names, types, nullability or key positions.
        val _existingMusicItem: TableInfo = TableInfo.read(connection, "MusicItem")
        if (!_infoMusicItem.equals(_existingMusicItem)) {
          // Returns at the first mismatch, so a broken MusicItem table hides any LikeData
          // mismatch; the message shows both the expected and the found shape.
          return RoomOpenDelegate.ValidationResult(false, """
              |MusicItem(com.fenvaro.template.editor.data.MusicItem).
              | Expected:
              |""".trimMargin() + _infoMusicItem + """
              |
              | Found:
              |""".trimMargin() + _existingMusicItem)
        }
        val _columnsLikeData: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // id is the sole key column; dateTime is the column that Migration_2_3 adds.
        _columnsLikeData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsLikeData.put("dateTime", TableInfo.Column("dateTime", "INTEGER", true, 0, null,
            1))
        val _foreignKeysLikeData: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLikeData: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLikeData: TableInfo = TableInfo("LikeData", _columnsLikeData, _foreignKeysLikeData,
            _indicesLikeData)
        val _existingLikeData: TableInfo = TableInfo.read(connection, "LikeData")
        if (!_infoLikeData.equals(_existingLikeData)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |LikeData(com.fenvaro.template.editor.data.LikeData).
              | Expected:
              |""".trimMargin() + _infoLikeData + """
              |
              | Found:
              |""".trimMargin() + _existingLikeData)
        }
        // Reached only when both tables match.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun clearAllTables() {
    // Empties both tables; false is passed because neither table declares foreign keys.
    super.performClear(false, "MusicItem", "LikeData")
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // There are no shadow tables or views, so both maps stay empty and the tracker watches only
    // the two named tables.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "MusicItem", "LikeData")
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // Empty because upgrades rely only on the manual Migration_2_3.
    val _autoMigrationSpecs: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecs
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _migrations: MutableList<Migration> = mutableListOf()
    return _migrations
  }

  /**
   * Returns the same lazily built instance on every call.
   */
  public override fun musicDao(): MusicDao = _musicDao.value

  public override fun likeDao(): LikeDao = _likeDao.value

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Neither DAO needs type converters; each returns an empty list.
    _typeConvertersMap.put(MusicDao::class, MusicDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LikeDao::class, LikeDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }
}
