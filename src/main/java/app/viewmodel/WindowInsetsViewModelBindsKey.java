package app.viewmodel;

/**
 * Key under which the view-model component's map holds the provider of {@code u4.WindowInsetsViewModel}. The map is a
 * LazyClassKeyMap, so the key is the class name and the class is loaded only when it is looked up.
 */
public final class WindowInsetsViewModelBindsKey {
  public static final String KEY = "u4.WindowInsetsViewModel";

  private WindowInsetsViewModelBindsKey() {
  }
}
