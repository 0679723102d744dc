package app.inject;

import com.fenvaro.camera.makeup.data.AppDatabase;

import app.makeup.dao.StickerCategoryDao;

import di.BindingFactory;
import di.ProvisionChecks;

public abstract class DaoCFactory implements BindingFactory {
  public static StickerCategoryDao provideDaoC(AppDatabase appDatabase) {
    // Delegates to DatabaseModule; the DAO passes through ProvisionChecks.checkNotNull.
    return (StickerCategoryDao) ProvisionChecks.checkNotNull(DatabaseModule.INSTANCE.provideDaoC(appDatabase));
  }
}
