package app.di3;

import opener.MediaOpener;

public abstract class EvvaRelLocator implements dagger.internal.Factory {
  /**
   * The factory call inside builds a new opener on every call.
   */
  public static MediaOpener getEvvaRel() {
    return (MediaOpener) dagger.internal.Preconditions.checkNotNullFromProvides(ServiceFactory.instance.createEvvaRel());
  }
}
