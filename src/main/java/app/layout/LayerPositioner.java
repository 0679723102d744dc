/*
 * Insets a shape's rectangle by a padding and keeps line nodes for its exposed sides in the
 * shape's LayerGroup. positionLayer asks edgeFlags which sides have zero bound values, and the
 * count and pattern of those bits choose how much each axis shrinks and which parent point stays
 * fixed. scaleRectAround then rewrites layerRect in place, and the factors are stored on the
 * shape. When edges are requested and the group is enabled, updateOrAddLayer creates or moves one
 * node per unflagged side. Keys 1, 2, 4 and 8 mean left, top, right and bottom in both the flags
 * and the group.
 */
package app.layout;

import app.shape.CanvasItem;
import app.shape.ShapeItem;

import android.graphics.RectF;

import kotlin.jvm.internal.Intrinsics;

import app.layer.LayerGroup;
import app.layer.LayerNode;

public final class LayerPositioner {
    public static final LayerPositioner INSTANCE = new LayerPositioner();

    public final void updateOrAddLayer(
            LayerGroup groupNode,
            int edge, int layerId, float startX, float startY,
            float endX, float endY, float distance, float weight, float blur) {
        // Lookup uses the same edge key under which a newly created node is stored below.
        LayerNode layerNode = groupNode != null ? groupNode.getNode(edge) : null;
        if (layerNode == null) {
            // With no group or no node for this edge, a fresh node is built carrying the line, the
            // style, the layer id and the edge.
            layerNode = createLayer(startX, startY, endX, endY, distance, weight, blur);
            layerNode.setLayerId(layerId);
            layerNode.setEdge(edge);
            if (groupNode != null)
                groupNode.putNode(edge, layerNode);
        } else {
            // An existing node only gets new endpoints. Its style, id and edge stay as they were,
            // so changed distance, weight or blur do not reach it.
            layerNode.setLine(startX, startY, endX, endY);
        }
    }

    public final LayerNode createLayer(float x1, float y1, float x2, float y2,
                                       float distance, float weight, float blur) {
        LayerNode node = new LayerNode(x1, y1, x2, y2);
        // Endpoints come from the constructor and the style is applied afterwards.
        node.setStyle(distance, weight, blur);

        return node;
    }

    // One bit per side whose bound value is zero.
    public final int edgeFlags(CanvasItem it) {
        CanvasItem.Bounds lps = it.getBounds();
        int flags = 0;
        // Bits map width to 1, left2 to 2, paddingLeft to 4 and left to 8, which positionLayer
        // reads as left, top, right and bottom. Width and left both zero give 0b1001, the
        // left-and-bottom branch.
        if (lps.getWidth() == 0) flags |= 0b1;
        if (lps.getLeft2() == 0) flags |= 0b10;
        if (lps.getPaddingLeft() == 0) flags |= 0b100;
        if (lps.getLeft() == 0) flags |= 0b1000;
        return flags;
    }

    public static void positionLayerDefaults(LayerPositioner positioner, ShapeItem layer,
                                             RectF parentRect, RectF layerRect, float padding,
                                             float distance, float weight, float blur,
                                             boolean addEdges, int mask, Object o) {
        // When bit 0x80 of mask is set, addEdges is forced off before delegating; otherwise the
        // caller's value passes through.
        if ((mask & 0x80) != 0)
            addEdges = false;

        positioner.positionLayer(
                layer, parentRect, layerRect, padding, distance, weight, blur, addEdges);
    }

