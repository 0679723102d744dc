/*
 * Stand-in for the face-beauty render kit's photo renderer (outside code, not served; the app
 * names it Oa.b_2). It shows the photo at path on a GLSurfaceView: each frame goes through the
 * render kit (sa.c_2.o, which hands it on unchanged) and the output texture is drawn to fit the
 * view, mirrored when V(true). The listener hears every step (see ta.a_2). k0() resumes,
 * l0() pauses, j0() destroys.
 */
package Oa;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The constructor sets the GLSurfaceView up for GLES 2 and draws only on request, so a frame
 * appears only after requestRender, which V and k0 call. When the surface is created, the class
 * builds its shader program and uploads the photo as a texture. If the file does not decode,
 * texture stays 0 and every frame just clears to black. Each frame wraps the texture as image
 * input, passes it to sa.c_2.h.a().o, and draws the returned image scaled to keep its aspect
 * ratio: a 4:3 image in a square view gets sx 1 and sy 0.75.
 */
public final class b_2 implements GLSurfaceView.Renderer {
    private static final String VERTEX_SHADER =
            "uniform mat4 uMvp;\n"
            + "attribute vec4 aPosition;\n"
            + "attribute vec2 aTexCoord;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_Position = uMvp * aPosition;\n"
            + "  vTexCoord = aTexCoord;\n"
            + "}\n";
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
            + "uniform sampler2D uTexture;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(uTexture, vTexCoord);\n"
            + "}\n";
    private static final float[] POSITIONS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /** The bitmap's first row is the top of the picture. */
    private static final float[] TEX_COORDS = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    private final GLSurfaceView surfaceView;
    private final String path;
    private final ta.a_2 listener;
    private volatile boolean flipped;
    private int texture;
    private int program;
    private int photoWidth;
    private int photoHeight;
    private int viewWidth;
    private int viewHeight;

    public b_2(GLSurfaceView surfaceView, String path, ta.a_2 listener) {
        this.surfaceView = surfaceView;
        this.path = path;
        this.listener = listener;
        surfaceView.setEGLContextClientVersion(2);
        surfaceView.setRenderer(this);
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    /** Mirrors the photo left to right. */
    public void V(boolean flip) {
        flipped = flip;
        surfaceView.requestRender();
    }

    public void k0() {
        surfaceView.onResume();
        surfaceView.requestRender();
    }

    public void l0() {
        surfaceView.onPause();
    }

    public void j0() {
        surfaceView.queueEvent(() -> {
            if (texture != 0) {
                GLES20.glDeleteTextures(1, new int[]{texture}, 0);
                texture = 0;
            }
            if (program != 0) {
                GLES20.glDeleteProgram(program);
                program = 0;
            }
            listener.a();
        });
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        listener.c();
        program = buildProgram();
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return;
        }
        photoWidth = bitmap.getWidth();
        photoHeight = bitmap.getHeight();
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        texture = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        bitmap.recycle();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        viewWidth = width;
        viewHeight = height;
        GLES20.glViewport(0, 0, width, height);
        listener.d(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (texture == 0) {
            return;
        }
        qa.f_2 input = new qa.f_2(photoWidth, photoHeight);
        input.d().m(ra.e_2.EXTERNAL_INPUT_TYPE_IMAGE);
        input.i(new qa.f_2.c_2(ra.k_2.FU_ADM_FLAG_COMMON_TEXTURE, texture));
        listener.f(input);
        qa.g_2 output = sa.c_2.h.a().o(input);
        qa.g_2.b_2 image = output.a();
        if (image != null) {
            draw(image.b(), image.c(), image.a());
        }
        listener.e(output, new qa.e_2(Qa.f_2.a));
        listener.b();
    }

    /** Draws the texture to fit inside the view (letterboxed). */
    private void draw(int textureId, int width, int height) {
        float[] mvp = Qa.f_2.a.clone();
        if (viewWidth > 0 && viewHeight > 0 && width > 0 && height > 0) {
            float viewRatio = viewWidth / (float) viewHeight;
            float texRatio = width / (float) height;
            float sx = texRatio > viewRatio ? 1f : texRatio / viewRatio;
            float sy = texRatio > viewRatio ? viewRatio / texRatio : 1f;
            android.opengl.Matrix.scaleM(mvp, 0, flipped ? -sx : sx, sy, 1f);
        }
        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMvp"), 1, false, mvp, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, buffer(POSITIONS));
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, buffer(TEX_COORDS));
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
    }

    private static FloatBuffer buffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    private static int buildProgram() {
        int vertex = compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fragment = compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        return program;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
