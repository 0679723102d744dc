package app.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.listener.TransformListener;
import app.listener.TransformListener2;
import app.listener.ViewListener;

/**
 * Base of every item on a layer surface. It holds the item's rectangle in view coordinates, its
 * place on the surface as fractions of the surface bounds (originX, originY), its flags, and the
 * three listeners the surface wires in addLayer: the guide helper, the redraw listener and the
 * item-event listener.
 * <p>
 * getMatrix() holds only the last base step (a move from onTranslated or a rescale from
 * applyMatrixValues), so subclasses can carry their own transform over into the new frame.
 */
public abstract class BaseItem implements CanvasItem {
    /** Bit 1: the item is shown and drawn. */
    public static final int FLAG_SHOWN = 1;
    /** Bit 2: the item takes touches. */
    public static final int FLAG_TOUCHABLE = 2;

    /** The item's rectangle in view coordinates. */
    protected final RectF bounds = new RectF();
    /** The rectangle's corners, clockwise from the top-left: x0, y0, ... x3, y3. */
    private final float[] points = new float[8];
    private final Matrix matrix = new Matrix();
    private final CanvasItem.Bounds layoutBounds = new CanvasItem.Bounds();

    private float originX;
    private float originY;
    private final float baseWidth;
    private final float baseHeight;
    private float fixedWidth = 0f;
    private int layerId = -1;
    private int flags = FLAG_SHOWN | FLAG_TOUCHABLE;
    private boolean visible = true;
    private boolean editable = true;

    private TransformListener layerHelper;
    private ViewListener viewListener;
    private TransformListener2 layerListener;
    private Reference<listener.TransformListener> listenerRef;

    /**
     * @param originX the centre's x as a fraction of the surface bounds
     * @param originY the centre's y as a fraction of the surface bounds
     * @param width   the width in pixels
     * @param height  the height in pixels
     */
    public BaseItem(float originX, float originY, float width, float height) {
        this.originX = originX;
        this.originY = originY;
        this.baseWidth = width;
        this.baseHeight = height;
        bounds.set(0f, 0f, width, height);
        updatePoints();
    }

    // ---- Place and size ----

    /** The rectangle in view coordinates. */
    public final RectF getRect() {
        return bounds;
    }

    /** The corner points of the rectangle, clockwise from the top-left. */
    public final float[] getPoints() {
        return points;
    }

    /** The last base step: a translation or a rescale. */
    public final Matrix getMatrix() {
        return matrix;
    }

    /** The same matrix, for subclasses that edit the rectangle through it directly. */
    public final Matrix transformMatrix() {
        return matrix;
    }

    /** Called after the rectangle changed, so content bounds can follow it. */
    public void updateDrawableBounds() {
    }

    @Override
    public CanvasItem.Bounds getBounds() {
        return layoutBounds;
    }

    @Override
    public float getLeft() {
        return bounds.left;
    }

    @Override
    public float getTop() {
        return bounds.top;
    }

    @Override
    public float getRight() {
        return bounds.right;
    }

    @Override
    public float getBottom() {
        return bounds.bottom;
    }

    @Override
    public float getWidth() {
        return bounds.width();
    }

    @Override
    public float getHeight() {
        return bounds.height();
    }

    @Override
    public float getCenterX() {
        return bounds.centerX();
    }

    @Override
    public float getCenterY() {
        return bounds.centerY();
    }

    @Override
    public float getOriginX() {
        return originX;
    }

    @Override
    public float getOriginY() {
        return originY;
    }

    public void setOrigin(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }

    public float getFixedWidth() {
        return fixedWidth;
    }

    public void setFixedWidth(float fixedWidth) {
        this.fixedWidth = fixedWidth;
    }

    /** The height the item was created with. */
    public float getDefaultHeight() {
        return baseHeight;
    }

    /** The width the item was created with. */
    public final float baseWidth() {
        return baseWidth;
    }

    /** The height the item was created with. */
    public final float baseHeight() {
        return baseHeight;
    }

    /** The surface's aspect ratio, from the guide helper; 1 without one. */
    public final float aspectRatio() {
        TransformListener helper = layerHelper;
        return helper == null ? 1f : helper.getAspectRatio();
    }

    /**
     * Moves the rectangle to the given edges. A change of size rescales the item about the old
     * top-left corner and then moves it; a pure move goes through onTranslated.
     */
    @Override
    public void setRect(float left, float top, float right, float bottom) {
        float oldWidth = bounds.width();
        float oldHeight = bounds.height();
        float newWidth = right - left;
        float newHeight = bottom - top;
        if (oldWidth > 0f && oldHeight > 0f && (oldWidth != newWidth || oldHeight != newHeight)) {
            applyMatrixValues(bounds.left, bounds.top, left - bounds.left, top - bounds.top,
                    newWidth / oldWidth, newHeight / oldHeight);
        } else if (oldWidth <= 0f || oldHeight <= 0f) {
            matrix.reset();
            bounds.set(left, top, right, bottom);
            updatePoints();
            updateDrawableBounds();
            invalidateItem();
        } else {
            onTranslated(left - bounds.left, top - bounds.top);
        }
    }

    /**
     * Moves the item by (dx, dy).
     */
    public void onTranslated(float dx, float dy) {
        matrix.reset();
        matrix.setTranslate(dx, dy);
        bounds.offset(dx, dy);
        updatePoints();
        updateDrawableBounds();
        invalidateItem();
    }

