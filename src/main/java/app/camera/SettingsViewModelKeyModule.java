package app.camera;

/**
 * Marks {@code app.camera.SettingsViewModel} as a Hilt view model in the activity component's key set.
 */
public final class SettingsViewModelKeyModule {
  private SettingsViewModelKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
