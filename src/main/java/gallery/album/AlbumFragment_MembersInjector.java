/*
 * Sets an AlbumFragment's analytics field from outside, so the lazy default in analytics() is not
 * created.
 */
package gallery.album;

import gallery.analytics.GalleryAnalytics;

public final class AlbumFragment_MembersInjector {
  private AlbumFragment_MembersInjector() {
  }

  public static void injectAnalytics(AlbumFragment instance, GalleryAnalytics analytics) {
    instance.analytics = analytics;
  }
}
