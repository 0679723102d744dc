/*
 * Stand-in for the face-beauty render kit's enum of AI model types (outside code, not served; the
 * app names it ra.d_2). The project keeps copies of several of these enums in app.vision.
 */
package ra;

public enum d_2 {
    FUAITYPE_HANDGESTURE,
    FUAITYPE_FACEPROCESSOR,
    FUAITYPE_HUMAN_PROCESSOR
}
