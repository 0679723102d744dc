/*
 * Buffer formats with int codes 2, 4, 13 and 0, which differ from their ordinals 0 to 3.
 */
package app.vision;

public enum FuImageFormat {
    // NV21
    FU_FORMAT_NV21_BUFFER(2),
    // RGBA
    FU_FORMAT_RGBA_BUFFER(4),
    // I420
    FU_FORMAT_I420_BUFFER(13),
    // YUV
    FU_FORMAT_YUV_BUFFER(0);

    public final int value;

    FuImageFormat(int imageFormat) {
        this.value = imageFormat;
    }

    public final int getValue() {
        return value;
    }
}
