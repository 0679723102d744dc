package app.viewmodel;

/**
 * Key under which the activity component's view-model key set names {@code app.viewmodel.MainViewModel}. It must equal
 * {@link MainViewModelBindsKey#KEY}, or the Hilt factory will not build this view model.
 */
public final class MainViewModelProvideKey {
  public static final String KEY = "app.viewmodel.MainViewModel";

  private MainViewModelProvideKey() {
  }
}
