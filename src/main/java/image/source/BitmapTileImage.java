/*
 * Wraps a Bitmap as a TileImage, reading its width, height and byte count once at construction
 * through BitmapExtensionsKt, while recycled state is asked of the bitmap on each call; equality
 * and hash follow the bitmap.
 */
package image.source;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public class BitmapTileImage implements TileImage {
    public final Bitmap bitmap;
    public final int width;
    public final int height;
    public final long byteCount;

    public BitmapTileImage(Bitmap pBitmap) {
        Intrinsics.checkNotNullParameter(pBitmap, "bitmap");
        bitmap = pBitmap;
        // These sizes are fixed here and are not refreshed if the bitmap is later recycled or
        // reconfigured.
        width = BitmapExtensionsKt.getWidth(pBitmap);
        height = BitmapExtensionsKt.getHeight(pBitmap);
        byteCount = BitmapExtensionsKt.getByteCount(pBitmap);
    }

    @Override
    public boolean isRecycled() {
        return BitmapExtensionsKt.isRecycled(this.bitmap);
    }

    @Override
    public void setHint(boolean pHint) {
        // No hint handling of its own; the interface's default implementation decides what a hint
        // does.
        TileImage.DefaultImpls.setHint(this, pHint);
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    @Override
    public String toString() {
        return "BitmapTileImage(bitmap=" + BitmapExtensionsKt.toLogString(this.bitmap) + ")";
    }

    @Override
    public int hashCode() {
        return this.bitmap.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BitmapTileImage other = (BitmapTileImage) obj;
        return Intrinsics.areEqual(this.bitmap, other.bitmap);
    }
}
