package imaging;

/**
 * The mosaic fill a stroke reveals: square blocks or a Gaussian blur.
 */
public enum MosaicShape {
    GRID,
    GAUSS
}
