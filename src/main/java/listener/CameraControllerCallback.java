package listener;

import android.util.Log;

import app.camera.Camera;

/**
 * What camera.CameraController tells its owner: onCameraStarted when the preview runs, and
 * onCameraEvent when the camera closes (paused, switched or released). onCameraEvent has a
 * default, CameraEventsDefaults.handleCameraEvent, that implementers may fall back to.
 */
public interface CameraControllerCallback {

    void onCameraStarted(Camera camera);

    default void onCameraEvent() {
        CameraEventsDefaults.handleCameraEvent(this);
    }

    /** The default handling of onCameraEvent: the closing is logged. */
    final class CameraEventsDefaults {
        private CameraEventsDefaults() {
        }

        public static void handleCameraEvent(CameraControllerCallback callback) {
            Log.d("CameraController", "camera closed for " + callback);
        }
    }
}
