package app.di3;

import opener.MediaOpener;

public abstract class EvvaRelLocator implements Ph.d_2 {
  /**
   * The factory call inside builds a new opener on every call.
   */
  public static MediaOpener getEvvaRel() {
    return (MediaOpener) Ph.c_2.c(ServiceFactory.instance.createEvvaRel());
  }
}
