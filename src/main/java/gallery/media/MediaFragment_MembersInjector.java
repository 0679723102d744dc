package gallery.media;

import gallery.analytics.GalleryAnalytics;

<<<<<<< HEAD
public abstract class MediaFragment_MembersInjector {
  /**
   * Perform field injection on a {@link MediaFragment}: the app-wide gallery analytics. A later call
   * replaces the earlier value.
   */
=======
public final class MediaFragment_MembersInjector {
  private MediaFragment_MembersInjector() {
  }

>>>>>>> part-gal
  public static void injectAnalytics(MediaFragment instance, GalleryAnalytics analytics) {
    instance.analytics = analytics;
  }
}
