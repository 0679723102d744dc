/*
 * Room database declaration whose only DAO, EffectDao, is reached through getStickerDao.
 */
package com.fenvaro.lib.photos.download.data;

import androidx.room.RoomDatabase;

import app.download.database.EffectDao;

public abstract class DownLoadDatabase extends RoomDatabase {
    public abstract EffectDao getStickerDao();
}
