/*
 * Stand-in for the face-beauty render kit's enum of camera facings (outside code, not served; the
 * app names it ra.a_2). The project keeps copies of several of these enums in app.vision.
 */
package ra;

public enum a_2 {
    CAMERA_FRONT,
    CAMERA_BACK
}
