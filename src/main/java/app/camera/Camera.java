package app.camera;

/**
 * A camera whose preview has started, as CameraControllerCallback.onCameraStarted hands it over;
 * camera.CameraController is one.
 */
public interface Camera {
}
