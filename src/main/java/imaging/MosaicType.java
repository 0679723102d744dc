package imaging;

/**
 * What a touch on the photo editor's canvas does: nothing, crop, draw or erase a doodle, paint or
 * erase mosaic, or paint an overlay of the processed image.
 */
public enum MosaicType {
    NONE,
    CLIP,
    DOODLE,
    DOODLE_ERASE,
    MOSAIC,
    MOSAIC_ERASE,
    MOSAIC_OVERLAY
}
