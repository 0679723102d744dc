/*
 * Static provider returning a new ActivityHelper from ServiceFactory; a null result throws.
 */
package app.di3;

import app.ui.ActivityHelper;

public abstract class ActivityHelperLocator implements dagger.internal.Factory {
  public static ActivityHelper getActivityHelper() {
    return (ActivityHelper) dagger.internal.Preconditions.checkNotNullFromProvides(ServiceFactory.instance.createActivityHelper());
  }
}
