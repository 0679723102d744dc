package app.menu;

/**
 * Marks {@code app.menu.MakeupViewModel} as a Hilt view model in the activity component's key set.
 */
public final class MakeupViewModelKeyModule {
  private MakeupViewModelKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
