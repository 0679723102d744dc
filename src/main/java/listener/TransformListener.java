package listener;

import app.shape.TransformableItem;

/**
 * Taps on a transformable item's corner handles: top-left (usually delete) and top-right (usually
 * edit or flip).
 */
public interface TransformListener {
    void onTopLeftHandleTapped(TransformableItem item);

    void onTopRightHandleTapped(TransformableItem item);
}
