/*
 * Declares the Room database with three DAO accessors; AppDatabase_Impl supplies each one, built
 * lazily on first call.
 */
package com.fenvaro.music.selector.dao

import androidx.room.RoomDatabase
import music.db.EffectOnlineDao
import music.db.MusicItemDao
import music.db.MusicOnlineDao

abstract class AppDatabase : RoomDatabase() {

    abstract fun musicItemDao(): MusicItemDao

    abstract fun musicOnlineDao(): MusicOnlineDao

    abstract fun effectDao(): EffectOnlineDao
}
