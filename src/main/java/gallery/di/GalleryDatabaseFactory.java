package gallery.di;

import android.content.Context;

import fenvaro.gallery.data.db.AppMediaDatabase;

/**
 * Builds the gallery database over the application context.
 */
public abstract class GalleryDatabaseFactory {
  public static AppMediaDatabase create(Context context) {
    return new AppMediaDatabase(context);
  }
}
