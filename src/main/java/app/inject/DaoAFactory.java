/*
 * Static provider for LookDao that needs an already built AppDatabase, such as the one
 * DatabaseFactory returns, and creates nothing itself.
 */
package app.inject;

import com.fenvaro.camera.makeup.data.AppDatabase;

import app.makeup.dao.LookDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DaoAFactory implements Factory {
  public static LookDao provideDaoA(AppDatabase appDatabase) {
    // Delegates to DatabaseModule; the DAO passes through Preconditions.checkNotNullFromProvides.
    return (LookDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDaoA(appDatabase));
  }
}
