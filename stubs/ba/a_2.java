/*
 * Stand-in for the face-beauty render kit's camera (outside code, not served; the app reaches it
 * only through camera.CameraController.getCamera(), so this name follows the kit's style). It is
 * a device with no frames: open() and close() keep the state the app sets and reads (facing,
 * preview size, zoom, exposure, focus point), but no camera frame ever arrives, so the preview
 * stays black. Its zoom runs from 1x to 4x and its exposure compensation from -1 to 1.
 */
package ba;

public final class a_2 {
    public static final float MIN_ZOOM = 1f;
    public static final float MAX_ZOOM = 4f;

    private ra.a_2 facing = ra.a_2.CAMERA_FRONT;
    private int previewWidth;
    private int previewHeight;
    private float zoom = MIN_ZOOM;
    private float exposure;
    private float focusX = 0.5f;
    private float focusY = 0.5f;
    private int focusAreaSize;
    private boolean opened;

    /**
     * Opens the camera facing one way with the preview size wanted, to stream into the given
     * texture; no frame follows.
     */
    public synchronized void open(ra.a_2 facing, int width, int height, android.graphics.SurfaceTexture target) {
        this.facing = facing;
        this.previewWidth = width;
        this.previewHeight = height;
        this.zoom = MIN_ZOOM;
        this.opened = true;
    }

    public synchronized void close() {
        opened = false;
    }

    public synchronized boolean isOpened() {
        return opened;
    }

    /** The facing of the camera. */
    public synchronized ra.a_2 x() {
        return facing;
    }

    /** Largest zoom ratio. */
    public float A() {
        return MAX_ZOOM;
    }

    /** Smallest zoom ratio. */
    public float C() {
        return MIN_ZOOM;
    }

    /** Sets the zoom ratio, kept within C()..A(). */
    public synchronized void K(float ratio) {
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, ratio));
    }

    public synchronized float getZoom() {
        return zoom;
    }

    /** Sets the exposure compensation, kept within -1..1. */
    public synchronized void I(float value) {
        exposure = Math.max(-1f, Math.min(1f, value));
    }

    public synchronized float getExposure() {
        return exposure;
    }

    /** Preview width. */
    public synchronized int z() {
        return previewWidth;
    }

    /** Preview height. */
    public synchronized int y() {
        return previewHeight;
    }

    /** Changes the preview size. */
    public synchronized void s(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    /**
     * Focuses on the point (x, y) of a viewWidth x viewHeight view, over an area of areaSize
     * pixels; the point is kept as a fraction of the view.
     */
    public synchronized void D(int viewWidth, int viewHeight, float x, float y, int areaSize) {
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        focusX = Math.max(0f, Math.min(1f, x / viewWidth));
        focusY = Math.max(0f, Math.min(1f, y / viewHeight));
        focusAreaSize = areaSize;
    }

    public synchronized float getFocusX() {
        return focusX;
    }

    public synchronized float getFocusY() {
        return focusY;
    }

    public synchronized int getFocusAreaSize() {
        return focusAreaSize;
    }
}
