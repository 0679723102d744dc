package app.di3;

import media.CloudConfig;

public abstract class CloudConfigLocator implements Ph.d_2 {
  /**
   * The factory call inside builds a new config on every call.
   */
  public static CloudConfig getCloudConfig() {
    return (CloudConfig) Ph.c_2.c(ServiceFactory.instance.createCloudConfig());
  }
}
