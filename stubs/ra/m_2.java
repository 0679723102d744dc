/*
 * Stand-in for the face-beauty render kit's enum of texture transforms (rotation, flip) (outside
 * code, not served; the app names it ra.m_2). The project keeps copies of several of these enums
 * in app.vision.
 */
package ra;

public enum m_2 {
    CCROT0,
    CCROT0_FLIPVERTICAL,
    CCROT90_FLIPVERTICAL
}
