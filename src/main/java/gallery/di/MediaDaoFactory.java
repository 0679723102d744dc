/*
 * Returns the media DAO that the given database provides.
 */
package gallery.di;

import fenvaro.gallery.data.db.AppMediaDatabase;

import gallery.db.MediaDao;

public abstract class MediaDaoFactory {
  public static MediaDao create(AppMediaDatabase database) {
    return database.mediaDao();
  }
}
