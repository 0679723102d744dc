package app.menu;

/**
 * Key under which the activity component's view-model key set names {@code app.menu.MakeupViewModel}. It must equal
 * {@link MakeupViewModelBindsKey#KEY}, or the Hilt factory will not build this view model.
 */
public final class MakeupViewModelProvideKey {
  public static final String KEY = "app.menu.MakeupViewModel";

  private MakeupViewModelProvideKey() {
  }
}
