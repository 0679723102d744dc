/*
 * Stand-in for the face-beauty render kit's enum of face-beauty parameter names (outside code, not
 * served; the app names it ra.f_2). The project keeps copies of several of these enums in
 * app.vision.
 */
package ra;

public enum f_2 {
    REMOVE_POUCH_INTENSITY,
    REMOVE_NASOLABIAL_FOLDS_INTENSITY,
    EYE_ENLARGING_INTENSITY,
    MOUTH_INTENSITY
}
