/*
 * Binds a LikeData to an insert that replaces any existing row with the same id;
 * LikeDao_Impl.addLike uses it.
 */
package com.fenvaro.template.editor.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.fenvaro.template.editor.data.LikeData

public class LikeInsertAdapter : EntityInsertAdapter<LikeData>() {
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `LikeData` (`id`,`dateTime`) VALUES (?,?)"

    public override fun bind(statement: SQLiteStatement, entity: LikeData) {
        // Placeholders are 1-based and follow the order of the column list.
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.dateTime)
    }
}
