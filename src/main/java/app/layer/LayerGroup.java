package app.layer;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.SparseArray;

/**
 * The outline of a collage cell or of a layer surface's crop area: a rectangle with rounded
 * corners, or any path (for example an SVG clip path). It keeps the outline's bounds, follows the
 * transforms applied to it, and holds the cell's draggable edges (LayerNode) by edge key.
 */
public class LayerGroup {
    private final Path path = new Path();
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final Matrix rotationMatrix = new Matrix();
    private final SparseArray<LayerNode> nodes = new SparseArray<>();
    private final boolean pathShape;
    private final boolean keepAspect;
    private float cornerRadius;
    private float rotation;
    private boolean editable = true;

    /** An empty rectangle, set later through setBounds. */
    public LayerGroup() {
        pathShape = false;
        keepAspect = false;
    }

    /** A rectangle with corners rounded by cornerRadius. */
    public LayerGroup(float left, float top, float right, float bottom, float cornerRadius) {
        pathShape = false;
        keepAspect = false;
        setBounds(left, top, right, bottom, cornerRadius);
    }

    /** Any path; keepAspect makes a resize scale it uniformly. */
    public LayerGroup(Path path, boolean keepAspect) {
        pathShape = true;
        this.keepAspect = keepAspect;
        this.path.set(path);
        this.path.computeBounds(bounds, true);
    }

    public LayerGroup(Path path) {
        this(path, false);
    }

    /**
     * Sets the rectangle, rounding its corners by cornerRadius (0 for sharp corners).
     */
    public final void setBounds(float left, float top, float right, float bottom, float cornerRadius) {
        this.cornerRadius = cornerRadius;
        bounds.set(left, top, right, bottom);
        path.reset();
        if (cornerRadius > 0f) {
            path.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        } else {
            path.addRect(bounds, Path.Direction.CW);
        }
    }

    /**
     * Applies one transform step to the outline and its bounds.
     */
    public final void applyMatrix(Matrix matrix) {
        path.transform(matrix);
        path.computeBounds(bounds, true);
    }

    public final Path getPath() {
        return path;
    }

    public final Path getOutlinePath() {
        return path;
    }

    /** The outline turned by the rotation about its centre, for clipping. */
    public final Path getClipPath() {
        rotationMatrix.setRotate(rotation, getPivotX(), getPivotY());
        path.transform(rotationMatrix, clipPath);
        return clipPath;
    }

    public final RectF getBounds() {
        return bounds;
    }

    public final boolean isPathShape() {
        return pathShape;
    }

    public final boolean keepAspect() {
        return keepAspect;
    }

    public final float getCornerRadius() {
        return cornerRadius;
    }

    public final float getLeft() {
        return bounds.left;
    }

    public final float getTop() {
        return bounds.top;
    }

    public final float getRight() {
        return bounds.right;
    }

    public final float getBottom() {
        return bounds.bottom;
    }

    public final float getWidth() {
        return bounds.width();
    }

    public final float getHeight() {
        return bounds.height();
    }

    public final float getCenterX() {
        return bounds.centerX();
    }

    public final float getCenterY() {
        return bounds.centerY();
    }

    public final float getPivotX() {
        return bounds.centerX();
    }

    public final float getPivotY() {
        return bounds.centerY();
    }

    public final boolean isEmpty() {
        return bounds.isEmpty();
    }

    public final float getRotation() {
        return rotation;
    }

    public final void setRotation(float rotation) {
        this.rotation = rotation;
    }

    /** Whether the cell's edges may be dragged. */
    public final boolean isEditable() {
        return editable;
    }

    public final void setEditable(boolean editable) {
        this.editable = editable;
    }

    /** Brings the bounds up to date with the outline before edges are placed on them. */
    public final void prepare() {
        path.computeBounds(bounds, true);
    }

    /** Whether the cell takes draggable edges: only rectangular cells do. */
    public final boolean isEnabled() {
        return !pathShape;
    }

    /** The edge nodes by edge key: 1 left, 2 top, 4 right, 8 bottom. */
    public final SparseArray<LayerNode> getNodes() {
        return nodes;
    }

    public final LayerNode getNode(int edge) {
        return nodes.get(edge);
    }

    public final void putNode(int edge, LayerNode node) {
        nodes.put(edge, node);
    }
}
