package app.res;

import com.fenvaro.camera.makeup.app.R;

/**
 * Dimension ids of the layer surfaces: the selection border and the default size of an item and of
 * the editor view.
 */
public final class Dimens {
    public static final int borderStrokeWidth = R.dimen.col2_border_stroke_width;
    public static final int DEFAULT_WIDTH = R.dimen.col2_default_item_width;
    public static final int DEFAULT_HEIGHT = R.dimen.col2_default_item_height;

    private Dimens() {
    }
}
