package app.inject;

import android.content.Context;

import com.fenvaro.camera.makeup.data.AppDatabase;

import di.BindingFactory;
import di.ProvisionChecks;

import media.CloudConfig;

public abstract class DatabaseFactory implements BindingFactory {
  public static AppDatabase provideDatabase(Context context, CloudConfig appConfigures) {
    // Delegates to DatabaseModule and passes the result through ProvisionChecks.checkNotNull.
    return (AppDatabase) ProvisionChecks.checkNotNull(DatabaseModule.INSTANCE.provideDatabase(context, appConfigures));
  }
}
