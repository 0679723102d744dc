package gallery.viewmodel;

/**
<<<<<<< HEAD
 * Key under which the activity component's view-model key set names {@code gallery.viewmodel.PreviewViewModel}. It must equal
 * {@link PreviewViewModelBindsKey#KEY}, or the Hilt factory will not build this view model.
 */
public final class PreviewViewModelProvideKey {
  public static final String KEY = "gallery.viewmodel.PreviewViewModel";

  private PreviewViewModelProvideKey() {
  }
=======
 * Key of PreviewViewModel in the activity's set of Hilt view-model keys.
 */
public final class PreviewViewModelProvideKey {
  public static String KEY = "gallery.viewmodel.PreviewViewModel";
>>>>>>> part-gal
}
