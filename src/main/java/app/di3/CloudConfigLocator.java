/*
 * Static provider returning a new CloudConfig from ServiceFactory; a null result throws.
 */
package app.di3;

import media.CloudConfig;

public abstract class CloudConfigLocator implements dagger.internal.Factory {
  public static CloudConfig getCloudConfig() {
    return (CloudConfig) dagger.internal.Preconditions.checkNotNullFromProvides(ServiceFactory.instance.createCloudConfig());
  }
}
