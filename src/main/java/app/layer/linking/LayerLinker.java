/*
 * Builds and edits two-way links between the side nodes of shapes on a canvas. Items are found by
 * id through a SparseArray, and each shape's LayerGroup holds LayerNode objects keyed by side
 * codes 1, 2, 4 and 8. rebuildLayerLinks fills that lookup and clears the links of each node.
 * Then, for each node, it reads item ids from the owning item's Bounds and calls unlinkLayers and
 * linkLayers against the node on the paired side of the target shape. Both helpers return without
 * changes when the id, shape or side node cannot be resolved.
 */
package app.layer.linking;

import app.shape.CanvasItem;
import app.shape.ShapeItem;

import app.layer.LayerGroup;
import app.layer.LayerNode;

import android.util.SparseArray;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class LayerLinker {

    /**
     * Links linkFromLayer to the node on side linkToSide of the item with id linkToLayerId, then
     * spreads the link to the nodes already linked to either end.
     */
    public static final void linkLayers(LayerNode linkFromLayer, SparseArray<CanvasItem> sparseArray, int linkToSide, int linkToLayerId) {
        CanvasItem canvasItem = sparseArray.get(linkToLayerId);
        // An item that is not a ShapeItem, or an id with no item, resolves to null and ends the
        // call without changes.
        ShapeItem shapeItem = (ShapeItem) (canvasItem instanceof ShapeItem ? canvasItem : null);
        if (shapeItem == null) {
            return;
        }
        LayerGroup layerGroup = shapeItem.getShape();
        if (layerGroup == null) {
            return;
        }
        LayerNode linkToLayer = layerGroup.getNode(linkToSide);
        if (linkToLayer == null) {
            return;
        }

        linkFromLayer.addLink(linkToLayer);

        // Runs after the direct link is added, so each node linked to linkFromLayer also gets a
        // two-way link with linkToLayer.
        for (LayerNode layerNode : linkFromLayer.getLinks()) {
                layerNode.addLink(linkToLayer);
                linkToLayer.addLink(layerNode);
        }

        linkToLayer.addLink(linkFromLayer);

        // Mirror step: each node linked to linkToLayer, including those joined in the loop above,
        // gets a two-way link with linkFromLayer.
        for (LayerNode layerNode : linkToLayer.getLinks()) {
            layerNode.addLink(linkFromLayer);
            linkFromLayer.addLink(layerNode);
        }

    }


    /**
     * Reverses linkLayers: resolves the node on side unlinkFromSide of item unlinkFromLayerId the
     * same way, drops the direct link both ways, and detaches each end from the other end's
     * remaining links.
     */
    public static final void unlinkLayers(LayerNode unlinkFromLayer, SparseArray<CanvasItem> sparseArray, int unlinkFromSide, int unlinkFromLayerId) {
        CanvasItem canvasItem = sparseArray.get(unlinkFromLayerId);
        ShapeItem shapeItem = (ShapeItem) (canvasItem instanceof ShapeItem ? canvasItem : null);
        if (shapeItem == null) {
            return;
        }
        LayerGroup layerGroup = shapeItem.getShape();
        if (layerGroup == null) {
            return;
        }
        LayerNode unlinkToLayer = layerGroup.getNode(unlinkFromSide);
        if (unlinkToLayer == null) {
            return;
        }
        unlinkFromLayer.removeLink(unlinkToLayer);

        for (LayerNode layerNode : unlinkFromLayer.getLinks()) {
            // The target node is skipped, so only third nodes linked to unlinkFromLayer lose their
            // link with it, and it with them.
            if(!Intrinsics.areEqual(layerNode, unlinkToLayer)) {
                layerNode.removeLink(unlinkToLayer);
                unlinkToLayer.removeLink(layerNode);
            }
        }

        unlinkToLayer.removeLink(unlinkFromLayer);

        for (LayerNode layerNode : unlinkToLayer.getLinks()) {
            if(!Intrinsics.areEqual(layerNode, unlinkFromLayer)) {
                layerNode.removeLink(unlinkFromLayer);
                unlinkFromLayer.removeLink(layerNode);
            }
        }
    }

    /**
     * Resets the nodes of every shape item, then relinks them from each item's bounds.
     * The sparse array is only used as an id lookup while relinking and is cleared afterwards.
     */
    public static final void rebuildLayerLinks(List<CanvasItem> list, SparseArray<CanvasItem> layerSparseArray) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(layerSparseArray, "layerSparseArray");
        // Cleared first so that ids from an earlier call cannot resolve to items no longer in the
        // list.
        layerSparseArray.clear();
        Iterator<CanvasItem> it = list.iterator();
        while (it.hasNext()) {
            CanvasItem canvasItem = it.next();
            // Every item is registered, shape or not, so the second pass can resolve target ids
            // anywhere in the list.
            layerSparseArray.put(canvasItem.getId(), canvasItem);
            ShapeItem shapeItem = (ShapeItem) (canvasItem instanceof ShapeItem ? canvasItem : null);
            if (shapeItem != null) {
                LayerGroup layerGroup = shapeItem.getShape();
                if (layerGroup != null) {
                    SparseArray sparseArray = layerGroup.getNodes();
                    if (sparseArray != null) {
                        int size = sparseArray.size();
                        for (int i = 0; i < size; i++) {
                            sparseArray.keyAt(i);
                            LayerNode layerNode = (LayerNode) sparseArray.valueAt(i);
                            // Links are cleared in this separate pass because the second pass
                            // writes links into nodes of other shapes. Clearing while relinking
                            // would wipe links already made for items earlier in the list.
                            layerNode.clearLinks();
                            layerNode.resetLinkState();
                        }
                    }
                }
            }
        }
        Iterator<CanvasItem> link_it = list.iterator();
        while (link_it.hasNext()) {
            CanvasItem canvasItem2 = link_it.next();
            if (canvasItem2 instanceof ShapeItem) {
                ShapeItem shapeItem2 = (ShapeItem) canvasItem2;
                LayerGroup layerGroup2 = shapeItem2.getShape();
                if (layerGroup2 != null) {
                    CanvasItem.Bounds Bounds = shapeItem2.getBounds();
                    SparseArray sparseArray2 = layerGroup2.getNodes();
                    int size2 = sparseArray2.size();
                    for (int i2 = 0; i2 < size2; i2++) {
                        int keyAt = sparseArray2.keyAt(i2);
                        LayerNode node = (LayerNode) sparseArray2.valueAt(i2);
                        // Each side code uses one Bounds getter for the id to unlink from on the
                        // same side and another for the id to link to on its paired side: 1 pairs
                        // with 4, and 2 pairs with 8. For example, a side-1 node whose getHeight()
                        // is 7 is linked to the side-4 node of item 7.
                        switch (keyAt) {
                            case 1:
                                // Both -1 and 0 mean no target id, so neither value triggers a
                                // lookup.
                                if (Bounds.getWidth() != -1 && Bounds.getWidth() != 0) {
                                    unlinkLayers(node, layerSparseArray, 1, Bounds.getWidth());
                                }
                                if (Bounds.getHeight() != -1 && Bounds.getHeight() != 0) {
                                    linkLayers(node, layerSparseArray, 4, Bounds.getHeight());
                                    break;
                                }
                                break;
                            case 2:
                                if (Bounds.getLeft2() != -1 && Bounds.getLeft2() != 0) {
                                    unlinkLayers(node, layerSparseArray, 2, Bounds.getLeft2());
                                }
                                if (Bounds.getTop2() != -1 && Bounds.getTop2() != 0) {
                                    linkLayers(node, layerSparseArray, 8, Bounds.getTop2());
                                    break;
                                }
                                break;
                            case 4:
                                if (Bounds.getPaddingLeft() != -1 && Bounds.getPaddingLeft() != 0) {
                                    unlinkLayers(node, layerSparseArray, 4, Bounds.getPaddingLeft());
                                }
                                if (Bounds.getPaddingTop() != -1 && Bounds.getPaddingTop() != 0) {
                                    linkLayers(node, layerSparseArray, 1, Bounds.getPaddingTop());
                                    break;
                                }
                                break;
                            case 8:
                                if (Bounds.getLeft() != -1 && Bounds.getLeft() != 0) {
                                    unlinkLayers(node, layerSparseArray, 8, Bounds.getLeft());
                                }
                                if (Bounds.getTop() != -1 && Bounds.getTop() != 0) {
                                    linkLayers(node, layerSparseArray, 2, Bounds.getTop());
                                    break;
                                }
                                break;
                        }
                    }
                }
            }
        }
        // Cleared again so the array holds no item references once the rebuild ends.
        layerSparseArray.clear();
    }
}
