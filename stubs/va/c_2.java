/*
 * Stand-in for the face-beauty render kit's photo taker (outside code, not served; the app names
 * it va.c_2). On the render thread, d(texId, texMatrix, mvpMatrix, width, height) reads the
 * width x height texture back into a bitmap (as rendered; the matrices are not applied) and hands
 * it to the callback.
 */
package va;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class c_2 {
    private final a_2 callback;

    public c_2(a_2 callback) {
        this.callback = callback;
    }

    public void d(int texId, float[] texMatrix, float[] mvpMatrix, int width, int height) {
        if (width <= 0 || height <= 0) {
            callback.a(null);
            return;
        }
        int[] framebuffer = new int[1];
        GLES20.glGenFramebuffers(1, framebuffer, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, texId, 0);
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.LITTLE_ENDIAN);
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glDeleteFramebuffers(1, framebuffer, 0);
        pixels.rewind();
        Bitmap read = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        read.copyPixelsFromBuffer(pixels);
        // GL rows run bottom to top.
        Matrix flip = new Matrix();
        flip.preScale(1f, -1f);
        Bitmap bitmap = Bitmap.createBitmap(read, 0, 0, width, height, flip, false);
        callback.a(bitmap);
    }
}
