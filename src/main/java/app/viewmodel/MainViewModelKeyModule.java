package app.viewmodel;

/**
 * Marks {@code app.viewmodel.MainViewModel} as a Hilt view model in the activity component's key set.
 */
public final class MainViewModelKeyModule {
  private MainViewModelKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
