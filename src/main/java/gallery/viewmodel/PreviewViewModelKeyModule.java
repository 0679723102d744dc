package gallery.viewmodel;

/**
<<<<<<< HEAD
 * Marks {@code gallery.viewmodel.PreviewViewModel} as a Hilt view model in the activity component's key set.
=======
 * Marks PreviewViewModel as a Hilt view model: the key set maps its key to true.
>>>>>>> part-gal
 */
public final class PreviewViewModelKeyModule {
  private PreviewViewModelKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
