package res;

/**
 * Drawable ids of a transformable item's corner handles (TransformableItem).
 */
public final class DrawableIds {
    public static final int topLeftHandle = R.drawable.col2_handle_top_left;
    public static final int bottomRightHandle = R.drawable.col2_handle_bottom_right;
    public static final int topRightHandle = R.drawable.col2_handle_top_right;

    private DrawableIds() {
    }
}