    /**
     * Scales the item by (scaleX, scaleY) about (pivotX, pivotY), then moves it by (dx, dy).
     */
    public void applyMatrixValues(float pivotX, float pivotY, float dx, float dy, float scaleX, float scaleY) {
        matrix.reset();
        matrix.setScale(scaleX, scaleY, pivotX, pivotY);
        matrix.postTranslate(dx, dy);
        matrix.mapRect(bounds);
        updatePoints();
        updateDrawableBounds();
        invalidateItem();
    }

    private void updatePoints() {
        points[0] = bounds.left;
        points[1] = bounds.top;
        points[2] = bounds.right;
        points[3] = bounds.top;
        points[4] = bounds.right;
        points[5] = bounds.bottom;
        points[6] = bounds.left;
        points[7] = bounds.bottom;
    }

    // ---- Id and flags ----

    @Override
    public int getId() {
        return layerId;
    }

    public void setLayerId(int layerId) {
        this.layerId = layerId;
    }

    public final int getFlags() {
        return flags;
    }

    public final void setFlags(int flags) {
        this.flags = flags;
    }

    /** Whether the item is shown (flag bit 1). */
    public final boolean isSelected() {
        return (flags & FLAG_SHOWN) != 0;
    }

    /** Whether the item takes touches (flag bit 2). */
    public final boolean isSelectedFlag() {
        return (flags & FLAG_TOUCHABLE) != 0;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        invalidateItem();
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    // ---- Listeners ----

    public final void setLayerHelper(TransformListener layerHelper) {
        this.layerHelper = layerHelper;
    }

    public final void setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public final void setLayerListener(TransformListener2 layerListener) {
        this.layerListener = layerListener;
    }

    /** Sets the listener for taps on the corner handles; it is held weakly. */
    public final void setHandleListener(listener.TransformListener listener) {
        this.listenerRef = listener == null ? null : new WeakReference<>(listener);
    }

    public final Reference<listener.TransformListener> getListenerRef() {
        return listenerRef;
    }

    /** The x the item's centre snaps to while dragged, or null without a helper. */
    public final Float getSnapTargetX() {
        TransformListener helper = layerHelper;
        return helper == null ? null
                : helper.getGuideCenterX(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    /** The y the item's centre snaps to while dragged, or null without a helper. */
    public final Float getSnapTargetY() {
        TransformListener helper = layerHelper;
        return helper == null ? null
                : helper.getGuideCenterY(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    /** Redraws the surface after a change of this item. */
    public final void invalidateItem() {
        ViewListener listener = viewListener;
        if (listener != null) listener.onChange(layerId);
    }

    /** The item's size or content changed: the surface lays out again. */
    public final void updateLayout() {
        updateDrawableBounds();
        ViewListener listener = viewListener;
        if (listener != null) listener.requestLayout();
    }

    /** The item's outline changed: the surface lays out again and redraws. */
    public final void notifyShapeChanged() {
        updateLayout();
        invalidateItem();
    }

    /** Same as invalidateItem; called after a change of state. */
    public final void lockedChanged() {
        invalidateItem();
    }

    public final void performHaptic(int feedback) {
        ViewListener listener = viewListener;
        if (listener != null) listener.performHaptic(feedback);
    }

    /** Reports a tap on the item. */
    public final void notifyClicked(CanvasItem item) {
        TransformListener2 listener = layerListener;
        if (listener != null) listener.onLayerSelected(item);
    }

    /** Same as notifyClicked. */
    public final void onItemClicked(CanvasItem item) {
        notifyClicked(item);
    }

    /**
     * Reports a move. While moving, the guides show with the snapped axes drawn solid; once the
     * item is let go they are hidden.
     */
    public final void notifyMoved(CanvasItem item, boolean moving, boolean snappedX, boolean snappedY) {
        TransformListener helper = layerHelper;
        if (helper != null) helper.onGuidesChanged(item, moving, snappedX, snappedY);
        TransformListener2 listener = layerListener;
        if (listener != null) {
            if (moving) listener.onLayerMoved(item);
            else listener.onLayerReleased(item);
        }
    }

    // ---- Drawing and touch ----

    /** Draws the item's content, as exported. */
    public abstract void drawContent(Canvas canvas);

    /** Draws the item on screen; by default the same as drawWithGuides. */
    public void draw(Canvas canvas) {
        drawWithGuides(canvas);
    }

    /** Draws the item on screen with whatever it adds while edited; by default its content. */
    public void drawWithGuides(Canvas canvas) {
        drawContent(canvas);
    }

    /** The surface draws each layer through this. */
    @Override
    public void drawHandles(Canvas canvas) {
        if (isVisible()) draw(canvas);
    }

    /** The surface exports each layer through this. */
    @Override
    public void drawItem(Canvas canvas) {
        if (isVisible()) drawContent(canvas);
    }

    public boolean containsPoint(float x, float y) {
        return bounds.contains(x, y);
    }

    /**
     * A tap inside the item reports a click; the item claims the gesture that starts on it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isSelectedFlag() || !isSelected()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return containsPoint(event.getX(), event.getY());
            case MotionEvent.ACTION_UP:
                if (containsPoint(event.getX(), event.getY())) {
                    notifyClicked(this);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
