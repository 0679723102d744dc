/*
 * Holds one AppDatabase per process, stored in the file template-db, which getInstance creates on
 * its first call. Migration_2_3 upgrades a version-2 file to version 3.
 */
package com.fenvaro.template.editor.dao

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class DatabaseFactory private constructor(context: Context) {

    private lateinit var db: AppDatabase

    init {
        // Building does not open the file; the first query opens it, and that is when
        // Migration_2_3 runs.
        db = Room.databaseBuilder(context, AppDatabase::class.java, "template-db")
            .addMigrations(Migration_2_3)
            .build()
    }

    val database: AppDatabase
        get() = db

    // Adds the dateTime column to LikeData; existing rows get -1.
    object Migration_2_3 : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE LikeData ADD COLUMN `dateTime` INTEGER NOT NULL DEFAULT -1")
        }
    }

    companion object {
        private var mInstance: DatabaseFactory? = null

        /**
         * Checks for null twice so that only the first caller constructs the factory; the context
         * passed on later calls is ignored.
         */
        fun getInstance(context: Context): DatabaseFactory {
            if (mInstance == null) {
                synchronized(DatabaseFactory::class) {
                    if (mInstance == null) {
                        mInstance = DatabaseFactory(context)
                    }
                }
            }
            return mInstance!!
        }
    }
}
