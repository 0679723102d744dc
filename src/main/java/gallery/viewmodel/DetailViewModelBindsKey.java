package gallery.viewmodel;

/**
<<<<<<< HEAD
 * Key under which the view-model component's map holds the provider of {@code gallery.viewmodel.DetailViewModel}. The map is a
 * LazyClassKeyMap, so the key is the class name and the class is loaded only when it is looked up.
 */
public final class DetailViewModelBindsKey {
  public static final String KEY = "gallery.viewmodel.DetailViewModel";

  private DetailViewModelBindsKey() {
  }
=======
 * Key of DetailViewModel's provider in the Hilt view-model map.
 */
public final class DetailViewModelBindsKey {
  public static String KEY = "gallery.viewmodel.DetailViewModel";
>>>>>>> part-gal
}
