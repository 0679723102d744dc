package app.camera;

/**
 * Marks {@code app.camera.CameraInfoViewModel} as a Hilt view model in the activity component's key set.
 */
public final class CameraInfoViewModelKeyModule {
  private CameraInfoViewModelKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
