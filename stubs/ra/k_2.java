/*
 * Stand-in for the face-beauty render kit's enum of input texture kinds (outside code, not served;
 * the app names it ra.k_2). The project keeps copies of several of these enums in app.vision.
 */
package ra;

public enum k_2 {
    FU_ADM_FLAG_COMMON_TEXTURE,
    FU_ADM_FLAG_EXTERNAL_OES_TEXTURE
}
