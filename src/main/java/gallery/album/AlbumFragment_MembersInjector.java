package gallery.album;

import gallery.analytics.GalleryAnalytics;

<<<<<<< HEAD
public abstract class AlbumFragment_MembersInjector {
  /**
   * Perform field injection on a {@link AlbumFragment}: the app-wide gallery analytics. A later call
   * replaces the earlier value.
   */
=======
public final class AlbumFragment_MembersInjector {
  private AlbumFragment_MembersInjector() {
  }

>>>>>>> part-gal
  public static void injectAnalytics(AlbumFragment instance, GalleryAnalytics analytics) {
    instance.analytics = analytics;
  }
}
