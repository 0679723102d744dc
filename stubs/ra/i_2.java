/*
 * Stand-in for the face-beauty render kit's enum of AI detection modes (image or video) (outside
 * code, not served; the app names it ra.i_2). The project keeps copies of several of these enums
 * in app.vision.
 */
package ra;

public enum i_2 {
    IMAGE,
    VIDEO
}
