/*
 * Stand-in for the face-beauty render kit's enum of face-beauty property modes (outside code, not
 * served; the app names it ra.g_2). The project keeps copies of several of these enums in
 * app.vision.
 */
package ra;

public enum g_2 {
    MODE1,
    MODE2,
    MODE3
}
