package app.listener;

import app.shape.CanvasItem;

/**
 * Item events that a layer surface passes up to its host: an item was tapped (selected), is being
 * moved, or was let go after a move.
 */
public interface TransformListener2 {
    void onLayerSelected(CanvasItem layer);

    default void onLayerMoved(CanvasItem layer) {
    }

    default void onLayerReleased(CanvasItem layer) {
    }
}
