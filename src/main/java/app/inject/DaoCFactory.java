/*
 * Static provider for StickerCategoryDao; it takes an AppDatabase that must already exist, such as
 * the one DatabaseFactory returns, and builds nothing.
 */
package app.inject;

import com.fenvaro.camera.makeup.data.AppDatabase;

import app.makeup.dao.StickerCategoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DaoCFactory implements Factory {
  public static StickerCategoryDao provideDaoC(AppDatabase appDatabase) {
    // Delegates to DatabaseModule; the DAO passes through Preconditions.checkNotNullFromProvides.
    return (StickerCategoryDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDaoC(appDatabase));
  }
}
