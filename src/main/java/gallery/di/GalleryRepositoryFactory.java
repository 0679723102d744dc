/*
 * Creates a new GalleryRepository for the context on each call.
 */
package gallery.di;

import android.content.Context;

import gallery.repository.GalleryRepository;

public abstract class GalleryRepositoryFactory {
  public static GalleryRepository create(Context context) {
    return new GalleryRepository(context);
  }
}
