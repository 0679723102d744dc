package app.beautyconfig;

import app.beauty.BeautyConfig;
import app.beauty.DefaultBeautyConfig;

import dagger.internal.Preconditions;

/**
 * Provides the app's BeautyConfig. Builds a new DefaultBeautyConfig on every call; the graph
 * caches the one it keeps.
 */
public final class BeautyConfigLocator {

  private BeautyConfigLocator() {
  }

  public static BeautyConfig getBeautyConfig() {
    return Preconditions.checkNotNullFromProvides(new DefaultBeautyConfig());
  }
}
