/*
 * Stand-in for the face-beauty render kit's camera frame data (outside code, not served; the app
 * names it qa.e_2): the texture transform matrix of a camera frame.
 */
package qa;

public final class e_2 {
    private final float[] texMatrix;

    public e_2(float[] texMatrix) {
        this.texMatrix = texMatrix;
    }

    /** The texture transform matrix (4x4, column-major). */
    public float[] b() {
        return texMatrix;
    }
}
