package app.menu;

/**
 * Marks {@code app.menu.MainMenuBeautyViewModel} as a Hilt view model in the activity component's key set.
 */
public final class MainMenuBeautyViewModelKeyModule {
  private MainMenuBeautyViewModelKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
