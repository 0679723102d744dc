package app.menu;

/**
 * Key under which the view-model component's map holds the provider of {@code app.menu.MainMenuBeautyViewModel}. The map is a
 * LazyClassKeyMap, so the key is the class name and the class is loaded only when it is looked up.
 */
public final class MainMenuBeautyViewModelBindsKey {
  public static final String KEY = "app.menu.MainMenuBeautyViewModel";

  private MainMenuBeautyViewModelBindsKey() {
  }
}
