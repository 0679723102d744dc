package app.layer;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * One edge of a collage cell, as a line that can be dragged to resize the cell. The edge key is 1
 * (left), 2 (top), 4 (right) or 8 (bottom). Edges of neighbouring cells that lie on the same line
 * are linked, so dragging one moves the others: the linked left and top edges belong to cells
 * after the line (next nodes), the linked right and bottom edges to cells before it (previous
 * nodes).
 */
public class LayerNode {
    /** A vertical edge, dragged along x. */
    public static final int HANDLE_VERTICAL = 1;
    /** A horizontal edge, dragged along y. */
    public static final int HANDLE_HORIZONTAL = 2;

    private float startX;
    private float startY;
    private float endX;
    private float endY;
    private int layerId = -1;
    private int edge;
    /** How far from the line a touch still grabs it, in pixels. */
    private float distance;
    /** The stroke width the line is drawn with. */
    private float weight = 1f;
    /** The shadow radius the line is drawn with; 0 for none. */
    private float blur;
    private final List<LayerNode> links = new ArrayList<>();
    /** The links split by side, built on first use and dropped whenever the links change. */
    private List<LayerNode> nextNodes;
    private List<LayerNode> prevNodes;

    public LayerNode(float startX, float startY, float endX, float endY) {
        setLine(startX, startY, endX, endY);
    }

    public final void setLine(float startX, float startY, float endX, float endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    public final void setStyle(float distance, float weight, float blur) {
        this.distance = distance;
        this.weight = weight;
        this.blur = blur;
    }

    public final int getLayerId() {
        return layerId;
    }

    public final void setLayerId(int layerId) {
        this.layerId = layerId;
    }

    public final int getEdge() {
        return edge;
    }

    public final void setEdge(int edge) {
        this.edge = edge;
    }

    /** The line's x at its middle. */
    public final float getX() {
        return (startX + endX) / 2f;
    }

    /** The line's y at its middle. */
    public final float getY() {
        return (startY + endY) / 2f;
    }

    public final int getHandleType() {
        return Math.abs(endX - startX) <= Math.abs(endY - startY) ? HANDLE_VERTICAL : HANDLE_HORIZONTAL;
    }

    public final List<LayerNode> getLinks() {
        return links;
    }

    /** Links another node; a node never links itself or the same node twice. */
    public final void addLink(LayerNode node) {
        if (node != this && !links.contains(node)) {
            links.add(node);
            resetLinkState();
        }
    }

    public final void removeLink(LayerNode node) {
        if (links.remove(node)) resetLinkState();
    }

    public final void clearLinks() {
        links.clear();
        resetLinkState();
    }

    /** Drops the next and previous lists, so they are built again from the links. */
    public final void resetLinkState() {
        nextNodes = null;
        prevNodes = null;
    }

    /** Linked edges of cells after this line: their left (1) or top (2) edges. */
    public final List<LayerNode> getNextNodes() {
        if (nextNodes == null) {
            nextNodes = new ArrayList<>();
            for (LayerNode node : links) {
                if (node.edge == 1 || node.edge == 2) nextNodes.add(node);
            }
        }
        return nextNodes;
    }

    /** Linked edges of cells before this line: their right (4) or bottom (8) edges. */
    public final List<LayerNode> getPrevNodes() {
        if (prevNodes == null) {
            prevNodes = new ArrayList<>();
            for (LayerNode node : links) {
                if (node.edge == 4 || node.edge == 8) prevNodes.add(node);
            }
        }
        return prevNodes;
    }

    /**
     * Whether the point lies within the grab distance of the line segment.
     */
    public final boolean containsPoint(int x, int y) {
        float dx = endX - startX;
        float dy = endY - startY;
        float lengthSq = dx * dx + dy * dy;
        float t = lengthSq == 0f ? 0f : ((x - startX) * dx + (y - startY) * dy) / lengthSq;
        t = Math.max(0f, Math.min(1f, t));
        float px = startX + t * dx;
        float py = startY + t * dy;
        return Math.hypot(x - px, y - py) <= distance;
    }

    /** Draws the line with the given paint, at this node's weight and shadow. */
    public final void draw(Canvas canvas, Paint paint) {
        float oldWidth = paint.getStrokeWidth();
        paint.setStrokeWidth(weight);
        if (blur > 0f) paint.setShadowLayer(blur, 0f, 0f, 0x66000000);
        canvas.drawLine(startX, startY, endX, endY, paint);
        paint.clearShadowLayer();
        paint.setStrokeWidth(oldWidth);
    }
}
