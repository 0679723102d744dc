package app.di3;

import Lj.O_2;

public abstract class CoroutineScopeLocator implements Ph.d_2 {
  /**
   * The factory call inside builds a new scope on every call.
   */
  public static O_2 getCoroutineScope() {
    return (O_2) Ph.c_2.c(ServiceFactory.instance.createCoroutineScope());
  }
}
