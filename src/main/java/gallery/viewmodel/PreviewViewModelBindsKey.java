package gallery.viewmodel;

/**
<<<<<<< HEAD
 * Key under which the view-model component's map holds the provider of {@code gallery.viewmodel.PreviewViewModel}. The map is a
 * LazyClassKeyMap, so the key is the class name and the class is loaded only when it is looked up.
 */
public final class PreviewViewModelBindsKey {
  public static final String KEY = "gallery.viewmodel.PreviewViewModel";

  private PreviewViewModelBindsKey() {
  }
=======
 * Key of PreviewViewModel's provider in the Hilt view-model map.
 */
public final class PreviewViewModelBindsKey {
  public static String KEY = "gallery.viewmodel.PreviewViewModel";
>>>>>>> part-gal
}
