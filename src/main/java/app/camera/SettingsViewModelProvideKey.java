package app.camera;

/**
 * Key under which the activity component's view-model key set names {@code app.camera.SettingsViewModel}. It must equal
 * {@link SettingsViewModelBindsKey#KEY}, or the Hilt factory will not build this view model.
 */
public final class SettingsViewModelProvideKey {
  public static final String KEY = "app.camera.SettingsViewModel";

  private SettingsViewModelProvideKey() {
  }
}
