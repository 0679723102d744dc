/*
 * Static provider for StickerDao that needs an already built AppDatabase, such as the one
 * DatabaseFactory returns, and creates nothing itself.
 */
package app.inject;

import com.fenvaro.camera.makeup.data.AppDatabase;

import app.makeup.dao.StickerDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DaoDFactory implements Factory {
  public static StickerDao provideDaoD(AppDatabase appDatabase) {
    // Delegates to DatabaseModule; the DAO passes through Preconditions.checkNotNullFromProvides.
    return (StickerDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDaoD(appDatabase));
  }
}
