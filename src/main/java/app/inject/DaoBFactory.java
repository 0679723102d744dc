package app.inject;

import com.fenvaro.camera.makeup.data.AppDatabase;

import app.makeup.dao.MakeupCombBundleDao;

import di.BindingFactory;
import di.ProvisionChecks;

public abstract class DaoBFactory implements BindingFactory {
  public static MakeupCombBundleDao provideDaoB(AppDatabase appDatabase) {
    // Delegates to DatabaseModule; the DAO goes through ProvisionChecks.checkNotNull first.
    return (MakeupCombBundleDao) ProvisionChecks.checkNotNull(DatabaseModule.INSTANCE.provideDaoB(appDatabase));
  }
}
