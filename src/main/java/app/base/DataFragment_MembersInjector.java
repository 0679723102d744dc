package app.base;

import media.CloudConfig;

public abstract class DataFragment_MembersInjector {
  /**
   * Perform field injection on a {@link DataFragment}: the app-wide data config. A later call
   * replaces the earlier value.
   */
  public static void injectDataConfig(DataFragment instance, CloudConfig dataConfig) {
    instance.dataConfig = dataConfig;
  }
}
