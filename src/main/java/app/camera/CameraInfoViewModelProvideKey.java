package app.camera;

/**
 * Key under which the activity component's view-model key set names {@code app.camera.CameraInfoViewModel}. It must equal
 * {@link CameraInfoViewModelBindsKey#KEY}, or the Hilt factory will not build this view model.
 */
public final class CameraInfoViewModelProvideKey {
  public static final String KEY = "app.camera.CameraInfoViewModel";

  private CameraInfoViewModelProvideKey() {
  }
}
