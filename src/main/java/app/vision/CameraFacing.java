/*
 * Two values that tell apart the front and back camera.
 */
package app.vision;

public enum CameraFacing {
    CAMERA_FRONT,
    CAMERA_BACK
}
