package app.inject;

import com.fenvaro.camera.makeup.data.AppDatabase;

import app.makeup.dao.StickerDao;

import di.BindingFactory;
import di.ProvisionChecks;

public abstract class DaoDFactory implements BindingFactory {
  public static StickerDao provideDaoD(AppDatabase appDatabase) {
    // Delegates to DatabaseModule; the DAO passes through ProvisionChecks.checkNotNull.
    return (StickerDao) ProvisionChecks.checkNotNull(DatabaseModule.INSTANCE.provideDaoD(appDatabase));
  }
}
