/*
 * Stand-in for the face-beauty render kit's enum of camera APIs (outside code, not served; the app
 * names it ra.b_2). The project keeps copies of several of these enums in app.vision.
 */
package ra;

public enum b_2 {
    CAMERA1,
    CAMERA2
}
