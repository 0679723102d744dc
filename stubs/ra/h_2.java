/*
 * Stand-in for the face-beauty render kit's enum of AI input sources (image or video) (outside
 * code, not served; the app names it ra.h_2). The project keeps copies of several of these enums
 * in app.vision.
 */
package ra;

public enum h_2 {
    IMAGE,
    VIDEO
}
