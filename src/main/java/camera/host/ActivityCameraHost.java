package camera.host;

import android.app.Activity;

import app.camera.CameraHost;

/**
 * Camera host backed by the activity that the activity component was built for.
 */
public final class ActivityCameraHost implements CameraHost {
  private final Activity activity;

  public ActivityCameraHost(Activity activity) {
    this.activity = activity;
  }

  @Override
  public Activity getHostActivity() {
    return activity;
  }
}
