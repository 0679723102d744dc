/*
 * Assembles a GalleryFacade from the album, trash and clean repositories plus a coroutine scope.
 * The context overload opens one database and builds each repository over DAOs taken from it.
 */
package gallery.di;

import android.content.Context;

import gallery.repository.AlbumRepository;
import gallery.repository.CleanRepository;
import gallery.repository.GalleryFacade;
import gallery.repository.TrashRepository;

import fenvaro.gallery.data.db.AppMediaDatabase;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * The DI graph passes the app-wide coroutine scope; screens outside the graph use
 * {@link #create(Context)}, which builds the whole chain over one database.
 */
public abstract class GalleryFacadeFactory {
  public static GalleryFacade create(AlbumRepository albumRepository, TrashRepository trashRepository,
      CleanRepository cleanRepository, CoroutineScope scope) {
    return new GalleryFacade(albumRepository, trashRepository, cleanRepository, scope);
  }

  /**
   * Each call makes its own database and its own scope. The scope runs on the IO dispatcher under
   * a SupervisorJob, so one failed child coroutine does not cancel the others.
   */
  public static GalleryFacade create(Context context) {
    AppMediaDatabase database = GalleryDatabaseFactory.create(context);
    // MediaDaoFactory is called twice, but both DAOs come from the same database instance.
    return create(AlbumRepositoryFactory.create(context, MediaDaoFactory.create(database)),
        TrashRepositoryFactory.create(context, MediaDaoFactory.create(database)),
        new CleanRepository(CleanMediaDaoFactory.create(database)),
        CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO())));
  }
}
