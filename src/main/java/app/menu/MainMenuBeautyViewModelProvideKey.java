package app.menu;

/**
 * Key under which the activity component's view-model key set names {@code app.menu.MainMenuBeautyViewModel}. It must equal
 * {@link MainMenuBeautyViewModelBindsKey#KEY}, or the Hilt factory will not build this view model.
 */
public final class MainMenuBeautyViewModelProvideKey {
  public static final String KEY = "app.menu.MainMenuBeautyViewModel";

  private MainMenuBeautyViewModelProvideKey() {
  }
}
