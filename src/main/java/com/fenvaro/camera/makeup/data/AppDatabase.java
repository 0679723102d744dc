package com.fenvaro.camera.makeup.data;

import androidx.room.RoomDatabase;

import app.makeup.dao.LookDao;
import app.makeup.dao.MakeupCombBundleDao;
import app.makeup.dao.StickerCategoryDao;
import app.makeup.dao.StickerDao;

/**
 * The camera's Room database (schema version 2): sticker categories and stickers, their localized
 * strings, makeup bundles and custom looks. Room.databaseBuilder finds the generated
 * AppDatabase_Impl beside this class, which supplies each DAO getter.
 */
public abstract class AppDatabase extends RoomDatabase {

    public abstract LookDao getLookDao();

    public abstract MakeupCombBundleDao getMakeupCustomDao();

    /**
     * Categories and stickers (tables stickerCategory and stickerBean).
     */
    public abstract StickerCategoryDao getStickerDao();

    /**
     * Localized sticker strings (table JsonStringEntity).
     */
    public abstract StickerDao getJsonStringDao();

    // The names DatabaseModule asks for.

    public final LookDao lookDao() {
        return getLookDao();
    }

    public final MakeupCombBundleDao makeupCombBundleDao() {
        return getMakeupCustomDao();
    }

    public final StickerCategoryDao stickerCategoryDao() {
        return getStickerDao();
    }

    public final StickerDao stickerDao() {
        return getJsonStringDao();
    }
}
