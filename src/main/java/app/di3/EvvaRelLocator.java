/*
 * Static provider returning a new MediaLauncher from ServiceFactory's createEvvaRel; a null result
 * throws.
 */
package app.di3;

import app.launcher.MediaLauncher;

public abstract class EvvaRelLocator implements dagger.internal.Factory {
  public static MediaLauncher getEvvaRel() {
    return (MediaLauncher) dagger.internal.Preconditions.checkNotNullFromProvides(ServiceFactory.instance.createEvvaRel());
  }
}
