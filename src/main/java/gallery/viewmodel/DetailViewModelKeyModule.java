package gallery.viewmodel;

/**
 * Marks DetailViewModel as a Hilt view model: the key set maps its key to true.
 */
public final class DetailViewModelKeyModule {
  private DetailViewModelKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
