package app.listener;

import app.layer.LayerView;
import app.shape.CanvasItem;

/**
 * Selection events of a layer surface: the selected item changed (null when cleared), or one item
 * was dropped onto another to swap their contents.
 */
public interface SelectionListener {
    void onSelectionChanged(LayerView layout, CanvasItem layer);

    void onLayerReplaced(CanvasItem oldLayer, CanvasItem newLayer);
}
