package app.di3;

import app.ui.ActivityHelper;

public abstract class ActivityHelperLocator implements Ph.d_2 {
  /**
   * The factory call inside builds a new helper on every call.
   */
  public static ActivityHelper getActivityHelper() {
    return (ActivityHelper) Ph.c_2.c(ServiceFactory.instance.createActivityHelper());
  }
}
