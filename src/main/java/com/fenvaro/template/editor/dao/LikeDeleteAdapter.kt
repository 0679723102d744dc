/*
 * Deletes the LikeData row whose id matches the entity; LikeDao_Impl.removeLike passes entities
 * through it, and dateTime plays no part in the match.
 */
package com.fenvaro.template.editor.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.fenvaro.template.editor.data.LikeData

public class LikeDeleteAdapter : EntityDeleteOrUpdateAdapter<LikeData>() {
    public override fun createQuery(): String = "DELETE FROM `LikeData` WHERE `id` = ?"

    public override fun bind(statement: SQLiteStatement, entity: LikeData) {
        statement.bindLong(1, entity.id)
    }
}
