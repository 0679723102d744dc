package app.viewmodel;

/**
 * Key under which the view-model component's map holds the provider of {@code app.viewmodel.MainViewModel}. The map is a
 * LazyClassKeyMap, so the key is the class name and the class is loaded only when it is looked up.
 */
public final class MainViewModelBindsKey {
  public static final String KEY = "app.viewmodel.MainViewModel";

  private MainViewModelBindsKey() {
  }
}
