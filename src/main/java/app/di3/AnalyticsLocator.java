package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gallery.analytics.GalleryAnalytics;

public abstract class AnalyticsLocator implements Factory {
  /**
   * Builds a new analytics object on every call; the app component caches the one it keeps.
   */
  public static GalleryAnalytics getAnalytics() {
    return (GalleryAnalytics) Preconditions.checkNotNullFromProvides(new GalleryAnalytics());
  }
}
