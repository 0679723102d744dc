package com.fenvaro.media.matrix.editor_v2.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Orientation and rotation helpers for decoded images.
 */
public final class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * Degrees (0, 90, 180 or 270) that the file's EXIF orientation asks for; 0 when the file has
     * none or cannot be read.
     */
    public static int getOrientation(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Returns the bitmap turned clockwise by degrees. With recycle set, the source is recycled
     * when a new bitmap was made.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees, boolean recycle) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (recycle && rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
