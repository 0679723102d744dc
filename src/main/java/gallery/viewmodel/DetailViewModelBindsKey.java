package gallery.viewmodel;

/**
 * Key of DetailViewModel's provider in the Hilt view-model map.
 */
public final class DetailViewModelBindsKey {
  public static String KEY = "gallery.viewmodel.DetailViewModel";
}
