/*
 * Sets the analytics field of a MediaFragment from outside the class; the private constructor
 * keeps it from being instantiated.
 */
package gallery.media;

import gallery.analytics.GalleryAnalytics;

public final class MediaFragment_MembersInjector {
  private MediaFragment_MembersInjector() {
  }

  public static void injectAnalytics(MediaFragment instance, GalleryAnalytics analytics) {
    instance.analytics = analytics;
  }
}
