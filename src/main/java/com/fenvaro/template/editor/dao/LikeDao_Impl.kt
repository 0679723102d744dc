/*
 * Runs reads and writes on the LikeData table. Writes go through an insert adapter that replaces
 * any row with a matching id and a delete adapter keyed by id. Reads return every like, newest
 * first. Each method blocks the calling thread through performBlocking: changes take a write
 * connection inside a transaction, while getAll uses a read-only connection.
 */
package com.fenvaro.template.editor.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.fenvaro.template.editor.data.LikeData
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "LocalVariableName")
public class LikeDao_Impl(
  __db: RoomDatabase,
) : LikeDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfLikeData: EntityInsertAdapter<LikeData>

  private val __deleteAdapterOfLikeData: EntityDeleteOrUpdateAdapter<LikeData>

  init {
    this.__db = __db
    this.__insertAdapterOfLikeData = LikeInsertAdapter()
    this.__deleteAdapterOfLikeData = LikeDeleteAdapter()
  }

  /**
   * Because the insert replaces on conflict, liking an id that already exists overwrites its
   * dateTime instead of failing.
   */
  public override fun addLike(likeData: LikeData): Unit = performBlocking(__db, false, true) {
        _connection ->
    __insertAdapterOfLikeData.insert(_connection, likeData)
  }

  /**
   * Matches on id alone; the dateTime of the passed object is ignored, and an id that is not
   * stored deletes nothing.
   */
  public override fun removeLike(likeData: LikeData): Unit = performBlocking(__db, false, true) {
        _connection ->
    __deleteAdapterOfLikeData.handle(_connection, likeData)
  }

  public override fun getAll(): List<LikeData> {
    // Descending order puts rows that kept the migration default of -1 after any positive
    // timestamp; for example 1700, then 1200, then -1.
    val _sql: String = "SELECT * FROM LikeData order by dateTime desc"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDateTime: Int = getColumnIndexOrThrow(_stmt, "dateTime")
        val _result: MutableList<LikeData> = mutableListOf()
        while (_stmt.step()) {
          val _item: LikeData
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDateTime: Long
          _tmpDateTime = _stmt.getLong(_columnIndexOfDateTime)
          _item = LikeData(_tmpId,_tmpDateTime)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes by raw id without building a LikeData, with the same effect as removeLike.
   */
  public override fun removeFromId(likeId: Long): Unit = performBlocking(__db, false, true) {
        _connection ->
    val _sql: String = "DELETE FROM LikeData WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, likeId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
