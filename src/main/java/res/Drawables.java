package res;

/**
 * Drawable ids of the camera's zoom slider (CameraZoomAndFocusView2).
 */
public final class Drawables {
    public static final int zoom_slider_thumb = R.drawable.zoom_slider_thumb;

    private Drawables() {
    }
}
