package makeup;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.EGLContext;

import app.camera.CameraPreview;

/**
 * Renders the custom background of a sticker on the render thread whose EGL context it was made
 * with: the picture at the makeup path is decoded once into an NV21 frame, and while the renderer
 * is enabled that frame is handed to the callback as the camera frame the background shows.
 */
public final class MakeupRenderer {

    public final EGLContext glContext;
    public final CameraPreview.FrameListener callback;
    private boolean enabled;
    private byte[] frame;
    private int frameWidth;
    private int frameHeight;

    public MakeupRenderer(EGLContext glContext, CameraPreview.FrameListener callback) {
        this.glContext = glContext;
        this.callback = callback;
    }

    /** Starts handing the current frame on. */
    public void enable() {
        enabled = true;
        deliver();
    }

    /** Loads the picture at path as the background frame; null drops the current one. */
    public void setMakeupPath(String path) {
        if (path == null) {
            frame = null;
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            frame = null;
            return;
        }
        // NV21 needs even sides.
        frameWidth = bitmap.getWidth() & ~1;
        frameHeight = bitmap.getHeight() & ~1;
        frame = frameWidth > 0 && frameHeight > 0 ? toNv21(bitmap, frameWidth, frameHeight) : null;
        bitmap.recycle();
        deliver();
    }

    /** Drops the frame; the callback gets nothing until a path is set again. */
    public void clear() {
        frame = null;
    }

    private void deliver() {
        if (enabled && frame != null) {
            callback.onCameraFrame(frame, frameWidth, frameHeight);
        }
    }

    private static byte[] toNv21(Bitmap bitmap, int width, int height) {
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        byte[] out = new byte[width * height * 3 / 2];
        int uv = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = argb[y * width + x];
                int r = (c >> 16) & 0xff;
                int g = (c >> 8) & 0xff;
                int b = c & 0xff;
                out[y * width + x] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if ((y & 1) == 0 && (x & 1) == 0) {
                    out[uv++] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    out[uv++] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                }
            }
        }
        return out;
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
