package app.viewmodel;

/**
 * Key under which the activity component's view-model key set names {@code u4.WindowInsetsViewModel}. It must equal
 * {@link WindowInsetsViewModelBindsKey#KEY}, or the Hilt factory will not build this view model.
 */
public final class WindowInsetsViewModelProvideKey {
  public static final String KEY = "u4.WindowInsetsViewModel";

  private WindowInsetsViewModelProvideKey() {
  }
}