    public final void positionLayer(ShapeItem layer, RectF parentRect, RectF layerRect,
                                    float padding, float distance, float weight, float blur,
                                    boolean addEdges) {
        Intrinsics.checkNotNullParameter(layer, "layer");
        Intrinsics.checkNotNullParameter(parentRect, "parentRect");
        Intrinsics.checkNotNullParameter(layerRect, "layerRect");

        // edgeCount, from 0 to 4, picks the switch arm, and the exact bit pattern picks the branch
        // inside it.
        int mask = edgeFlags(layer);
        int edgeCount = Integer.bitCount(mask);
        // A flagged side's axis loses only half the padding, because only the opposite side moves.
        // An unflagged axis loses the full padding, split across both sides. A zero-width or
        // zero-height layerRect makes the factors NaN or infinite, and padding larger than a side
        // makes the factor negative.
        float halfPadding = padding / 2;
        float sx;
        float sy;

        LayerGroup groupNode = layer.getShape();
        // prepare runs whenever edges are requested and a group exists, even if that group turns
        // out to be disabled on the next line.
        if (addEdges && groupNode != null) groupNode.prepare();
        // Nodes are touched only when edges are requested and the group exists and is enabled. The
        // rect and the stored factors are updated in every case.
        boolean groupShadow = groupNode != null && groupNode.isEnabled() && addEdges;
        switch (edgeCount) {
            default -> {
                // No edge or all edges.
                sx = (layerRect.width() - padding) / layerRect.width();
                sy = (layerRect.height() - padding) / layerRect.height();
                // Both axes shrink around the rect's own centre, so padding/2 comes off each side.
                // Width 100 with padding 10 gives sx 0.9: left moves in 5 and right moves in 5.
                // Edge counts 0 and 4 both land here and get all four side nodes.
                scaleRectAround(layerRect, sx, sy, layerRect.centerX(), layerRect.centerY());
                // Every branch stores the horizontal factor through setDashScale and the vertical
                // factor through setStrokeWidth.
                layer.setDashScale(sx);
                layer.setStrokeWidth(sy);
                if (groupShadow) {
                    // Node coordinates are read from layerRect after scaling, so each line runs
                    // along the inset rect. Calling these before scaleRectAround would place the
                    // lines on the unscaled rect.
                    updateOrAddLayer(groupNode, 1, layer.getId(), layerRect.left, layerRect.top,
                            layerRect.left, layerRect.bottom, distance, weight, blur);
                    updateOrAddLayer(groupNode, 2, layer.getId(),
                            layerRect.left, layerRect.top, layerRect.right, layerRect.top,
                            distance, weight, blur);

                    updateOrAddLayer(groupNode, 4, layer.getId(),
                            layerRect.right, layerRect.top, layerRect.right, layerRect.bottom,
                            distance, weight, blur);
                    updateOrAddLayer(groupNode, 8, layer.getId(), layerRect.left, layerRect.bottom,
                            layerRect.right, layerRect.bottom, distance, weight, blur);
                }
            }
            case 1 -> {
                // Exactly one bit is set in this arm, so exactly one of the four tests matches and
                // their order carries no priority.
                if ((mask & 0b1) == 1) {
                    // LEFT edge layer.
                    sx = (layerRect.width() - halfPadding) / layerRect.width();
                    sy = (layerRect.height() - padding) / layerRect.height();
                    // Anchoring at parentRect.left keeps any point at that x fixed. A rect
                    // starting at the parent's left keeps that side; with width 100 and padding
                    // 10, sx is 0.95 and its right side moves in by 5. Height shrinks
                    // symmetrically around the centre.
                    scaleRectAround(layerRect, sx, sy, parentRect.left, layerRect.centerY());
                    layer.setDashScale(sx);
                    layer.setStrokeWidth(sy);
                    // The flagged side gets no node; the other three sides each get one.
                    if (groupShadow) {
                        updateOrAddLayer(groupNode, 2, layer.getId(),
                                layerRect.left, layerRect.top, layerRect.right, layerRect.top,
                                distance, weight, blur);
                        updateOrAddLayer(groupNode, 4, layer.getId(),
                                layerRect.right, layerRect.top, layerRect.right, layerRect.bottom,
                                distance, weight, blur);

                        updateOrAddLayer(groupNode, 8, layer.getId(),
                                layerRect.left, layerRect.bottom, layerRect.right, layerRect.bottom,
                                distance, weight, blur);
                    }
                } else if ((mask & 0b100) == 4) {
                    // RIGHT edge layer.
                    sx = (layerRect.width() - halfPadding) / layerRect.width();
                    sy = (layerRect.height() - padding) / layerRect.height();
                    // Mirror of the left case. The parent's right holds, so the left side moves in
                    // by padding/2.
                    scaleRectAround(layerRect, sx, sy, parentRect.right, layerRect.centerY());
                    layer.setDashScale(sx);
                    layer.setStrokeWidth(sy);
                    if (groupShadow) {
                        updateOrAddLayer(groupNode, 2, layer.getId(),
                                layerRect.left, layerRect.top, layerRect.right, layerRect.top,
                                distance, weight, blur);
                        updateOrAddLayer(groupNode, 8, layer.getId(),
                                layerRect.left, layerRect.bottom, layerRect.right, layerRect.bottom,
                                distance, weight, blur);

                        updateOrAddLayer(groupNode, 1, layer.getId(),
                                layerRect.left, layerRect.top, layerRect.left, layerRect.bottom,
                                distance, weight, blur);
                    }
                } else if ((mask & 0b1000) == 8) {
                    // BOTTOM edge layer.
                    sx = (layerRect.width() - padding) / layerRect.width();
                    sy = (layerRect.height() - halfPadding) / layerRect.height();
                    // The vertical anchor is the parent's bottom, so the top side moves down by
                    // padding/2 while the width loses the full padding around the centre.
                    scaleRectAround(layerRect, sx, sy, layerRect.centerX(), parentRect.bottom);
                    layer.setDashScale(sx);
                    layer.setStrokeWidth(sy);
                    if (groupShadow) {
                        updateOrAddLayer(groupNode, 2, layer.getId(),
                                layerRect.left, layerRect.top, layerRect.right, layerRect.top,
                                distance, weight, blur);
                        updateOrAddLayer(groupNode, 4, layer.getId(),
                                layerRect.right, layerRect.top, layerRect.right, layerRect.bottom,
                                distance, weight, blur);

                        updateOrAddLayer(groupNode, 1, layer.getId(),
                                layerRect.left, layerRect.top, layerRect.left, layerRect.bottom,
                                distance, weight, blur);
                    }
                } else if ((mask & 0b10) == 2) {
                    // TOP edge layer.
                    sx = (layerRect.width() - padding) / layerRect.width();
                    sy = (layerRect.height() - halfPadding) / layerRect.height();
                    // The parent's top is fixed, so the bottom side rises by padding/2.
                    scaleRectAround(layerRect, sx, sy, layerRect.centerX(), parentRect.top);
                    layer.setDashScale(sx);
                    layer.setStrokeWidth(sy);
                    if (groupShadow) {
                        updateOrAddLayer(groupNode, 1, layer.getId(),
                                layerRect.left, layerRect.top, layerRect.left, layerRect.bottom,
                                distance, weight, blur);
                        updateOrAddLayer(groupNode, 4, layer.getId(),
                                layerRect.right, layerRect.top, layerRect.right, layerRect.bottom,
                                distance, weight, blur);

                        updateOrAddLayer(groupNode, 8, layer.getId(),
                                layerRect.left, layerRect.bottom, layerRect.right, layerRect.bottom,
                                distance, weight, blur);
                    }
                }
            }
            case 2 -> {
                // Exactly two bits are set, so each test matches only its own pair, and the final
                // else covers right plus bottom, 0b1100.
                if ((mask & 0b101) == 0b101) {
                    // LEFT and RIGHT edge layer
                    sy = (layerRect.height() - padding) / layerRect.height();
                    // A factor of 1 leaves x unchanged whatever the anchor, so only the height
                    // shrinks, by padding/2 at the top and at the bottom.
                    scaleRectAround(layerRect, 1.0f, sy, parentRect.centerX(), layerRect.centerY());
                    layer.setDashScale(1.0f);
                    layer.setStrokeWidth(sy);
                    if (groupShadow) {
                        updateOrAddLayer(groupNode, 2, layer.getId(),
                                layerRect.left, layerRect.top, layerRect.right, layerRect.top,
                                distance, weight, blur);
                        updateOrAddLayer(groupNode, 8, layer.getId(),
                                layerRect.left, layerRect.bottom, layerRect.right, layerRect.bottom,
                                distance, weight, blur);
                    }
                } else if ((mask & 0b1010) == 0b1010) {
                    // TOP and BOTTOM edge layer
                    sx = (layerRect.width() - padding) / layerRect.width();
                    // Width loses padding/2 on each side, and the height keeps its size because
                    // both top and bottom are flagged.
                    scaleRectAround(layerRect, sx, 1.0f, layerRect.centerX(), parentRect.centerY());
                    layer.setDashScale(sx);
                    layer.setStrokeWidth(1.0f);
                    if (groupShadow) {
                        updateOrAddLayer(groupNode, 1, layer.getId(),
                                layerRect.left, layerRect.top, layerRect.left, layerRect.bottom,
                                distance, weight, blur);
                        updateOrAddLayer(groupNode, 4, layer.getId(),
                                layerRect.right, layerRect.top, layerRect.right, layerRect.bottom,
                                distance, weight, blur);
                    }
                } else if ((mask & 0b11) == 0b11) {
                    // LEFT and TOP edge layer
                    sx = (layerRect.width() - halfPadding) / layerRect.width();
                    sy = (layerRect.height() - halfPadding) / layerRect.height();
                    // Corner case: a point at the parent's top-left corner stays fixed, so the
                    // right side and the bottom side each move in by padding/2.
                    scaleRectAround(layerRect, sx, sy, parentRect.left, parentRect.top);
                    layer.setDashScale(sx);
                    layer.setStrokeWidth(sy);
                    if (groupShadow) {
                        updateOrAddLayer(groupNode, 4, layer.getId(),
                                layerRect.right, layerRect.top, layerRect.right, layerRect.bottom,
                                distance, weight, blur);

                        updateOrAddLayer(groupNode, 8, layer.getId(),
                                layerRect.left, layerRect.bottom, layerRect.right, layerRect.bottom,
                                distance, weight, blur);
                    }
                } else if ((mask & 0b110) == 0b110) {
                    // RIGHT and TOP edge layer
                    sx = (layerRect.width() - halfPadding) / layerRect.width();
                    sy = (layerRect.height() - halfPadding) / layerRect.height();
                    // Same corner rule at the parent's top-right: the left side and the bottom
                    // side move in, and only those two get nodes.
                    scaleRectAround(layerRect, sx, sy, parentRect.right, parentRect.top);
                    layer.setDashScale(sx);
                    layer.setStrokeWidth(sy);
                    if (groupShadow) {
                        updateOrAddLayer(groupNode, 1, layer.getId(),
                                layerRect.left, layerRect.top, layerRect.left, layerRect.bottom,
                                distance, weight, blur);
                        updateOrAddLayer(groupNode, 8, layer.getId(),
                                layerRect.left, layerRect.bottom, layerRect.right, layerRect.bottom,
                                distance, weight, blur);
                    }
                } else if ((mask & 0b1001) == 0b1001) {
                    // LEFT and BOTTOM edge layer
                    sx = (layerRect.width() - halfPadding) / layerRect.width();
                    sy = (layerRect.height() - halfPadding) / layerRect.height();
                    // Fixed point at the parent's bottom-left: the top side and the right side
                    // move in.
                    scaleRectAround(layerRect, sx, sy, parentRect.left, parentRect.bottom);
                    layer.setDashScale(sx);
                    layer.setStrokeWidth(sy);
                    if (groupShadow) {
                        updateOrAddLayer(groupNode, 2, layer.getId(),
                                layerRect.left, layerRect.top, layerRect.right, layerRect.top,
                                distance, weight, blur);
                        updateOrAddLayer(groupNode, 4, layer.getId(),
                                layerRect.right, layerRect.top, layerRect.right, layerRect.bottom,
                                distance, weight, blur);
                    }
                } else {
                    // RIGHT and BOTTOM edge layer
                    sx = (layerRect.width() - halfPadding) / layerRect.width();
                    sy = (layerRect.height() - halfPadding) / layerRect.height();
                    // Fixed point at the parent's bottom-right: the top side and the left side
                    // move in.
                    scaleRectAround(layerRect, sx, sy, parentRect.right, parentRect.bottom);
                    layer.setDashScale(sx);
                    layer.setStrokeWidth(sy);
                    if (groupShadow) {
                        updateOrAddLayer(groupNode, 2, layer.getId(),
                                layerRect.left, layerRect.top, layerRect.right, layerRect.top,
                                distance, weight, blur);

                        updateOrAddLayer(groupNode, 1, layer.getId(),
                                layerRect.left, layerRect.top, layerRect.left, layerRect.bottom,
                                distance, weight, blur);
                    }
                }
            }
            case 3 -> {
                // Three bits are set, so one side remains exposed. Each branch scales only the
                // axis crossing that side and adds that side's single node.
                if ((mask & 0b111) == 0b111) {
                    // LEFT, TOP and RIGHT edge layer
                    sy = (layerRect.height() - halfPadding) / layerRect.height();

                    // Width is untouched. Anchoring at the parent's top lets only the bottom side
                    // rise by padding/2, and the bottom line, key 8, is the only node.
                    scaleRectAround(layerRect, 1.0f, sy,
                            parentRect.centerX(), parentRect.top);
                    layer.setDashScale(1.0f);
                    layer.setStrokeWidth(sy);
                    if (groupShadow)
                        updateOrAddLayer(groupNode, 8, layer.getId(),
                                layerRect.left, layerRect.bottom, layerRect.right, layerRect.bottom,
                                distance, weight, blur);
                } else if ((mask & 0b1101) == 0b1101) {
                    // LEFT, RIGHT and BOTTOM edge layer
                    sy = (layerRect.height() - halfPadding) / layerRect.height();

                    // Anchored at the parent's bottom, the top side drops by padding/2, and the
                    // top line, key 2, is the only node.
                    scaleRectAround(layerRect, 1.0f, sy,
                            parentRect.centerX(), parentRect.bottom);
                    layer.setDashScale(1.0f);
                    layer.setStrokeWidth(sy);
                    if (groupShadow)
                        updateOrAddLayer(groupNode, 2, layer.getId(),
                                layerRect.left, layerRect.top, layerRect.right, layerRect.top,
                                distance, weight, blur);
                } else if ((mask & 0b1011) == 0b1011) {
                    // LEFT, TOP and BOTTOM edge layer
                    sx = (layerRect.width() - halfPadding) / layerRect.width();

                    // Height is untouched. The parent's left holds and the right side moves in,
                    // leaving one node under key 4.
                    scaleRectAround(layerRect, sx, 1.0f,
                            parentRect.left, parentRect.centerY());
                    layer.setDashScale(sx);
                    layer.setStrokeWidth(1.0f);
                    if (groupShadow) {
                        updateOrAddLayer(groupNode, 4, layer.getId(),
                                layerRect.right, layerRect.top, layerRect.right, layerRect.bottom,
                                distance, weight, blur);
                    }
                } else {
                    // TOP, RIGHT and BOTTOM edge layer
                    sx = (layerRect.width() - halfPadding) / layerRect.width();

                    // The parent's right holds and the left side moves in, and that side gets the
                    // only node, key 1.
                    scaleRectAround(layerRect, sx, 1.0f,
                            parentRect.right, parentRect.centerY());
                    layer.setDashScale(sx);
                    layer.setStrokeWidth(1.0f);

                    if (groupShadow) {
                        updateOrAddLayer(groupNode, 1, layer.getId(),
                                layerRect.left, layerRect.top, layerRect.left, layerRect.bottom,
                                distance, weight, blur);
                    }
                }
            }
        }
    }

    public final void scaleRectAround(RectF rect, float sx, float sy, float anchorX, float anchorY) {
        // dx and dy measure the top-left corner from the anchor, and scaling them slides that
        // corner along the line through the anchor.
        float dx = rect.left - anchorX;
        float dy = rect.top - anchorY;
        // Width and height are captured before left and top are rewritten. Otherwise width() and
        // height() would read a half-updated rect.
        float w = rect.width();
        float h = rect.height();
        rect.left = anchorX + dx * sx;
        rect.top = anchorY + dy * sy;
        // Example: rect (10,10)-(110,60), anchor (0,0), sx 0.9 and sy 0.8 give left 9, top 8,
        // right 99 and bottom 48.
        rect.right = rect.left + w * sx;
        rect.bottom = rect.top + h * sy;
    }
}
