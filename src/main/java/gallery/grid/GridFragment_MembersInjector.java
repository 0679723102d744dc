package gallery.grid;

import gallery.analytics.GalleryAnalytics;

<<<<<<< HEAD
public abstract class GridFragment_MembersInjector {
  /**
   * Perform field injection on a {@link GridFragment}: the app-wide gallery analytics. A later call
   * replaces the earlier value.
   */
=======
public final class GridFragment_MembersInjector {
  private GridFragment_MembersInjector() {
  }

>>>>>>> part-gal
  public static void injectAnalytics(GridFragment instance, GalleryAnalytics analytics) {
    instance.analytics = analytics;
  }
}
