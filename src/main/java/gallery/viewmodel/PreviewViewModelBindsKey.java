package gallery.viewmodel;

/**
 * Key of PreviewViewModel's provider in the Hilt view-model map.
 */
public final class PreviewViewModelBindsKey {
  public static String KEY = "gallery.viewmodel.PreviewViewModel";
}
