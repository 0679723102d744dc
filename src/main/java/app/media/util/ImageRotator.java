/*
 * Reads EXIF rotation and applies rotations to bitmaps. getExifRotation gives the angle for a
 * file. saveRotatedImage decodes a file, turns it with rotateBitmap and writes a JPEG.
 * rotateBitmap does the matrix rotation and can recycle its input.
 */
package app.media.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Utility for image rotation based on EXIF data or specific angles.
 */

public final class ImageRotator {

    public static final ImageRotator INSTANCE = new ImageRotator();

    /**
     * Reads EXIF orientation from a file and returns the needed rotation degrees.
     */
    public final int getExifRotation(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        // Stays 0 for normal or unlisted orientations, mirrored ones included, and when the file
        // cannot be read.
        int rotation = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotation;
    }

    /**
     * Rotates a bitmap and saves it to a destination path.
     * @return true if successful.
     */
    public final boolean saveRotatedImage(String imagePath, int rotation, String savePath) {
        Intrinsics.checkNotNullParameter(imagePath, "imagePath");
        Intrinsics.checkNotNullParameter(savePath, "savePath");

        // decodeFile returns null for a missing or undecodable file, which is reported as false.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) return false;

        // Passing true recycles the decoded source after the rotated copy is made.
        Bitmap rotated = rotateBitmap(bitmap, rotation, true);
        if (rotated == null) return false;

        try {
            try (FileOutputStream fos = new FileOutputStream(savePath)) {
                // Output is always JPEG at quality 100, whatever the source format, and it
                // overwrites any existing file at savePath.
                rotated.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on success and on failure alike, since the caller only gets a boolean and never
            // the bitmap.
            rotated.recycle();
        }
    }

    /**
     * Creates a rotated bitmap.
     */
    public final Bitmap rotateBitmap(Bitmap bitmap, int rotation, boolean recycleSource) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.postRotate(rotation);
        
        // With filtering on, rotating a 400x300 bitmap by 90 yields 300x400; angles that are not
        // multiples of 90 enlarge the bounds to fit the turned image.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        Intrinsics.checkNotNullExpressionValue(newBitmap, "createBitmap(...)");

        if (!bitmap.isRecycled() && recycleSource) {
            bitmap.recycle();
        }
        return newBitmap;
    }
}
