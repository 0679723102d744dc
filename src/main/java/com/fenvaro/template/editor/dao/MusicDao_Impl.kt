/*
 * Stores and lists MusicItem rows. saveExtraMusic writes through MusicInsertAdapter, which
 * replaces any row with the same path, and getAllRecord reads every row back into new MusicItem
 * objects. Both methods block the caller through performBlocking: the write runs in a transaction,
 * the read on a read-only connection.
 */
package com.fenvaro.template.editor.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.fenvaro.template.editor.data.MusicItem
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "LocalVariableName")
public class MusicDao_Impl(
  __db: RoomDatabase,
) : MusicDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfMusicItem: EntityInsertAdapter<MusicItem>

  init {
    this.__db = __db
    this.__insertAdapterOfMusicItem = MusicInsertAdapter()
  }

  public override fun saveExtraMusic(extraMusicItem: MusicItem): Unit = performBlocking(__db, false, true) {
        _connection ->
    __insertAdapterOfMusicItem.insert(_connection, extraMusicItem)
  }

  public override fun getAllRecord(): List<MusicItem> {
    // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
    val _sql: String = "SELECT * FROM MusicItem"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are looked up by name once, before stepping, so the column order of SELECT *
        // does not matter; a missing column throws.
        val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
        val _columnIndexOfAlbumId: Int = getColumnIndexOrThrow(_stmt, "albumId")
        val _columnIndexOfIsFromVideo: Int = getColumnIndexOrThrow(_stmt, "isFromVideo")
        val _result: MutableList<MusicItem> = mutableListOf()
        while (_stmt.step()) {
          val _item: MusicItem
          // MusicItem is built empty and then filled through property setters, so this read
          // depends on its no-argument constructor and mutable fields.
          _item = MusicItem()
          val _tmpPath: String
          // Every column is NOT NULL, so getText returns a value for every row.
          _tmpPath = _stmt.getText(_columnIndexOfPath)
          _item.path = _tmpPath
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          _item.title = _tmpTitle
          val _tmpDuration: String
          _tmpDuration = _stmt.getText(_columnIndexOfDuration)
          _item.duration = _tmpDuration
          val _tmpSize: String
          _tmpSize = _stmt.getText(_columnIndexOfSize)
          _item.size = _tmpSize
          val _tmpAlbumId: Long
          _tmpAlbumId = _stmt.getLong(_columnIndexOfAlbumId)
          _item.albumId = _tmpAlbumId
          val _tmpIsFromVideo: Boolean
          // Any nonzero stored value maps to true; for example 1 gives true and 0 gives false,
          // matching what MusicInsertAdapter writes.
          _tmpIsFromVideo = _stmt.getLong(_columnIndexOfIsFromVideo).toInt() != 0
          _item.isFromVideo = _tmpIsFromVideo
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
