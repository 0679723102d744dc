package gallery.viewmodel;

/**
<<<<<<< HEAD
 * Marks {@code gallery.viewmodel.DetailViewModel} as a Hilt view model in the activity component's key set.
=======
 * Marks DetailViewModel as a Hilt view model: the key set maps its key to true.
>>>>>>> part-gal
 */
public final class DetailViewModelKeyModule {
  private DetailViewModelKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
