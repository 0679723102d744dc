package app.camera;

/**
 * Key under which the view-model component's map holds the provider of {@code app.camera.SettingsViewModel}. The map is a
 * LazyClassKeyMap, so the key is the class name and the class is loaded only when it is looked up.
 */
public final class SettingsViewModelBindsKey {
  public static final String KEY = "app.camera.SettingsViewModel";

  private SettingsViewModelBindsKey() {
  }
}
