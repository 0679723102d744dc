/*
 * Stand-in for the face-beauty render kit's prop: custom background segmentation (outside code,
 * not served; the app names it Fa.a_2). A prop that holds its bundle and the latest camera frame
 * handed to it.
 */
package Fa;

public final class a_2 extends Da.a_2 {

    public a_2(qa.a_2 bundle) {
        super(bundle);
    }

    private byte[] frame;
    private int frameWidth;
    private int frameHeight;

    /** Hands the prop the latest camera frame (NV21 bytes) for the background. */
    public synchronized void j(byte[] frame, int width, int height) {
        this.frame = frame;
        this.frameWidth = width;
        this.frameHeight = height;
    }

    public synchronized byte[] getFrame() {
        return frame;
    }
}
