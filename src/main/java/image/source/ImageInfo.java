/*
 * Holds an image's size and MIME type, with the size kept as one packed long and unpacked into
 * width and height through IntSize at construction. Equality and hashing use only the packed size
 * and MIME type, which stays consistent because width and height are derived from it. copy$default
 * is the default-argument entry point for copy.
 */
package image.source;

import image.util.IntSize;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ImageInfo {
    public final int height;
    public final String mimeType;
    public final long packedSize;
    public final int width;

    public ImageInfo(long packedSize, String mimeType) {
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        this.packedSize = packedSize;
        this.mimeType = mimeType;
        this.width = IntSize.getWidth(packedSize);
        this.height = IntSize.getHeight(packedSize);
    }

    /**
     * The marker is unused; it only gives this overload a separate signature and forwards to the
     * main constructor.
     */
    public ImageInfo(long packedSize, String mimeType, DefaultConstructorMarker marker) {
        this(packedSize, mimeType);
    }

    public final long getPackedSize() {
        return this.packedSize;
    }

    public final String getMimeType() {
        return this.mimeType;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final ImageInfo copy(long packedSize, String mimeType) {
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        return new ImageInfo(packedSize, mimeType, null);
    }

    /**
     * Each mask bit keeps one field from the original: bit 1 keeps packedSize and bit 2 keeps
     * mimeType, so with mask 3 the result equals the original.
     */
    public static ImageInfo copy$default(ImageInfo imageInfo, long packedSize, String mimeType, int mask, Object marker) {
        if ((mask & 1) != 0) {
            packedSize = imageInfo.packedSize;
        }
        if ((mask & 2) != 0) {
            mimeType = imageInfo.mimeType;
        }
        return imageInfo.copy(packedSize, mimeType);
    }

    public String toString() {
        return "ImageInfo(size=" + this.width + "x" + this.height + ", mimeType='" + this.mimeType + "')";
    }

    public int hashCode() {
        return (IntSize.valueHashCode(this.packedSize) * 31) + this.mimeType.hashCode();
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ImageInfo)) {
                return false;
            }
            ImageInfo imageInfo = (ImageInfo) obj;
            if (!IntSize.valueEquals(this.packedSize, imageInfo.packedSize) || !Intrinsics.areEqual(this.mimeType, imageInfo.mimeType)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A shorter form than toString, e.g. (640x480,'image/png') for those values.
     */
    public final String describe() {
        return "(" + this.width + "x" + this.height + ",'" + this.mimeType + "')";
    }
}
