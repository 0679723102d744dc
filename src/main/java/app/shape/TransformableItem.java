/*
 * An on-canvas item that the user can move, scale, rotate and flip by editing a Matrix applied
 * over the base item's rectangle and four corner points. After a change to the matrix,
 * refreshTransform() maps the rect and corners, rebuilds the outline Region used for hit tests and
 * places the three corner handle drawables. onTouchEvent runs a gesture state machine. ACTION_DOWN
 * picks a handle or the body, ACTION_MOVE applies a drag, a pinch or a handle rotate-scale with
 * snapping to 90-degree angles and to snap targets, and ACTION_UP fires tap or click callbacks and
 * clears the per-gesture flags. Subclasses draw their content through drawItemContent and may turn
 * on the top-right handle.
 */
package app.shape;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import java.lang.ref.Reference;

import compat.DrawableLoader;
import app.layout.GeometryMath;
import listener.TransformListener;
import res.DrawableIds;

public abstract class TransformableItem
        extends BaseItem {
    public static final Companion Companion = new Companion();

    /**
     * Axis-aligned bounding box of the transformed item, filled by matrix.mapRect. Its center is
     * the mapped center of the item, which is why every scale, rotate and flip uses it as the
     * pivot.
     */
    public final RectF topLeftBoundsRect = new RectF();
    /**
     * Transformed corners, written by matrix.mapPoints in the order of getPoints(). Pairs 0/1, 2/3
     * and 4/5 anchor the top-left, top-right and bottom-right handles, and the outline runs
     * through all four in order.
     */
    public final float[] corners = new float[8]; // X0, Y0, X1, Y1, X2, Y2, X3, Y3
    /**
     * Minimum finger travel, in pixels scaled for the display, before a single-touch gesture
     * counts as a move.
     */
    public final int touchSlop;

    public Drawable topLeftHandle;
    public Drawable bottomRightHandle;
    public Drawable topRightHandle;

    public final RectF topLeftHandleBounds = new RectF();
    public final RectF bottomRightHandleBounds = new RectF();
    public final RectF topRightHandleBounds = new RectF();

    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * downPoint stays at the ACTION_DOWN position for the slop test. lastPoint is updated on each
     * move so that drags and rotations are applied as per-event deltas.
     */
    public final PointF downPoint = new PointF();
    public final PointF lastPoint = new PointF();
    /**
     * Accumulated rotation in degrees, kept in step with the rotations posted to matrix so that
     * 90-degree snapping can tell how far the item is from the nearest right angle.
     */
    public float rotation = 0f;
    /**
     * Holds the last incremental scale ratio applied during a gesture, not the total scale in
     * matrix.
     */
    public float scale = 1f;
    public boolean touchingTopLeft = false;
    public boolean touchingTopRight = false;
    public boolean touchingRotate = false;
    public boolean touchingBody = false;
    /**
     * hasMoved turns true once the touch passes touchSlop. moveCommitted turns true once a body
     * drag has translated the matrix, which then suppresses the click on release.
     */
    public boolean hasMoved = false;
    public boolean moveCommitted = false;
    public boolean visible = true;
    public boolean editable = true;
    public boolean locked = true;
    public boolean bottomRightEnabled = true;

    /**
     * User transform layered over the base item's geometry. tmpMatrix is scratch space for the
     * inverse of the base matrix.
     */
    public final Matrix matrix = new Matrix();
    public final Region boundsRegion = new Region();
    public final Path outlinePath = new Path();
    public final Region outlineRegion = new Region();
    public final Matrix tmpMatrix = new Matrix();
    public boolean multiTouch = false;
    /**
     * Distance and angle between two pointers at the previous pinch event. Each move compares
     * against them and then overwrites them, so the pinch is applied incrementally.
     */
    public float pinchDistance = 0f;
    public float pinchAngle = 0f;
    /**
     * Set while the rotation is snapped to a multiple of 90 degrees and cleared on release. It
     * makes drawWithGuides draw the center cross.
     */
    public boolean showCenterGuide = false;
    /**
     * Remember whether the item is already snapped on each axis, so the haptic fires only when a
     * snap is first entered and not on every move while it holds.
     */
    public boolean snappedX = false;
    public boolean snappedY = false;
    public VelocityTracker velocityTracker = null;
    public boolean topLeftEnabled = false;

    /**
     * Loads the three handle drawables, reads the scaled touch slop and styles the border as a
     * white 3-pixel dashed stroke with round joins and caps.
     */
    public TransformableItem(
            Context context, float left, float top, float width, float height) {
        super(left, top, width, height);
        int id;
        Drawable drawable;

        ViewConfiguration conf = ViewConfiguration.get(context);
        touchSlop = conf.getScaledTouchSlop();
        id = DrawableIds.topLeftHandle;
        drawable = DrawableLoader.getDrawable(
                context, id);
        this.topLeftHandle = drawable;
        id = DrawableIds.bottomRightHandle;
        drawable = DrawableLoader.getDrawable(
                context, id);
        this.bottomRightHandle = drawable;
        id = DrawableIds.topRightHandle;
        drawable = DrawableLoader.getDrawable(
                context, id);
        this.topRightHandle = drawable;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(3f);
        borderPaint.setStrokeJoin(Paint.Join.ROUND);
        borderPaint.setStrokeCap(Paint.Cap.ROUND);
        // Dash pattern of 5 pixels drawn and 5 skipped, with the start shifted by 5, which is half
        // a period.
        borderPaint.setPathEffect(new DashPathEffect(new float[] {5f, 5f}, 5f));
    }

    /**
     * Posts the scale about the center of the current transformed bounds, so the item grows or
     * shrinks in place. It then refreshes the corners, outline and handles before calling
     * lockedChanged().
     */
    public final void scaleAboutCenter(float sx, float sy) {
        float cx = topLeftBoundsRect.centerX();
        float cy = topLeftBoundsRect.centerY();
        matrix.postScale(sx, sy, cx, cy);
        refreshTransform();
        lockedChanged();
    }

    public final void scaleUniform(float s) {
        scaleAboutCenter(s, s);
    }

    /**
     * Rotates about the center of the bounds and adds the same angle to rotation, so the field
     * keeps matching the matrix for later snapping.
     */
    public final void rotateBy(float degrees) {
        float cx = topLeftBoundsRect.centerX();
        float cy = topLeftBoundsRect.centerY();
        matrix.postRotate(degrees, cx, cy);
        rotation += degrees;
        refreshTransform();
        lockedChanged();
    }

    /**
     * Mirrors across the vertical line through the center. A reflection turns a rotation of θ into
     * -θ, so posting a further 2θ gives the mirrored item its previous on-screen angle again.
     */
    public final void flipHorizontal() {
        float cx = topLeftBoundsRect.centerX();
        float cy = topLeftBoundsRect.centerY();
        matrix.postScale(-1f, 1f, cx, cy);
        matrix.postRotate(2 * rotation, cx, cy);
        lockedChanged();
    }

    /**
     * Same as flipHorizontal but mirrors across the horizontal line through the center.
     */
    public final void flipVertical() {
        float cx = topLeftBoundsRect.centerX();
        float cy = topLeftBoundsRect.centerY();
        matrix.postScale(1f, -1f, cx, cy);
        matrix.postRotate(2 * rotation, cx, cy);
        lockedChanged();
    }

    /**
     * After the base item updates its own geometry, the user transform is conjugated by the base
     * matrix M, giving M · matrix · M⁻¹, so it is expressed in the new base frame. An identity
     * transform would stay identity, so that work is skipped for it.
     */
    @Override
    public void applyMatrixValues(
            float scaleAdj,
            float offsetX, float offsetY, float points1Y, float points2X, float points2Y) {
        super.applyMatrixValues(scaleAdj, offsetX, offsetY, points1Y, points2X, points2Y);
        if (!matrix.isIdentity()){
            getMatrix().invert(tmpMatrix);
            matrix.postConcat(getMatrix());
            matrix.preConcat(tmpMatrix);
        }
        refreshTransform();
    }

    /**
     * Same conjugation as in applyMatrixValues, applied after the base item has been translated.
     */
    @Override
    public void onTranslated(float dx, float dy) {
        super.onTranslated(dx, dy);
        if (!matrix.isIdentity()){
            getMatrix().invert(tmpMatrix);
            matrix.postConcat(getMatrix());
            matrix.preConcat(tmpMatrix);
        }
        refreshTransform();
    }

    // ---- Hooks for subclasses ----

    public abstract void drawItemContent(Canvas canvas);

    /**
     * Draws a cross at the center of the bounds. Example: bounds of 300 by 60 give a horizontal
     * half-length of min(100, 60) = 60 and a vertical half-length of min(300, 20) = 20.
     */
    public void drawCenterGuide(Canvas canvas) {
        float len = Math.min(topLeftBoundsRect.width() / 3f, topLeftBoundsRect.height());
        float end = Math.min(topLeftBoundsRect.width(), topLeftBoundsRect.height() / 3f);
        canvas.drawLine(
                topLeftBoundsRect.centerX() - len,
                topLeftBoundsRect.centerY(),
                topLeftBoundsRect.centerX() + len,
                topLeftBoundsRect.centerY(),
                borderPaint);
        canvas.drawLine(
                topLeftBoundsRect.centerX(),
                topLeftBoundsRect.centerY() - end,
                topLeftBoundsRect.centerX(),
                topLeftBoundsRect.centerY() + end,
                borderPaint);
    }

    /**
     * The top-left handle is shown and hit-testable only while the item is editable, visible and
     * the locked field is true.
     */
    public boolean isTopLeftHandleEnabled() {
        return editable && visible && locked;
    }

    /**
     * Off by default. Subclasses return true to have the top-right handle drawn, hit-tested and
     * reported through onTopRightHandleTouched.
     */
    public boolean hasTopRightHandle() {
        return false;
    }

    /**
     * Looks up the listener through a Reference, so nothing is called when there is no reference
     * or its referent is gone.
     */
    public void onTopLeftHandleTouched() {
        Reference reference = getListenerRef();
        if (reference != null) {
            TransformListener listener = (TransformListener) reference.get();
            if (listener != null) listener.onTopLeftHandleTapped(this);
        }
    }

    public void onTopRightHandleTouched() {
        Reference reference = getListenerRef();
        if (reference != null) {
            TransformListener listener = (TransformListener) reference.get();
            if (listener != null) listener.onTopRightHandleTapped(this);
        }
    }

    // ---- Draw ----

    public final void drawFrameAndHandles(Canvas canvas, Paint paint) {
        // A non-editable item shows neither the border nor the handles.
        if (!editable) return;
        drawBorder(canvas, paint);
        drawHandles(canvas);
    }

    /**
     * Strokes the four edges between the transformed corners, closing back from the last corner to
     * the first, so the frame follows rotation rather than the axis-aligned bounds.
     */
    public void drawBorder(Canvas canvas, Paint paint) {
        canvas.drawLine(corners[0], corners[1], corners[2], corners[3], paint);
        canvas.drawLine(corners[2], corners[3], corners[4], corners[5], paint);
        canvas.drawLine(corners[4], corners[5], corners[6], corners[7], paint);
        canvas.drawLine(corners[6], corners[7], corners[0], corners[1], paint);
    }

    /**
     * Concatenates the user transform onto the canvas so that drawItemContent draws in
     * untransformed item coordinates. Callers wrap this in save/restore so the transform does not
     * leak to later drawing.
     */
    public void drawContentWithMatrix(Canvas canvas) {
        canvas.concat(matrix);
        drawItemContent(canvas);
    }

    /**
     * Each handle is drawn only when its own enable check passes. The drawables' bounds come from
     * updateHandleBounds.
     */
    public final void drawHandles(Canvas canvas) {
        if (!visible) return;
        if (isTopLeftHandleEnabled()) {
            Drawable d = topLeftHandle;
            if (d != null) d.draw(canvas);
        }
        if (hasBottomRightHandle()) {
            Drawable d2 = bottomRightHandle;
            if (d2 != null) d2.draw(canvas);
        }
        if (hasTopRightHandle()) {
            Drawable d3 = topRightHandle;
            if (d3 != null) d3.draw(canvas);
        }
    }

    public final Paint getBorderPaint() {
        return borderPaint;
    }

    @Override
    public void drawWithGuides(Canvas canvas) {
        // Restores the canvas to the saved count even if drawing throws, and only then draws the
        // center guide, which is in screen coordinates and so outside the item transform.
        if (isSelected()) {
            int n = canvas.save();
            try {
                drawContentWithMatrix(canvas);
            } finally {
                canvas.restoreToCount(n);
            }
            if (showCenterGuide) drawCenterGuide(canvas);
        }
    }

    public final float getScale() {
        return scale;
    }

    public final Region getOutlineRegion() {
        return outlineRegion;
    }

    public final Matrix getTransformMatrix() {
        return matrix;
    }

    public final float[] getCorners() {
        return corners;
    }

    public final Region getBoundsRegion() {
        return boundsRegion;
    }

    // ---- Hit tests ----

    public boolean hitTopLeftHandle(float x, float y) {
        // Handle hit tests use the axis-aligned square around each corner that positionHandle set,
        // not the rotated shape.
        return isTopLeftHandleEnabled() && topLeftHandleBounds.contains(x, y);
    }

    public boolean hitTopRightHandle(float x, float y) {
        return hasTopRightHandle() && topRightHandleBounds.contains(x, y);
    }

    public boolean hitBottomRightHandle(float x, float y) {
        return hasBottomRightHandle() && bottomRightHandleBounds.contains(x, y);
    }

    @Override
    public boolean containsPoint(float x, float y) {
        // Coordinates are truncated to int because Region works on integer pixels.
        return outlineRegion.contains((int) x, (int) y);
    }

    public boolean hasBottomRightHandle() {
        return editable && visible && bottomRightEnabled;
    }

    @Override
    public void drawContent(Canvas canvas) {
        if (isSelected()) {
            int n = canvas.save();
            try {
                drawContentWithMatrix(canvas);
            } finally {
                canvas.restoreToCount(n);
            }
        }
    }

    /**
     * Centers each loaded handle on its corner. The bottom-right handle is placed on the third
     * corner pair, not the fourth.
     */
    public final void updateHandleBounds() {
        Drawable th = topLeftHandle;
        if (th != null) positionHandle(th, topLeftHandleBounds, corners[0], corners[1]);
        Drawable bh = bottomRightHandle;
        if (bh != null) positionHandle(bh, bottomRightHandleBounds, corners[4], corners[5]);
        Drawable trh = topRightHandle;
        if (trh != null) positionHandle(trh, topRightHandleBounds, corners[2], corners[3]);
    }

    public final void positionHandle(
            Drawable drawable, RectF rectF, float cx, float cy) {
        // Half of the intrinsic size, found by shifting right one bit. For example, a
        // 48-pixel-wide drawable gives 24, so the handle is centered on the corner.
        int hw = drawable.getIntrinsicWidth() >> 1;
        int hh = drawable.getIntrinsicHeight() >> 1;
        rectF.set(cx - hw, cy - hh, cx + hw, cy + hh);
        drawable.setBounds(
                (int) rectF.left,
                (int) rectF.top,
                (int) rectF.right,
                (int) rectF.bottom);
    }

    /**
     * Must run after each change to matrix that should be visible to hit tests. The rect and
     * corners are mapped first because updateOutline and updateHandleBounds read them.
     */
    public void refreshTransform() {
        matrix.mapRect(this.topLeftBoundsRect, getRect());
        matrix.mapPoints(this.corners, getPoints());
        updateOutline();
        updateHandleBounds();
    }

    /**
     * Rebuilds the hit-test region from the closed corner polygon, clipped to the integer bounding
     * box, so containsPoint follows the rotated shape rather than its bounds.
     */
    public void updateOutline() {
        // Update outline boundsRegion.
        boundsRegion.set(
                (int) topLeftBoundsRect.left,
                (int) topLeftBoundsRect.top,
                (int) topLeftBoundsRect.right,
                (int) topLeftBoundsRect.bottom);
        outlinePath.reset();
        outlinePath.moveTo(corners[0], corners[1]);
        outlinePath.lineTo(corners[2], corners[3]);
        outlinePath.lineTo(corners[4], corners[5]);
        outlinePath.lineTo(corners[6], corners[7]);
        outlinePath.lineTo(corners[0], corners[1]);
        outlinePath.close();
        outlineRegion.setPath(outlinePath, boundsRegion);
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
        lockedChanged();
    }

    public final void setTopLeftEnabled(boolean top_left_enabled) {
        this.topLeftEnabled = top_left_enabled;
        lockedChanged();
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
        lockedChanged();
    }

    public static final class Companion {
        private Companion() {
        }

    }

    /**
     * Bit 2 of the flags is the selected bit, and the other bits are kept. Because & binds tighter
     * than |, flags 5 selected gives 2 | (5 & ~2) = 7. Nothing happens when the bit already
     * matches.
     */
    public void setSelectedFlag(boolean selected) {
        if (isSelectedFlag() != selected) {
            setFlags((selected ? 2 : 0) | getFlags() & ~2);
            lockedChanged();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Touches are ignored unless both the selected flag and isSelected() hold.
        if (!isSelectedFlag()) return false;
        if (!isSelected()) return false;
        boolean isEventHandled = false;
        final int action = e.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                final float touchX = e.getX();
                final float touchY = e.getY();
                hasMoved = false;
                downPoint.set(touchX, touchY);
                lastPoint.set(touchX, touchY);
                // Hit tests run in priority order: top-left handle, top-right handle, bottom-right
                // handle, then the body outline. A touch over a handle that overlaps the body
                // therefore goes to the handle.
                if (hitTopLeftHandle(touchX, touchY)) {
                    touchingTopLeft = true;
                    isEventHandled = true;
                } else if (hitTopRightHandle(touchX, touchY)) {
                    touchingTopRight = true;
                    isEventHandled = true;
                } else if (hitBottomRightHandle(touchX, touchY)) {
                    // The bottom-right handle starts a combined rotate-and-scale drag. It seeds
                    // the velocity tracker and resets rotation to the angle of the top edge, from
                    // the top-left to the top-right corner.
                    touchingRotate = true;
                    isEventHandled = true;
                    if (velocityTracker == null)
                        velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(e);
                    rotation =
                            GeometryMath.INSTANCE.angleTo(
                                    corners[0],
                                    corners[1],      // TL
                                    corners[2],
                                    corners[3]);   // TR
                } else if (containsPoint(touchX, touchY)) {
                    touchingBody = true;
                    isEventHandled = true;
                }
                lockedChanged();
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // A pinch starts only when the first finger went down on the body and is still
                // inside the outline.
                if (!touchingBody) break;
                float x0 = e.getX(0);
                float y0 = e.getY(0);
                float x1 = e.getX(1);
                float y1 = e.getY(1);
                if (!containsPoint(x0, y0)) break;
                multiTouch = true;
                if (velocityTracker == null)
                    velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(e);
                double dx = x0 - x1;
                double dy = y0 - y1;
                pinchDistance = (float) Math.hypot(dx, dy);
                // atan2 is given the x difference before the y difference, so the angle is
                // measured from the y axis. Every pinch site uses the same order, so the deltas
                // stay consistent.
                pinchAngle = (float) Math.toDegrees((float) Math.atan2(dx, dy));
                rotation =
                        GeometryMath.INSTANCE.angleTo(
                                corners[0],
                                corners[1],       // TL
                                corners[2],
                                corners[3]);    // TR
                isEventHandled = true;
                notifyMoved(this, false,
                        false, false);
                lockedChanged();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float touchX;
                final float touchY;
                // With two fingers, the item scales by the change in finger distance and rotates
                // by the change in finger angle, both about the center of the bounds.
                if (multiTouch) {
                    final float px = topLeftBoundsRect.centerX();
                    final float py = topLeftBoundsRect.centerY();
                    isEventHandled = true;
                    float cx0 = e.getX(0);
                    float cy0 = e.getY(0);
                    float cx1 = e.getX(1);
                    float cy1 = e.getY(1);
                    float tiltFalloff = 1f;
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(e);
                        // Velocities are in pixels per second. The resulting tolerance is passed
                        // to scaleRotationHelper, where it sets how close to a multiple of 90
                        // degrees the angle must be to snap.
                        velocityTracker.computeCurrentVelocity(1000);
                        tiltFalloff =
                                GeometryMath.INSTANCE.tiltFalloff(
                                        GeometryMath.INSTANCE.averageSignedAngle(
                                                cx0 - px,
                                                cy0 - py, cx1 - px, cy1 - py,
                                                velocityTracker.getXVelocity(),
                                                velocityTracker.getYVelocity()));
                    }
                    float newDist = (float) Math.hypot(
                            cx0 - cx1,
                            cy0 - cy1);
                    // Incremental ratio. For example, fingers that were 100 apart and are now 120
                    // apart post a 1.2 scale, and 120 becomes the new baseline.
                    float distRatio =
                            newDist / pinchDistance;
                    pinchDistance = newDist;
                    scale = distRatio;
                    matrix.postScale(
                            distRatio, distRatio, px, py);
                    float newAngle = (float) Math.toDegrees((float) Math.atan2(
                            cx0 - cx1,
                            cy0 - cy1));
                    float deltaAngle =
                            pinchAngle - newAngle;
                    pinchAngle = newAngle;
                    scaleRotationHelper(deltaAngle, px, py, tiltFalloff);
                    refreshTransform();
                    lockedChanged();
                    break;
                }
                final float px = topLeftBoundsRect.centerX();
                final float py = topLeftBoundsRect.centerY();
                touchX = e.getX();
                touchY = e.getY();
                // The slop test runs once per gesture. For example, with a slop of 8, an offset of
                // (6, 6) gives about 8.49 and counts as moving.
                if (!hasMoved) {
                    if ((float) Math.hypot(Math.abs(touchX - downPoint.x),
                            Math.abs(touchY - downPoint.y)) >= touchSlop)
                        hasMoved = true;
                }
                if (hasMoved) {
                    // Drags that begin on the top-left or top-right handle are consumed without
                    // changing the item. Only the release decides whether the handle was tapped.
                    if (touchingTopLeft) {
                        isEventHandled = true;
                    } else if (touchingTopRight) {
                        isEventHandled = true;
                    } else if (touchingRotate) {
                        isEventHandled = true;
                        float tilt = 1f;
                        if (velocityTracker != null) {
                            velocityTracker.addMovement(e);
                            velocityTracker.computeCurrentVelocity(1000);
                            tilt =
                                    GeometryMath.INSTANCE.tiltFalloff(
                                            GeometryMath.INSTANCE.signedAngle(
                                                    touchX - px,
                                                    touchY - py,
                                                    velocityTracker.getXVelocity(),
                                                    velocityTracker.getYVelocity()));
                        }
                        // The ratio from GeometryMath.scaleRatio, comparing the touch's offset
                        // from the center with the previous point's, is posted as an incremental
                        // scale about the center.
                        float deltaDist =
                                GeometryMath.INSTANCE.scaleRatio(
                                        touchX - px,
                                        touchY - py,
                                        px - lastPoint.x,
                                        py - lastPoint.y);
                        scale = deltaDist;
                        matrix.postScale(deltaDist, deltaDist, px, py);
                        float deltaAngle =
                                GeometryMath.INSTANCE.angleDelta(
                                        px - touchX,
                                        py - touchY,
                                        px - lastPoint.x,
                                        py - lastPoint.y);
                        scaleRotationHelper(deltaAngle, px, py, tilt);
                        refreshTransform();
                        lockedChanged();
                    } else if (touchingBody) {
                        isEventHandled = true;
                        // Drag delta since the previous event, not since the down point, so
                        // crossing the slop does not make the item jump.
                        float outDx = touchX - lastPoint.x;
                        float outDy = touchY - lastPoint.y;
                        final float SNAP_THRESHOLD = 5f;
                        Float snapTargetX = getSnapTargetX();
                        float targetX =
                                snapTargetX != null ?
                                        snapTargetX.floatValue() : 0f;
                        float centerX = topLeftBoundsRect.centerX();
                        // Snaps the center onto the target when the planned move lands within 5
                        // pixels of it. For example, target 200, center 190 and dx 7 give |10 - 7|
                        // = 3, so dx becomes 10. A null target falls back to 0.
                        if (Math.abs((targetX - centerX) - outDx) <= SNAP_THRESHOLD) {
                            outDx = targetX - centerX;
                            if (!snappedX) {
                                snappedX = true;
                                performHaptic(
                                        (Build.VERSION.SDK_INT >= 30
                                                ? 16 : 1));
                            }
                        } else {
                            snappedX = false;
                        }

                        // Same snap rule on the vertical axis, with its own haptic edge trigger.
                        Float snapTargetY = getSnapTargetY();
                        float targetY = snapTargetY != null ?
                                snapTargetY.floatValue() : 0f;

                        float centerY = topLeftBoundsRect.centerY();
                        if (Math.abs((targetY - centerY) - outDy) <= SNAP_THRESHOLD) {
                            outDy = targetY - centerY;
                            if (!snappedY) {
                                snappedY = true;
                                performHaptic((Build.VERSION.SDK_INT >= 30 ?
                                        16 : 1));
                            }
                        } else {
                            snappedY = false;
                        }

                        matrix.postTranslate(outDx, outDy);
                        refreshTransform();
                        notifyMoved(this, true, snappedX, snappedY);
                        moveCommitted = true;
                        lockedChanged();
                    }
                }
                // Updated on every single-touch move, including those still inside the slop, so
                // the next delta starts from here.
                lastPoint.set(touchX, touchY);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts during a pinch, the gesture either falls back to a
                // one-finger state or re-bases on two remaining fingers.
                if (multiTouch) {
                    isEventHandled = true;
                    int p1 = 0, p2;
                    // With two or fewer pointers, the finger that stays is the one not being
                    // lifted. lastPoint moves to it and pinch mode ends.
                    if (e.getPointerCount() <= 2) {
                        if (e.getActionIndex() == 1) {
                            p1 = 0;
                        } else {
                            p1 = 1;
                        }
                        lastPoint.set(e.getX(p1), e.getY(p1));
                        multiTouch = false;
                    } else {
                        if (e.getActionIndex() == 0) {
                            p1 = e.getPointerId(1);
                            p2 = e.getPointerId(2);
                        } else if (e.getPointerCount() == 3) {
                            if (e.getActionIndex() ==
                                    e.getPointerCount() - 1) {
                                p2 = e.getPointerCount() - 2;
                            } else {
                                p2 = e.getPointerCount() - 1;
                            }
                        } else {
                            if (e.getActionIndex() == 1) {
                                p2 = e.getPointerId(2);
                            } else {
                                p2 = e.getPointerId(1);
                            }
                        }
                        // Re-bases the pinch distance and angle on the two remaining fingers
                        // chosen above, so the next move does not jump by the gap to the old pair.
                        float x1 = e.getX(p1), y1 = e.getY(p1);
                        float x2 = e.getX(p2), y2 = e.getY(p2);
                        pinchDistance = (float) Math.hypot(
                                x1 - x2,
                                y1 - y2);
                        pinchAngle =
                                (float) Math.toDegrees(
                                        (float) Math.atan2(x1 - x2, y1 - y2));
                    }
                }
                break;
            case MotionEvent.ACTION_UP: {
                // The tracker is recycled and cleared on release so each gesture obtains a fresh
                // one.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                }
                velocityTracker = null;
                final float touchX = e.getX();
                final float touchY = e.getY();
                // A handle tap fires only if the finger is still over that same handle when it
                // lifts.
                if (touchingTopLeft) {
                    isEventHandled = hitTopLeftHandle(touchX, touchY);
                    if (isEventHandled)
                        onTopLeftHandleTouched();
                } else if (touchingTopRight) {
                    isEventHandled = hitTopRightHandle(touchX, touchY);
                    if (isEventHandled)
                        onTopRightHandleTouched();
                } else if (touchingRotate) {
                    isEventHandled = true;
                } else if (touchingBody) {
                    isEventHandled = true;
                    // A body touch counts as a click only if no drag was applied and the release
                    // point is inside the outline.
                    if (!moveCommitted && containsPoint(touchX, touchY)) {
                        notifyClicked(this);
                    }
                    notifyMoved(this, false, false, false);
                }
                lastPoint.set(touchX, touchY);
                // Clears all per-gesture state, including the center guide, so the next
                // ACTION_DOWN starts clean.
                touchingTopLeft = false;
                touchingTopRight = false;
                touchingRotate = false;
                touchingBody = false;
                hasMoved = false;
                moveCommitted = false;
                showCenterGuide = false;
                lockedChanged();
                break;
            }
            default:
        }
        return isEventHandled;
    }

    /**
     * Posts deltaAngle about (px, py), unless the result lies within tiltFalloff degrees of a
     * multiple of 90. In that case it rotates exactly to that multiple, shows the center guide and
     * fires a haptic when the snap is first entered.
     */
    public final void scaleRotationHelper(float deltaAngle, float px, float py, float tiltFalloff) {
        // snap to the nearest multiple of 90 degrees when within the given tolerance
        float newAngle = (rotation + deltaAngle) % 360f;
        if (newAngle < 360f) newAngle += 360f;
        // Nearest multiple of 90 to the candidate angle, found by rounding the angle divided by
        // 90.
        final float nearest = Math.round(newAngle / 90f) * 90f;
        float diff = newAngle - nearest;
        // Distance to that multiple, measured around the circle, so a difference of -1 gives
        // min(1, 359) = 1.
        float dist = Math.min(Math.abs(diff), 360 - Math.abs(diff));
        if (dist <= tiltFalloff) {
            // The matrix and the field are moved by the same delta, which keeps rotation equal to
            // the angle posted to the matrix.
            float delta = nearest - rotation;
            getTransformMatrix().postRotate(delta, px, py);
            rotation = rotation + delta;
            if (!showCenterGuide) {
                showCenterGuide = true;
                performHaptic((Build.VERSION.SDK_INT >= 30 ? 16 : 1));
            }
        } else {
            // Outside the tolerance the requested angle is applied as is and any earlier snap is
            // released.
            float delta = newAngle - rotation;
            getTransformMatrix().postRotate(delta, px, py);
            rotation = rotation + delta;
            showCenterGuide = false;
        }
    }
}
