package gallery.viewmodel;

/**
<<<<<<< HEAD
 * Key under which the activity component's view-model key set names {@code gallery.viewmodel.DetailViewModel}. It must equal
 * {@link DetailViewModelBindsKey#KEY}, or the Hilt factory will not build this view model.
 */
public final class DetailViewModelProvideKey {
  public static final String KEY = "gallery.viewmodel.DetailViewModel";

  private DetailViewModelProvideKey() {
  }
=======
 * Key of DetailViewModel in the activity's set of Hilt view-model keys.
 */
public final class DetailViewModelProvideKey {
  public static String KEY = "gallery.viewmodel.DetailViewModel";
>>>>>>> part-gal
}
