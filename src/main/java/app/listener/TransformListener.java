package app.listener;

import app.shape.CanvasItem;

/**
 * The layer surface's helper for an item being dragged: the guide centre it snaps to, the guide
 * lines to show, and the surface's aspect ratio. The four floats are the item's mapped rectangle
 * (left, top, right, bottom).
 */
public interface TransformListener {
    float getGuideCenterY(float left, float top, float right, float bottom);

    float getGuideCenterX(float left, float top, float right, float bottom);

    /**
     * showGuides turns the centre guides on or off; the other two flags draw the vertical and
     * horizontal guide solid (true) or dashed.
     */
    void onGuidesChanged(CanvasItem item, boolean showGuides, boolean verticalSolid, boolean horizontalSolid);

    float getAspectRatio();
}
