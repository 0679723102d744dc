/*
 * Stand-in for the face-beauty render kit's enum of external input types (outside code, not
 * served; the app names it ra.e_2). The project keeps copies of several of these enums in
 * app.vision.
 */
package ra;

public enum e_2 {
    EXTERNAL_INPUT_TYPE_CAMERA,
    EXTERNAL_INPUT_TYPE_IMAGE,
    EXTERNAL_INPUT_TYPE_VIDEO
}
