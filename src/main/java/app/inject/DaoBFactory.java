/*
 * Static provider for MakeupCombBundleDao; it builds nothing itself and needs an AppDatabase, such
 * as the one DatabaseFactory returns, to ask for the DAO.
 */
package app.inject;

import com.fenvaro.camera.makeup.data.AppDatabase;

import app.makeup.dao.MakeupCombBundleDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DaoBFactory implements Factory {
  public static MakeupCombBundleDao provideDaoB(AppDatabase appDatabase) {
    // Delegates to DatabaseModule; the DAO goes through Preconditions.checkNotNullFromProvides first.
    return (MakeupCombBundleDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDaoB(appDatabase));
  }
}
