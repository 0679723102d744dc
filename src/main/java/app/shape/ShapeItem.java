/*
 * A transformable item that can carry an optional LayerGroup outline. Without a shape it defers to
 * TransformableItem for edges, outline, border and centre guide. With one, the shape's path clips
 * the content and is drawn as the border, and unless it is a path shape it supplies the item's
 * edges. matrix2 is a scratch matrix that each transform step resets, fills and applies to the
 * LayerGroup, after which updatePath rebuilds the bounds and outline regions from the shape's
 * path. Transforms of the item itself go through getMatrix and refreshTransform.
 */
package app.shape;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import app.layer.LayerGroup;

import kotlin.jvm.internal.Intrinsics;

public abstract class ShapeItem extends TransformableItem {
    public LayerGroup shape;
    /**
     * Reset before every use, so it carries only the latest step and never accumulates across
     * calls.
     */
    public final Matrix matrix2 = new Matrix();
    public float dashScale = 1f;
    public float strokeWidth = 1f;

    public ShapeItem(Context context, float x, float y, float width, float height) {
        super(context, x, y, width, height);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final float getBaseHeight() {
        return baseHeight();
    }

    public final float getBaseWidth() {
        return baseWidth();
    }

    public final float getBoxHeight() {
        return getRect().height();
    }

    public final float getBoxWidth() {
        return getRect().width();
    }

    /**
     * Distance of the rectangle's centre from the item's origin.
     */
    public final float getOffsetX() {
        return getRect().centerX() - getOriginX();
    }

    public final float getOffsetY() {
        return getRect().centerY() - getOriginY();
    }

    public final LayerGroup getShape() {
        return this.shape;
    }

    public final void setStrokeWidth(float f) {
        this.strokeWidth = f;
    }

    public final void setDashScale(float f) {
        this.dashScale = f;
    }

    @Override
    public void updateOutline() {
        if (this.shape == null) {
            super.updateOutline();
        }
    }

    /**
     * True only for a non-path shape with a non-empty rectangle that sticks out past the shape's
     * bounds on at least one side, and then only when the point lies inside those bounds.
     */
    public final boolean isOverflowingAt(float x, float y) {
        LayerGroup layerGroup = this.shape;
        if (layerGroup != null && !layerGroup.isPathShape() && !getRect().isEmpty()) {
            LayerGroup layerGroup2 = this.shape;
            Intrinsics.checkNotNull(layerGroup2);
            RectF bounds = layerGroup2.getBounds();
            if (getRect().left < bounds.left || getRect().top < bounds.top || getRect().right > bounds.right || getRect().bottom > bounds.bottom) {
                return bounds.contains(x, y);
            }
        }
        return false;
    }

    public final void updatePath() {
        LayerGroup layerGroup = this.shape;
        if (layerGroup != null) {
            layerGroup.applyMatrix(this.matrix2);
            // The regions use int edges, so the shape's float bounds are truncated toward zero;
            // the outline is the path clipped to that box.
            getBoundsRegion().set((int) layerGroup.getLeft(), (int) layerGroup.getTop(), (int) layerGroup.getRight(), (int) layerGroup.getBottom());
            getOutlineRegion().setPath(layerGroup.getPath(), getBoundsRegion());
        }
    }

    @Override
    public void applyMatrixValues(float left, float top, float right, float bottom, float scaleX, float scaleY) {
        super.applyMatrixValues(left, top, right, bottom, scaleX, scaleY);
        LayerGroup layerGroup = this.shape;
        if (layerGroup != null) {
            this.matrix2.reset();
            // Scales the shape about its pivot, then moves the pivot onto the rectangle's centre
            // as updated by super, so the shape follows the item.
            this.matrix2.postScale(scaleX, scaleY, layerGroup.getPivotX(), layerGroup.getPivotY());
            this.matrix2.postTranslate(getRect().centerX() - layerGroup.getPivotX(), getRect().centerY() - layerGroup.getPivotY());
            updatePath();
        }
    }

    @Override
    public void onTranslated(float dx, float dy) {
        super.onTranslated(dx, dy);
        LayerGroup layerGroup = this.shape;
        if (layerGroup != null) {
            this.matrix2.reset();
            // Only the delta is applied, because matrix2 was just reset and the shape already
            // holds its earlier position.
            this.matrix2.postTranslate(dx, dy);
            updatePath();
        }
    }

    public final void applyScale(float scaleX, float scaleY, float x, float y, float cx, float cy) {
        LayerGroup layerGroup = this.shape;
        if (layerGroup != null) {
            this.matrix2.reset();
            this.matrix2.postScale(scaleX, scaleY, cx, cy);
            updatePath();
        }
        // Corners hold x,y pairs; these are the lengths of the first two edges, from corner 0 to
        // corner 1 and from corner 1 to corner 2.
        float firstSide = (float) Math.hypot(Math.abs(getCorners()[0] - getCorners()[2]), Math.abs(getCorners()[1] - getCorners()[3]));
        float secondSide = (float) Math.hypot(Math.abs(getCorners()[2] - getCorners()[4]), Math.abs(getCorners()[3] - getCorners()[5]));
        float width = getWidth();
        float firstProduct = firstSide * getHeight();
        float secondProduct = width * secondSide;
        float scale = scaleX;
        float tx = 0.0f;
        float ty = 0.0f;
        // Comparing firstSide times height with width times secondSide compares firstSide over
        // width with secondSide over height without dividing. When the first edge is longer
        // relative to width, the vertical factor is used and half of x is added as a shift;
        // otherwise the horizontal factor is used with half of y. The item itself is always scaled
        // uniformly.
        if (firstProduct > secondProduct) {
            scale = scaleY;
            tx = x / 2;
        } else {
            ty = y / 2;
        }
        getMatrix().postScale(scale, scale, cx, cy);
        getMatrix().postTranslate(tx, ty);
        refreshTransform();
    }

    @Override
    public float getLeft() {
        LayerGroup layerGroup = this.shape;
        if (layerGroup == null || layerGroup.isPathShape()) {
            return getRect().left;
        }
        return layerGroup.getLeft();
    }

    @Override
    public float getTop() {
        LayerGroup layerGroup = this.shape;
        if (layerGroup == null || layerGroup.isPathShape()) {
            return getRect().top;
        }
        return layerGroup.getTop();
    }

    @Override
    public float getRight() {
        LayerGroup layerGroup = this.shape;
        if (layerGroup == null || layerGroup.isPathShape()) {
            return getRect().right;
        }
        return layerGroup.getRight();
    }

    @Override
    public float getBottom() {
        LayerGroup layerGroup = this.shape;
        if (layerGroup == null || layerGroup.isPathShape()) {
            return getRect().bottom;
        }
        return layerGroup.getBottom();
    }

    /**
     * Stretches the rectangle to the target aspect ratio and bakes the change into the rectangle,
     * points and drawable bounds. Example: a 200 by 100 target on a 100 by 100 rectangle, with
     * getWidth and getHeight both 100, gives ratio 2, width 200, boxRatio 0.5 and currentRatio 1.
     * So scaleX is 200 and scaleY is 100, and the rectangle doubles in width about its centre.
     */
    public final void fitTo(float targetWidth, float targetHeight) {
        float boxHeight = targetWidth / targetHeight;
        float width = getRect().height() * boxHeight;
        float boxHeight2 = getRect().height();
        float boxRatio = getWidth() / width;
        float currentRatio = getHeight() / boxHeight2;
        float scaleX;
        float scaleY;
        if (boxRatio > currentRatio) {
            scaleX = getWidth();
            scaleY = boxHeight2 * boxRatio;
        } else {
            scaleX = width * currentRatio;
            scaleY = getHeight();
        }
        transformMatrix().reset();
        transformMatrix().postScale(scaleX / getRect().width(), scaleY / getRect().height(), getRect().centerX(), getRect().centerY());
        transformMatrix().mapRect(getRect());
        transformMatrix().mapPoints(getPoints());
        updateDrawableBounds();
        // The scale now lives in the rectangle itself, so the item matrix is cleared to keep it
        // from being applied twice.
        getMatrix().reset();
        refreshTransform();
    }

    public final void translateBy(float dx, float dy) {
        getMatrix().postTranslate(dx, dy);
        refreshTransform();
    }

    /**
     * Scales the shape about its pivot to fit the rectangle, using the shape's current size.
     */
    public final void fitToBounds() {
        LayerGroup layerGroup = this.shape;
        if (layerGroup == null) {
            return;
        }
        this.matrix2.reset();
        float scaleX = getRect().width() / layerGroup.getWidth();
        float scaleY = getRect().height() / layerGroup.getHeight();
        float xFactor = 1.0f;
        float s = 1.0f;
        float k = 1.0f;
        // Example with keepAspect, a 200 by 100 rectangle and a 100 by 100 shape: scaleX is 2 and
        // scaleY is 1, so s is 1 and the shape stays 100 by 100. Without keepAspect, one axis is
        // also scaled by the item's aspect ratio. The y axis is multiplied by its inverse for a
        // wide box with a ratio of at least 1, or for any box no wider than it is tall. The x axis
        // is multiplied by the ratio itself for a wide box with a ratio below 1.
        if (layerGroup.keepAspect()) {
            s = Math.min(scaleX, scaleY);
        } else {
            float aspectRatio = aspectRatio();
            if (getRect().width() > getRect().height()) {
                if (aspectRatio >= 1.0f) {
                    s = Math.max(scaleX, scaleY);
                    k = 1 / aspectRatio;
                } else {
                    s = Math.min(scaleX, scaleY);
                    xFactor = aspectRatio;
                }
            } else {
                s = Math.min(scaleX, scaleY);
                k = 1 / aspectRatio;
            }
        }
        this.matrix2.postScale(xFactor * s, s * k, layerGroup.getPivotX(), layerGroup.getPivotY());
        layerGroup.applyMatrix(this.matrix2);
    }

    @Override
    public void drawBorder(Canvas canvas, Paint paint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(paint, "paint");
        LayerGroup layerGroup = this.shape;
        if (layerGroup != null) {
            Intrinsics.checkNotNull(layerGroup);
            canvas.drawPath(layerGroup.getPath(), paint);
        } else {
            super.drawBorder(canvas, paint);
        }
    }

    @Override
    public void drawContentWithMatrix(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        LayerGroup layerGroup = this.shape;
        if (layerGroup != null) {
            // Clipping before super draws keeps the content inside the shape's path.
            canvas.clipPath(layerGroup.getPath());
        }
        super.drawContentWithMatrix(canvas);
    }

    @Override
    public void drawCenterGuide(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        LayerGroup layerGroup = this.shape;
        if (layerGroup == null || layerGroup.isPathShape()) {
            super.drawCenterGuide(canvas);
            return;
        }
        Intrinsics.checkNotNull(layerGroup);
        // Draws a cross centred on the shape's pivot
        float hiSize = Math.min(layerGroup.getWidth() / 3.0f, layerGroup.getHeight());
        LayerGroup layerGroup2 = this.shape;
        Intrinsics.checkNotNull(layerGroup2);
        float wiSize = Math.min(layerGroup2.getWidth(), layerGroup2.getHeight() / 3.0f);
        LayerGroup layerGroup3 = this.shape;
        Intrinsics.checkNotNull(layerGroup3);
        canvas.drawLine(layerGroup3.getPivotX() - hiSize, layerGroup2.getPivotY(), layerGroup2.getPivotX() + hiSize, layerGroup2.getPivotY(), getBorderPaint());
        canvas.drawLine(layerGroup2.getPivotX(), layerGroup2.getPivotY() - wiSize, layerGroup2.getPivotX(), layerGroup2.getPivotY() + wiSize, getBorderPaint());
    }

    /**
     * The shape is fitted to the rectangle before notifyShapeChanged runs, so the notification
     * follows the fitted shape.
     */
    public final void setShape(LayerGroup shape) {
        Intrinsics.checkNotNullParameter(shape, "shape");
        this.shape = shape;
        fitToBounds();
        notifyShapeChanged();
    }
}
