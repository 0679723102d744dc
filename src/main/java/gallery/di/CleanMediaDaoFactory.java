/*
 * Returns the clean-history DAO that the given database provides.
 */
package gallery.di;

import fenvaro.gallery.data.db.AppMediaDatabase;

import gallery.db.CleanMediaDao;

public abstract class CleanMediaDaoFactory {
  public static CleanMediaDao create(AppMediaDatabase database) {
    return database.cleanMediaDao();
  }
}
