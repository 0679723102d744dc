package gallery.viewmodel;

/**
 * Marks PreviewViewModel as a Hilt view model: the key set maps its key to true.
 */
public final class PreviewViewModelKeyModule {
  private PreviewViewModelKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
