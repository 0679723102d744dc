package gallery.album;

import gallery.analytics.GalleryAnalytics;

public abstract class AlbumFragment_MembersInjector {
  /**
   * Perform field injection on a {@link AlbumFragment}: the app-wide gallery analytics. A later call
   * replaces the earlier value.
   */
  public static void injectAnalytics(AlbumFragment instance, GalleryAnalytics analytics) {
    instance.analytics = analytics;
  }
}
