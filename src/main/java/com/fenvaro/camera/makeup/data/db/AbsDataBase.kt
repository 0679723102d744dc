/*
 * Abstract Room database base class whose four abstract getters each hand out one DAO; a concrete
 * subclass must supply them, and callers reach the tables only through these.
 */
package com.fenvaro.camera.makeup.data.db

import androidx.room.RoomDatabase
import app.makeup.dao.LookDao
import app.makeup.dao.MakeupCombBundleDao
import app.makeup.dao.StickerCategoryDao
import app.makeup.dao.StickerDao

abstract class AbsDataBase : RoomDatabase() {
    abstract fun getStickerCategoryDao(): StickerCategoryDao
    abstract fun getMakeupDataDao(): MakeupCombBundleDao
    abstract fun getUseCountDao(): LookDao
    abstract fun getStickerDao(): StickerDao
}
