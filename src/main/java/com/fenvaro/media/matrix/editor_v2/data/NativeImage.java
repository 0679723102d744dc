package com.fenvaro.media.matrix.editor_v2.data;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * A bitmap's pixels as the engine takes them: tightly packed RGBA bytes, top row first, with the
 * size and the pixel format code.
 */
public final class NativeImage {
    /** Format code for 4 bytes per pixel in R, G, B, A order. */
    public static final int FORMAT_RGBA = 1;

    private final byte[] bytes;
    private final int width;
    private final int height;
    private final int format;

    public NativeImage(byte[] bytes, int width, int height, int format) {
        this.bytes = bytes;
        this.width = width;
        this.height = height;
        this.format = format;
    }

    /**
     * Bitmaps in other configs are converted to ARGB_8888 first, whose memory layout is RGBA.
     */
    public static NativeImage getNativeImage(Bitmap bitmap) {
        Bitmap source = bitmap;
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            source = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        ByteBuffer buffer = ByteBuffer.allocate(source.getWidth() * source.getHeight() * 4);
        source.copyPixelsToBuffer(buffer);
        return new NativeImage(buffer.array(), source.getWidth(), source.getHeight(), FORMAT_RGBA);
    }

    public byte[] getBytes() {
        return bytes;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFormat() {
        return format;
    }
}
