/*
 * Static provider for the AppDatabase: it hands the Context and CloudConfig to DatabaseModule,
 * which builds a new Room database on each call, and checks that the result is not null.
 */
package app.inject;

import android.content.Context;

import com.fenvaro.camera.makeup.data.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import media.CloudConfig;

public abstract class DatabaseFactory implements Factory {
  public static AppDatabase provideDatabase(Context context, CloudConfig appConfigures) {
    // Delegates to DatabaseModule and passes the result through Preconditions.checkNotNullFromProvides.
    return (AppDatabase) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDatabase(context, appConfigures));
  }
}
