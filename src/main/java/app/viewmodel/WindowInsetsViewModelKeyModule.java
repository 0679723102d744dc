package app.viewmodel;

/**
 * Marks {@code u4.WindowInsetsViewModel} as a Hilt view model in the activity component's key set.
 */
public final class WindowInsetsViewModelKeyModule {
  private WindowInsetsViewModelKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
