package app.inject;

import com.fenvaro.camera.makeup.data.AppDatabase;

import app.makeup.dao.LookDao;

import di.BindingFactory;
import di.ProvisionChecks;

public abstract class DaoAFactory implements BindingFactory {
  public static LookDao provideDaoA(AppDatabase appDatabase) {
    // Delegates to DatabaseModule; the DAO passes through ProvisionChecks.checkNotNull.
    return (LookDao) ProvisionChecks.checkNotNull(DatabaseModule.INSTANCE.provideDaoA(appDatabase));
  }
}
