/*
 * Static provider returning a fresh CoroutineScope from ServiceFactory on each call; a null result
 * throws.
 */
package app.di3;

import kotlinx.coroutines.CoroutineScope;

public abstract class CoroutineScopeLocator implements dagger.internal.Factory {
  public static CoroutineScope getCoroutineScope() {
    return (CoroutineScope) dagger.internal.Preconditions.checkNotNullFromProvides(ServiceFactory.instance.createCoroutineScope());
  }
}
