/*
 * Stand-in for the face-beauty render kit's enum of AI processors (outside code, not served; the
 * app names it ra.c_2). The project keeps copies of several of these enums in app.vision.
 */
package ra;

public enum c_2 {
    HUMAN_PROCESSOR,
    FACE_PROCESSOR,
    HAND_GESTURE_PROCESSOR
}
