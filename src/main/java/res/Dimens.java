package res;

/**
 * Dimension ids of the camera's tap-to-focus circle and zoom slider (CameraZoomAndFocusView2).
 */
public final class Dimens {
    public static final int focus_area_size = R.dimen.focus_area_size;
    public static final int focus_circle_radius = R.dimen.focus_circle_radius;
    public static final int focus_circle_stroke_width = R.dimen.focus_circle_stroke_width;
    public static final int zoom_slider_length = R.dimen.zoom_slider_length;
    public static final int zoom_slider_stroke_width = R.dimen.zoom_slider_stroke_width;
    public static final int defaultTextSize = R.dimen.col2_default_text_size;

    private Dimens() {
    }
}
