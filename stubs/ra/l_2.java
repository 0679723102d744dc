/*
 * Stand-in for the face-beauty render kit's enum of human segmentation modes (outside code, not
 * served; the app names it ra.l_2). The project keeps copies of several of these enums in
 * app.vision.
 */
package ra;

public enum l_2 {
    MODE_SEG_CPU_COMMON,
    MODE_SEG_GPU_COMMON,
    MODE_SEG_GPU_METING
}
