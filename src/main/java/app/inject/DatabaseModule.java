/*
 * Supplies the Room database and its four DAOs through one shared INSTANCE that the static factory
 * classes call. provideDatabase builds a new database on each call, and each DAO method only asks
 * the given AppDatabase for its DAO.
 */
package app.inject;

import android.content.Context;

import androidx.room.Room;

import com.fenvaro.camera.makeup.data.AppDatabase;

import app.makeup.dao.LookDao;

import app.makeup.dao.MakeupCombBundleDao;

import app.makeup.dao.StickerCategoryDao;

import app.makeup.dao.StickerDao;

import media.CloudConfig;

/**
 * DI 모듈: Room 데이터베이스와 DAO 제공
 */
public final class DatabaseModule {

  public static final DatabaseModule INSTANCE = new DatabaseModule();

  public final AppDatabase provideDatabase(Context context, CloudConfig appConfigures) {
    // The Room database name is the string from the config's getCnBaseUrl(), so configs returning
    // different values open different databases.
    String dbName = appConfigures.getCnBaseUrl();
    return (AppDatabase) Room.databaseBuilder(
        context,
        AppDatabase.class,
        dbName
    ).build();
  }

  public final LookDao provideDaoA(AppDatabase appDatabase) {
    return appDatabase.lookDao();
  }

  public final MakeupCombBundleDao provideDaoB(AppDatabase appDatabase) {
    return appDatabase.makeupCombBundleDao();
  }

  public final StickerCategoryDao provideDaoC(AppDatabase appDatabase) {
    return appDatabase.stickerCategoryDao();
  }

  public final StickerDao provideDaoD(AppDatabase appDatabase) {
    return appDatabase.stickerDao();
  }
}
