package gallery.viewmodel;

/**
 * Marks {@code gallery.viewmodel.DetailViewModel} as a Hilt view model in the activity component's key set.
 */
public final class DetailViewModelKeyModule {
  private DetailViewModelKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
