/*
 * Builds a new AlbumRepository over the given context and media DAO on each call; nothing is
 * cached.
 */
package gallery.di;

import android.content.Context;

import gallery.db.MediaDao;
import gallery.repository.AlbumRepository;

public abstract class AlbumRepositoryFactory {
  public static AlbumRepository create(Context context, MediaDao mediaDao) {
    return new AlbumRepository(context, mediaDao);
  }
}
