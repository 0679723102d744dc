package gallery.media;

import gallery.analytics.GalleryAnalytics;

public abstract class MediaFragment_MembersInjector {
  /**
   * Perform field injection on a {@link MediaFragment}: the app-wide gallery analytics. A later call
   * replaces the earlier value.
   */
  public static void injectAnalytics(MediaFragment instance, GalleryAnalytics analytics) {
    instance.analytics = analytics;
  }
}
