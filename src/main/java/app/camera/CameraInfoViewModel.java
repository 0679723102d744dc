package app.camera;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * Activity-scoped view model of the camera screen. It is built by the Hilt view-model factory with
 * the Application, never with an Activity, so it can outlive configuration changes.
 */
public final class CameraInfoViewModel extends AndroidViewModel {
  public CameraInfoViewModel(Application application) {
    super(application);
  }
}
