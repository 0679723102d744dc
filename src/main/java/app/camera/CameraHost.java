package app.camera;

import android.app.Activity;

/**
 * The activity that hosts the camera screen, handed to the camera fragment by the fragment
 * component (one per fragment graph).
 */
public interface CameraHost {
  Activity getHostActivity();
}
