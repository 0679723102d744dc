package app.viewmodel;

/**
 * Marks {@code app.viewmodel.RightMenuViewModel} as a Hilt view model in the activity component's key set.
 */
public final class RightMenuViewModelKeyModule {
  private RightMenuViewModelKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
