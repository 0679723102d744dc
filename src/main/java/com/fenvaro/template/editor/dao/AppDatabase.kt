/*
 * Room database with two tables, saved music and liked templates; each is reached through its own
 * abstract DAO accessor, which Room's generated class fills in.
 */
package com.fenvaro.template.editor.dao

import androidx.room.Database
import androidx.room.RoomDatabase
import com.fenvaro.template.editor.data.LikeData
import com.fenvaro.template.editor.data.MusicItem

/** The template database "template-db" (see DatabaseFactory); AppDatabase_Impl implements it. */
@Database(entities = [MusicItem::class, LikeData::class], version = 3, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun musicDao(): MusicDao

    abstract fun likeDao(): LikeDao
}
