package widget;

/**
 * Told by the photo editor's image view (IMGView) about the user's touches on the image outside
 * the mosaic and doodle modes (press and hold to compare, release to end it), and when the mosaic
 * layer changed through undo or redo.
 */
public interface ImgEditCallback {
    void onImageTouchDown();

    void onImageTouchUp();

    void onMosaicChanged();
}
