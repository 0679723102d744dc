/*
 * Stand-in for the face-beauty render kit's GL matrix helper (outside code, not served; the app
 * names it Qa.f_2): the identity matrix a, and a(viewW, viewH, texW, texH), the matrix that
 * scales a texture to fill a view of another aspect ratio, centred and cropped.
 */
package Qa;

import android.opengl.Matrix;

public final class f_2 {
    /** The 4x4 identity matrix. */
    public static final float[] a = identity();

    private f_2() {
    }

    private static float[] identity() {
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        return matrix;
    }

    /** The centre-crop matrix for a texW x texH texture shown in a viewW x viewH view. */
    public static float[] a(int viewWidth, int viewHeight, int texWidth, int texHeight) {
        float[] matrix = identity();
        if (viewWidth <= 0 || viewHeight <= 0 || texWidth <= 0 || texHeight <= 0) {
            return matrix;
        }
        float viewRatio = viewWidth / (float) viewHeight;
        float texRatio = texWidth / (float) texHeight;
        if (texRatio > viewRatio) {
            Matrix.scaleM(matrix, 0, texRatio / viewRatio, 1f, 1f);
        } else {
            Matrix.scaleM(matrix, 0, 1f, viewRatio / texRatio, 1f);
        }
        return matrix;
    }
}
