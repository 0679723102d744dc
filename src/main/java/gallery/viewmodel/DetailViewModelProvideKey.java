package gallery.viewmodel;

/**
 * Key of DetailViewModel in the activity's set of Hilt view-model keys.
 */
public final class DetailViewModelProvideKey {
  public static String KEY = "gallery.viewmodel.DetailViewModel";
}
