package app.menu;

/**
 * Key under which the view-model component's map holds the provider of {@code app.menu.MakeupViewModel}. The map is a
 * LazyClassKeyMap, so the key is the class name and the class is loaded only when it is looked up.
 */
public final class MakeupViewModelBindsKey {
  public static final String KEY = "app.menu.MakeupViewModel";

  private MakeupViewModelBindsKey() {
  }
}
