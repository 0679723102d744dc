/*
 * Assigns the given analytics to a GridFragment's public field, so the lazy default is not
 * created.
 */
package gallery.grid;

import gallery.analytics.GalleryAnalytics;

public final class GridFragment_MembersInjector {
  private GridFragment_MembersInjector() {
  }

  public static void injectAnalytics(GridFragment instance, GalleryAnalytics analytics) {
    instance.analytics = analytics;
  }
}
