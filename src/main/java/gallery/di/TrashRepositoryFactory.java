/*
 * Builds a new TrashRepository over the context and media DAO on each call.
 */
package gallery.di;

import android.content.Context;

import gallery.db.MediaDao;
import gallery.repository.TrashRepository;

public abstract class TrashRepositoryFactory {
  public static TrashRepository create(Context context, MediaDao mediaDao) {
    return new TrashRepository(context, mediaDao);
  }
}
