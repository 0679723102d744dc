/*
 * Binds every MusicItem field to an insert that replaces any row sharing the same path;
 * MusicDao_Impl.saveExtraMusic uses it.
 */
package com.fenvaro.template.editor.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.fenvaro.template.editor.data.MusicItem

public class MusicInsertAdapter : EntityInsertAdapter<MusicItem>() {
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `MusicItem` (`path`,`title`,`duration`,`size`,`albumId`,`isFromVideo`) VALUES (?,?,?,?,?,?)"

    public override fun bind(statement: SQLiteStatement, entity: MusicItem) {
        // Indexes 1 to 6 must follow the column list in createQuery; shifting one index would
        // store values in the wrong columns.
        statement.bindText(1, entity.path)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.duration)
        statement.bindText(4, entity.size)
        statement.bindLong(5, entity.albumId)
        // SQLite has no boolean type; stored as 1 or 0
        val _tmp: Int = if (entity.isFromVideo) 1 else 0
        statement.bindLong(6, _tmp.toLong())
    }
}
