package gallery.viewmodel;

/**
 * Key under which the activity component's view-model key set names {@code gallery.viewmodel.DetailViewModel}. It must equal
 * {@link DetailViewModelBindsKey#KEY}, or the Hilt factory will not build this view model.
 */
public final class DetailViewModelProvideKey {
  public static final String KEY = "gallery.viewmodel.DetailViewModel";

  private DetailViewModelProvideKey() {
  }
}
