package app.viewmodel;

/**
 * Key under which the activity component's view-model key set names {@code app.viewmodel.RightMenuViewModel}. It must equal
 * {@link RightMenuViewModelBindsKey#KEY}, or the Hilt factory will not build this view model.
 */
public final class RightMenuViewModelProvideKey {
  public static final String KEY = "app.viewmodel.RightMenuViewModel";

  private RightMenuViewModelProvideKey() {
  }
}
