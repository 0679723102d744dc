package gallery.viewmodel;

/**
 * Marks {@code gallery.viewmodel.PreviewViewModel} as a Hilt view model in the activity component's key set.
 */
public final class PreviewViewModelKeyModule {
  private PreviewViewModelKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
