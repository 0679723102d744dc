/*
 * Builds the Room database lazily and shares one instance through getInstance, with brataNixDao
 * giving its data access object. The volatile INSTANCE is read without locking, and only on a miss
 * does the code lock the companion and check again before building. This way concurrent first
 * calls still create a single database.
 */
package com.fenvaro.editor.simple.data

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.bratanix.BrataNixDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun brataNixDao(): BrataNixDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        private fun buildDatabase(context: Context): AppDatabase {
            return Room.databaseBuilder(
                context, AppDatabase::class.java, IDataConfig.DATABASE_NAME
            )
                .addCallback(object : RoomDatabase.Callback() {})
                .build()
        }

        fun getInstance(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also {
                    INSTANCE = it
                }
            }
        }
    }
}
