package gallery.viewmodel;

/**
 * Key of PreviewViewModel in the activity's set of Hilt view-model keys.
 */
public final class PreviewViewModelProvideKey {
  public static String KEY = "gallery.viewmodel.PreviewViewModel";
}
