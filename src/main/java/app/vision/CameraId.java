/*
 * Two camera identifiers, CAMERA1 and CAMERA2, with no attached data.
 */
package app.vision;

public enum CameraId {
    CAMERA1,
    CAMERA2
}
