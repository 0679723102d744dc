/*
 * Lays out, draws and edits a stack of canvas layers inside a crop frame whose shape follows an
 * aspect ratio. Each layout pass fits the crop bounds into the view and then positions every shape
 * layer. The first pass places layers from their stored relative position and base size, then
 * applies rotation and rebuilds layer links. Later passes rescale each layer from the previous
 * pass, using the saved scaleX, scaleY and lastZoom fields. Touches either grab a node of the
 * selected shape and resize it and its linked neighbours along one axis, or go to the layers from
 * topmost down, which updates selection and notifies listeners.
 */
package app.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.SparseArray;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

import res.Dimens;

import androidx.core.util.SparseArrayKt;

import app.layer.LayerGroup;
import app.layer.LayerNode;

import transform.TransformListener;

import app.layout.LayerPositioner;

import app.camera.ratio.AspectRatio;
import app.layer.linking.LayerLinker;
import app.shape.BoundsLayer;
import app.shape.CanvasItem;
import app.shape.ShapeItem;
import app.shape.TransformableItem;

public final class LayerEditorView extends AbstractLayerView {

    /**
     * Node grabbed on ACTION_DOWN. While it is non-null, ACTION_MOVE resizes through it instead of
     * passing events to the layers, and ACTION_UP only clears it.
     */
    public LayerNode snapGuide;
    /**
     * Smallest size the layers checked before a resize step must keep. It is set on each node grab
     * to one eighth of the shorter bounds side, so bounds of 800 by 600 give 75.
     */
    public float snapThreshold;
    /**
     * False until the first onLayout pass ends, and reset by changeAspectRatio. It chooses between
     * placing layers from stored relative data and rescaling them from the previous pass.
     */
    public boolean layoutDone;
    /**
     * Set when a layer consumed a move and was selected by it. ACTION_UP then skips its tap
     * selection toggling; only ACTION_DOWN with no grabbed node resets it.
     */
    public boolean layerTouched;
    /**
     * Zoom at the end of the previous layout; the next rescaling pass derives per-node size and
     * offset changes from it.
     */
    public float lastZoom;
    /**
     * Inset from each crop edge; the inset rectangle is the mask hole that layers are placed in.
     */
    public float padding;
    public float zoom;
    public float rotation;
    /**
     * Layer whose guides are shown, or null when guides are hidden; drawGuides clips to its shape.
     */
    public CanvasItem currentLayer;

    /**
     * Handed to LayerLinker.rebuildLayerLinks together with the layers on the first layout pass.
     */
    public final SparseArray layerIndex = new SparseArray<>();

    /**
     * Rectangle last given to guideCenterX or guideCenterY. drawGuides draws lines through its
     * center and draws nothing while it is empty.
     */
    public final RectF guideRect = new RectF();

    /**
     * Previous pointer position; move deltas are measured from it.
     */
    public final PointF lastTouch = new PointF();

    /**
     * Read once from resources and passed to LayerPositioner on every layout pass.
     */
    public final float borderWidth;
    public final float guideWidth;
    public final float cornerRadius;

    /**
     * Crop size at construction, with -1 meaning unset; the first layout pass divides each layer's
     * base size by these to scale it to the current crop.
     */
    public float baseWidth;
    public float baseHeight;

    /**
     * Ratio of mask hole size to crop size from the previous layout. The next rescaling pass
     * divides by it to undo the old inset, and the start value of 1 means no inset.
     */
    public float scaleX = 1;
    public float scaleY = 1;

    /**
     * Returned by getLayerHelper. It shares guideRect and currentLayer with drawGuides.
     */
    public final TransformListener transformHelper;

    /**
     * Fits the crop to the given size and aspect ratio and sets the bounds at the origin until
     * onLayout centres them. It then records that crop size as the base size.
     */
    public LayerEditorView(Context context, float width, float height, AspectRatio aspectRatio) {
        super(context);

        // Resource dimensions are already in pixels, so they can be used directly as stroke widths
        // and radii.
        borderWidth = context.getResources().getDimension(Dimens.BORDER_WIDTH);
        guideWidth = context.getResources().getDimension(Dimens.GUIDE_WIDTH);
        cornerRadius = context.getResources().getDimension(Dimens.CORNER_RADIUS);

        // The -1 marker lets the checks below store the base size only when it is still unset.
        baseWidth = -1;
        baseHeight = -1;
        scaleX = 1;
        scaleY = 1;

        transformHelper = new TransformListener() {

            // Besides returning the center, this stores the rectangle in guideRect, which is what
            // drawGuides later draws.
            @Override
            public float guideCenterY(float l, float t, float r, float b) {
                guideRect.set(l, t, r, b);
                return guideRect.centerY();
            }

            // Same side effect as guideCenterY: guideRect is overwritten with the given edges.
            @Override
            public float guideCenterX(float l, float t, float r, float b) {
                guideRect.set(l, t, r, b);
                return guideRect.centerX();
            }

            // Shows or hides the guides. currentLayer is cleared when they are hidden, so
            // drawGuides then draws without a shape clip.
            @Override
            public void onGuidesChanged(CanvasItem item, boolean showGuides, boolean verticalDashed, boolean horizontalDashed) {
                currentLayer = showGuides ? item : null;
                setShowGrid(showGuides);
                setVerticalDashed(verticalDashed);
                setHorizontalDashed(horizontalDashed);
            }

            // Reports the ratio of the AspectRatio passed to the constructor, which this anonymous
            // class captured.
            @Override
            public float getAspectRatioValue() {
                return aspectRatio.getRatioValue();
            }
        };

        // The aspect ratio is set before fitCropSize, and fitCropSize runs before setBounds,
        // because setBounds reads the crop size that fitCropSize computes.
        setAspectRatio(aspectRatio);
        fitCropSize(width, height, aspectRatio.getRatioValue());
        getBounds().setBounds(0, 0, getCropSize()[0], getCropSize()[1], 0f);

        // Store initial base size once for proportional restoration
        if (baseWidth == -1.0f) {
            // The crop size was just fitted to the constructor's width and height, so that becomes
            // the reference for proportional sizing.
            baseWidth = getCropSize()[0];
        }
        if (baseHeight == -1.0f) {
            baseHeight = getCropSize()[1];
        }
    }

    public final float getRotation() {
        return rotation;
    }

    public final float getZoom() {
        return zoom;
    }

    /**
     * Called with the view's new size. Its order matters: the crop bounds move first, then every
     * layer is placed relative to the new mask hole, and last the scale and zoom used here are
     * saved for the next pass.
     */
    @Override
    public void onLayout(int width, int height) {
        setWidth(width);
        setHeight(height);

        float w = (float) width;
        float h = (float) height;

        // Refits the crop to the new view size with the current aspect ratio.
        fitCropSize(w, h, getAspectRatio().getRatioValue());

        // The old center is read before the bounds move, so dx and dy give how far the crop center
        // shifts. Example: the view width grows from 1000 to 1200 with an 800 wide crop, so left
        // goes from 100 to 200 and dx is 100.
        float oldCx = getBounds().getCenterX();
        float oldCy = getBounds().getCenterY();

        // Centres the crop in the view. A 1080 by 1920 view with a 1080 by 1080 crop gives left 0
        // and top 420.
        float left = (w - getCropSize()[0]) / 2f;
        float top = (h - getCropSize()[1]) / 2f;
        float right = left + getCropSize()[0];
        float bottom = top + getCropSize()[1];

        getBounds().setBounds(left, top, right, bottom, 0f);

        float dx = getBounds().getCenterX() - oldCx;
        float dy = getBounds().getCenterY() - oldCy;

        float cropW = right - left;
        float cropH = bottom - top;

        // These locals shadow the fields, which still hold the previous pass's values until the
        // end of this method. Example: cropW 1000 and padding 50 give (1000 - 100) / 1000 = 0.9.
        float scaleX = (cropW - 2f * padding) / cropW;
        float scaleY = (cropH - 2f * padding) / cropH;

        // Mask hole: the crop bounds inset by padding on every side.
        RectF maskHole = new RectF(getBounds().getLeft() + padding, getBounds().getTop() + padding, getBounds().getRight() - padding, getBounds().getBottom() - padding);

        final RectF tmp = new RectF();

        if (!layoutDone) {
            new ArrayList<>();
            new LinkedHashSet<>();
        }

        // Each layer is handled by its type. Layers that are neither BoundsLayer nor ShapeItem are
        // left untouched.
        for (CanvasItem item : getLayers()) {

            // A bounds layer always takes the full crop rectangle without padding.
            if (item instanceof BoundsLayer) {
                ((BoundsLayer) item).setRect(left, top, right, bottom);
            } else if (item instanceof ShapeItem) {

                // Rescaling pass: it maps the layer's current rectangle from the old inset to the
                // new one rather than rebuilding it from relative data.
                if (layoutDone) {
                    float dw = 0f;
                    float dh = 0f;
                    float ox = 0f;
                    float oy = 0f;

                    // Each node adds half of the previous zoom to one dimension and shifts the
                    // rectangle by a quarter of it. Keys 1 and 4 widen and shift left or right,
                    // keys 2 and 8 heighten and shift up or down, and other keys add nothing. With
                    // lastZoom 8 and nodes under keys 1 and 4, dw becomes 8 and ox is -2 + 2 = 0.
                    float dzoom = lastZoom / 2;

                    LayerGroup group = ((ShapeItem) item).getShape();

                    if (group != null) {

                        final float moveStep = lastZoom / 4;

                        SparseArray<LayerNode> ref = group.getNodes();

                        final int size = ref.size();
                        for (int i = 0; i < size; i++) {
                            int id = ref.keyAt(i);
                            LayerNode node = ref.valueAt(i);

                            switch (id) {
                                case 1:
                                    ox += -moveStep;
                                    dw += dzoom;
                                    break;
                                case 2:
                                    oy += -moveStep;
                                    dh += dzoom;
                                    break;
                                case 4:
                                    ox += moveStep;
                                    dw += dzoom;
                                    break;
                                case 8:
                                    oy += moveStep;
                                    dh += dzoom;
                                    break;
                            }
                        }
                    }

                    // The layer's distance from the hole center is divided by the old scale and
                    // multiplied by the new one. With a hole center at 500, an item center at 590,
                    // an old scale of 0.9 and a new scale of 0.8, the offset 90 becomes 80, so
                    // newCx is 580.
                    float newCx = maskHole.centerX() + (item.getCenterX() - maskHole.centerX()) / this.scaleX * scaleX;
                    float newCy = maskHole.centerY() + (item.getCenterY() - maskHole.centerY()) / this.scaleY * scaleY;

                    // Size takes the same old-to-new scale change, plus the growth that the nodes
                    // add.
                    float newW = item.getWidth() / this.scaleX * scaleX + dw;
                    float newH = item.getHeight() / this.scaleY * scaleY + dh;

                    float halfW = newW / 2f;
                    float halfH = newH / 2f;

                    tmp.set(newCx - halfW, newCy - halfH, newCx + halfW, newCy + halfH);
                    // Applies the shift that the nodes add, before the shift of the crop bounds.
                    tmp.offset(ox, oy);

                    // Follow the movement of the crop bounds
                    tmp.offset(dx, dy);

                    // Read before positionLayer and setRect run, then passed to translateBy after
                    // them.
                    float prevOffsetX = ((ShapeItem) item).getOffsetX();
                    float prevOffsetY = ((ShapeItem) item).getOffsetY();

                    // Passes false on this path and true on the first-pass path. setRect then uses
                    // tmp as it stands after this call.
                    LayerPositioner.INSTANCE.positionLayer(
                            (ShapeItem) item,
                            maskHole,
                            tmp,
                            zoom,
                            borderWidth,
                            guideWidth,
                            cornerRadius,
                            false
                    );

                    ((ShapeItem) item).setRect(tmp.left, tmp.top, tmp.right, tmp.bottom);

                    // Keep the translate offsets the layer had before the relayout
                    ((ShapeItem) item).translateBy(prevOffsetX, prevOffsetY);
                } else {

                    // First-pass placement from the layer's stored relative center and base size.
                    ShapeItem source = (ShapeItem) item;

                    // Box size is saved here and set again after setRect, so that setRect cannot
                    // leave it changed.
                    float lastBoxWidth = source.getBoxWidth();
                    float lastBoxHeight = source.getBoxHeight();

                    // Relative coordinates are fractions of the mask hole. A hole with left 50 and
                    // width 900 and a relativeX of 0.5 give cx 500.
                    float cx = maskHole.left + maskHole.width() * source.getRelativeX();
                    float cy = maskHole.top + maskHole.height() * source.getRelativeY();

                    float factorWidth;
                    float factorHeight;

                    // Base size is treated as a share of the crop size at construction. Example:
                    // baseWidth 1000, a layer base width of 250, cropW 800 and scaleX 0.9 give
                    // 0.25 × 800 × 0.9 = 180.
                    if (baseWidth > 0f && baseHeight > 0f) {
                        // Scale the stored size relative to the initial crop size
                        float ratioWidth = source.getBaseWidth() / baseWidth;
                        // The height is not multiplied by scaleY here; that happens when halfH is
                        // computed. With baseHeight 1000, a layer base height of 200, cropH 800
                        // and scaleY 0.9, factorHeight is 160 and halfH is 72.
                        float ratioHeight = source.getBaseHeight() / baseHeight;
                        factorWidth = ratioWidth * cropW * scaleX;
                        factorHeight = ratioHeight * cropH;
                    } else {
                        factorWidth = source.getBaseWidth() * scaleX;
                        factorHeight = source.getBaseHeight();
                    }

                    float halfW = factorWidth / 2f;
                    float halfH = factorHeight * scaleY / 2f;

                    tmp.set(cx - halfW, cy - halfH, cx + halfW, cy + halfH);

                    LayerPositioner.INSTANCE.positionLayer(
                            (ShapeItem) item,
                            maskHole,
                            tmp,
                            zoom,
                            borderWidth,
                            guideWidth,
                            cornerRadius,
                            true
                    );

                    ((ShapeItem) item).setRect(tmp.left, tmp.top, tmp.right, tmp.bottom);

                    ((ShapeItem) item).setBoxSize(lastBoxWidth, lastBoxHeight);
                }
            }
        }

        // First layout: apply the rotation and link the layers once geometry is known
        if (!layoutDone) {
            // Rotation and links are applied only after every layer has its geometry for the new
            // layout, and only on the first pass after construction or an aspect ratio change.
            applyRotation(rotation);

            LayerLinker.rebuildLayerLinks(getLayers(), layerIndex);

            // From now on, layout passes rescale layers from their previous rectangles.
            layoutDone = true;
        }

        // Saved last so the next pass can divide by this pass's inset and zoom.
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.lastZoom = zoom;
    }

    public final float getPadding() {
        return padding;
    }

    /**
     * Returns false as soon as any shape layer's group reports it is not editable. Layers of other
     * types and shapes without a group are ignored, so an empty list gives true.
     */
    public final boolean allLayersEditable() {
        for (CanvasItem item : getLayers()) {
            ShapeItem layer = item instanceof ShapeItem ? (ShapeItem) item : null;
            if (layer != null) {
                LayerGroup group = layer.getShape();
                if (group != null) {
                    if (!group.isEditable()) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Everything is clipped to the crop outline first. Layer handles are drawn, then guides, then
     * the selected shape's stroked frame and filled nodes on top. The border paint is left in FILL
     * style only when the selected shape has nodes.
     */
    @Override
    public void draw(Canvas canvas) {
        canvas.clipPath(getBounds().getOutlinePath());

        for (CanvasItem item : getLayers()) {
            item.drawHandles(canvas);
        }

        if (isShowGrid()) drawGuides(canvas);

        // Draw the selected shape's frame and its nodes
        CanvasItem selected = getSelectedLayer();
        // Only a selected ShapeItem gets a frame; any other selection draws nothing extra.
        ShapeItem layer = selected instanceof ShapeItem ? (ShapeItem) selected : null;
        if (layer != null) {
            getBorderPaint().setStyle(Paint.Style.STROKE);
            layer.drawFrameAndHandles(canvas, getBorderPaint());

            LayerGroup shape = layer.getShape();
            SparseArray<LayerNode> group = shape != null ? shape.getNodes() : null;

            if (group != null) {
                getBorderPaint().setStyle(Paint.Style.FILL);
                for (int i = 0, size = group.size(); i < size; i++) {
                    int id = group.keyAt(i);
                    LayerNode node = group.valueAt(i);
                    node.draw(canvas, getBorderPaint());
                }
            }
        }
    }

    /**
     * Stores the angle for later layout passes. Only editable groups take it; non-editable groups
     * keep their own rotation.
     */
    public final void applyRotation(float rotation) {
        this.rotation = rotation;

        for (CanvasItem item : getLayers()) {
            ShapeItem layer = item instanceof ShapeItem ? (ShapeItem) item : null;
            if (layer != null) {
                LayerGroup group = layer.getShape();
                if (group != null && group.isEditable()) {
                    group.setRotation(rotation);
                }
            }
        }

        invalidateView();
    }

    /**
     * The new zoom takes effect in the next onLayout, where it is passed to LayerPositioner and
     * saved as lastZoom.
     */
    public final void setZoom(final float zoom) {
        this.zoom = zoom;
        notifyRequestLayout();
    }

    /**
     * The new padding takes effect in the next onLayout, where it sets the mask hole and the inset
     * scale.
     */
    public final void setPadding(final float padding) {
        this.padding = padding;
        notifyRequestLayout();
    }

    /**
     * Clearing layoutDone makes the next layout place layers from their relative data again, and
     * apply rotation and rebuild links again.
     */
    public void changeAspectRatio(AspectRatio aspectRatio) {
        layoutDone = false;

        setAspectRatio(aspectRatio);

        // notify changes
        notifyRequestLayout();
    }

    /**
     * Draws one horizontal and one vertical line through the center of guideRect. The dash style
     * is set separately before each line, and the lines are clipped to the current layer's shape
     * when it has one.
     */
    @Override
    public void drawGuides(Canvas canvas) {
        if (!guideRect.isEmpty()) {
            // restoreToCount in the finally block removes the shape clip even if drawing throws,
            // so later drawing is not clipped.
            final int i = canvas.save();
            try {
                ShapeItem layer = currentLayer instanceof ShapeItem ? (ShapeItem) currentLayer : null;
                LayerGroup group = layer != null ? layer.getShape() : null;
                if (group != null) {
                    canvas.clipPath(group.getClipPath());
                }
                setDashed(isHorizontalDashed());
                canvas.drawLine(guideRect.left, guideRect.centerY(), guideRect.right, guideRect.centerY(), getGridPaint());
                setDashed(isVerticalDashed());
                canvas.drawLine(guideRect.centerX(), guideRect.top, guideRect.centerX(), guideRect.bottom, getGridPaint());
            } finally {
                canvas.restoreToCount(i);
            }
        }
    }

    /**
     * Returns whether any branch consumed the event. The gesture state shared by its branches is
     * snapGuide, lastTouch and layerTouched.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {

                // Coordinates relative to this view.
                final float x = event.getX();
                final float y = event.getY();

                lastTouch.set(x, y);

                // Look for a node of the selected shape under the finger
                CanvasItem selected = getSelectedLayer();
                // Node grabbing needs a selected ShapeItem whose shape has a node array, and it is
                // skipped while isActive() is true.
                ShapeItem layer = selected instanceof ShapeItem ? (ShapeItem) selected : null;
                LayerGroup group;
                SparseArray<LayerNode> ref;
                boolean nodeTouched = false;

                if (layer != null && (group = layer.getShape()) != null && (ref = group.getNodes()) != null) {
                    if (!isActive()) {
                        Iterator iterator = SparseArrayKt.valueIterator(ref);
                        while (iterator.hasNext()) {
                            LayerNode node = (LayerNode) iterator.next();

                            // The hit test uses coordinates truncated to whole pixels, and the
                            // first node that contains the point wins.
                            if (node.containsPoint((int) x, (int) y)) {

                                // The threshold scales with the current bounds, so the minimum
                                // size is one eighth of the shorter side at grab time.
                                snapThreshold = Math.min(getBoundsWidth(), getBoundsHeight()) / 8f;
                                snapGuide = node;
                                nodeTouched = true;
                                break;
                            }
                        }
                    }
                }

                // A grabbed node consumes the down event, and the layers do not see it.
                handled = nodeTouched;

                // Pass the event to the layers when no node is being dragged
                if (snapGuide == null) {

                    // Layers are tried from the end of the list, the topmost, down to the first,
                    // and the first one that consumes the event stops the loop.
                    layerTouched = false;
                    for (int i = getLayers().size() - 1; -1 < i; i--) {
                        final CanvasItem item = getLayers().get(i);
                        if (item.onTouchEvent(event)) {
                            handled = true;
                            break;
                        }
                    }

                    // A touch outside every layer either unlocks the selection or clears it and
                    // tells listeners about the change.
                    if (!handled) {

                        if (isActive()) {
                            unlockSelection();
                        } else {
                            setSelectedLayer(null);
                            notifySelectionChanged(this, null);
                        }

                        invalidateView();
                    }
                }
                break;
            }

            // A second finger unlocks any active selection and then goes to the layers, topmost
            // first.
            case MotionEvent.ACTION_POINTER_DOWN: {

                if (isActive()) {
                    unlockSelection();
                }

                for (int i = getLayers().size() - 1; -1 < i; i--) {
                    final CanvasItem item = getLayers().get(i);

                    if (item.onTouchEvent(event)) {
                        handled = true;
                        break;
                    }
                }

                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {

                // A lifted extra finger reaches the layers only while isActive() is false.
                if (!isActive()) {
                    for (int i = getLayers().size() - 1; -1 < i; i--) {
                        final CanvasItem item = getLayers().get(i);

                        if (item.onTouchEvent(event)) {
                            handled = true;
                            break;
                        }
                    }
                }

                break;
            }

            case MotionEvent.ACTION_MOVE: {

                float x = event.getX();
                float y = event.getY();

                LayerNode node = snapGuide;
                // With no grabbed node, the move goes to the layers. While isActive() is true,
                // every pass of the loop marks the event handled and no layer receives it.
                if (node == null) {

                    for (int i = getLayers().size() - 1; -1 < i; i--) {
                        final CanvasItem item = getLayers().get(i);

                        if (isActive()) {
                            handled = true;
                        } else if (item.onTouchEvent(event)) {
                            handled = true;

                            layerTouched = true;

                            // Listeners are notified only when the selection actually changes to
                            // this item. A layer that is not transformable clears the selection.
                            if (item instanceof TransformableItem) {

                                if (getSelectedLayer() == null || !getSelectedLayer().equals(item)) {
                                    notifySelectionChanged(this, item);
                                }

                                setSelectedLayer(item);
                            } else {
                                notifySelectionChanged(this, null);
                                setSelectedLayer(null);
                            }

                            invalidateView();
                            break;
                        }
                    }

                } else {

                    // Smallest size found among the linked layers on the shrinking side
                    float minSize = Float.MAX_VALUE;
                    // Type 1 resizes horizontally and type 2 vertically; other types make no
                    // change during the move.
                    int handleType = node.getHandleType();

                    if (handleType == 1) {
                        CanvasItem selected = getSelectedLayer();
                        ShapeItem layer = selected instanceof ShapeItem ? (ShapeItem) selected : null;
                        if (layer != null) {

                            // Horizontal movement since the previous move event.
                            float dx = x - lastTouch.x;

                            // The edge farther from the node stays in place
                            float pivot = Math.abs(layer.getLeft() - node.getX()) > Math.abs(layer.getRight() - node.getX())
                                    ? layer.getLeft() : layer.getRight();

                            // The pivot is whichever of the layer's left and right edges is
                            // farther from the node. For edges at 100 and 300 and a node at 300,
                            // the distances are 200 and 0, so the pivot is 100.
                            float width = layer.getWidth();

                            // Any check inside this block that fails breaks out of it, skipping
                            // the resize for this event.
                            resize:
                            {
                                // Node at or right of the pivot and moving left: width starts at
                                // the selected layer's own width and drops to the narrowest layer
                                // found through the next nodes.
                                if (node.getX() >= pivot) {
                                    if (dx < 0.0f) {
                                        for (LayerNode next : node.getNextNodes()) {
                                            ShapeItem linked = null;
                                            for (CanvasItem candidate : getLayers()) {
                                                if (candidate.getId() == next.getLayerId() && candidate instanceof ShapeItem) {
                                                    linked = (ShapeItem) candidate;
                                                    break;
                                                }
                                            }
                                            if (linked != null) {
                                                if (linked.getWidth() < width) {
                                                    width = linked.getWidth();
                                                }
                                            }
                                        }
                                        // Rejects the step when that smallest width is below
                                        // snapThreshold. The comparison is written as a negation,
                                        // so a NaN width also rejects it.
                                        if (!(width >= snapThreshold)) {
                                            break resize;
                                        }
                                    } else {
                                        // Node at or right of the pivot and moving right: only
                                        // layers found through the previous nodes are checked.
                                        // With none found, minSize stays Float.MAX_VALUE and the
                                        // check passes.
                                        for (LayerNode prev : node.getPrevNodes()) {
                                            ShapeItem linked = null;
                                            for (CanvasItem candidate : getLayers()) {
                                                if (candidate.getId() == prev.getLayerId() && candidate instanceof ShapeItem) {
                                                    linked = (ShapeItem) candidate;
                                                    break;
                                                }
                                            }
                                            if (linked != null) {
                                                if (linked.getWidth() < minSize) {
                                                    minSize = linked.getWidth();
                                                }
                                            }
                                        }
                                        if (!(minSize >= snapThreshold)) {
                                            break resize;
                                        }
                                    }
                                } else if (dx < 0.0f) {
                                    // Node left of the pivot and moving left: the same check on
                                    // the previous nodes' layers as when the node is on the right
                                    // and moving right.
                                    for (LayerNode prev : node.getPrevNodes()) {
                                        ShapeItem linked = null;
                                        for (CanvasItem candidate : getLayers()) {
                                            if (candidate.getId() == prev.getLayerId() && candidate instanceof ShapeItem) {
                                                linked = (ShapeItem) candidate;
                                                break;
                                            }
                                        }
                                        if (linked != null) {
                                            if (linked.getWidth() < minSize) {
                                                minSize = linked.getWidth();
                                            }
                                        }
                                    }
                                    if (!(minSize >= snapThreshold)) {
                                        break resize;
                                    }
                                } else {
                                    // Node left of the pivot and moving right: the same check as
                                    // the first case, starting from the selected layer's own
                                    // width.
                                    for (LayerNode next : node.getNextNodes()) {
                                        ShapeItem linked = null;
                                        for (CanvasItem candidate : getLayers()) {
                                            if (candidate.getId() == next.getLayerId() && candidate instanceof ShapeItem) {
                                                linked = (ShapeItem) candidate;
                                                break;
                                            }
                                        }
                                        if (linked != null) {
                                            if (linked.getWidth() < width) {
                                                width = linked.getWidth();
                                            }
                                        }
                                    }
                                    if (!(width >= snapThreshold)) {
                                        break resize;
                                    }
                                }

                                // Vertical center of the layer, passed with the pivot as the fixed
                                // point of the horizontal scale.
                                float cy = layer.getTop() + layer.getHeight() / 2.0f;
                                // Ratio of the node's new distance from the pivot to its old one.
                                // A node at 300, a pivot at 100 and dx -20 give (280 - 100) / 200
                                // = 0.9.
                                float factorX = (node.getX() + dx - pivot) / (node.getX() - pivot);

                                layer.applyScale(factorX, 1.0f, dx, 0.0f, pivot, cy);

                                // Each linked layer is found by a linear scan of the layers for
                                // the first ShapeItem with a matching id. Ids with no match are
                                // skipped.
                                for (LayerNode next : node.getNextNodes()) {
                                    ShapeItem linked = null;
                                    for (CanvasItem candidate : getLayers()) {
                                        if (candidate.getId() == next.getLayerId() && candidate instanceof ShapeItem) {
                                            linked = (ShapeItem) candidate;
                                            break;
                                        }
                                    }
                                    if (linked != null) {
                                        // For next-node layers, the pivot is chosen by distance
                                        // from the dragged node's x, while the scale uses the next
                                        // node's own x.
                                        float linkedPivot = Math.abs(linked.getLeft() - node.getX()) > Math.abs(linked.getRight() - node.getX())
                                                ? linked.getLeft() : linked.getRight();
                                        float linkedCy = linked.getTop() + linked.getHeight() / 2.0f;
                                        float scale = (next.getX() + dx - linkedPivot) / (next.getX() - linkedPivot);

                                        linked.applyScale(scale, 1.0f, dx, 0.0f, linkedPivot, linkedCy);
                                    }
                                }

                                // For previous-node layers, both the pivot choice and the scale
                                // use the previous node's own x.
                                for (LayerNode prev : node.getPrevNodes()) {
                                    ShapeItem linked = null;
                                    for (CanvasItem candidate : getLayers()) {
                                        if (candidate.getId() == prev.getLayerId() && candidate instanceof ShapeItem) {
                                            linked = (ShapeItem) candidate;
                                            break;
                                        }
                                    }
                                    if (linked != null) {
                                        float linkedPivot = Math.abs(linked.getLeft() - prev.getX()) > Math.abs(linked.getRight() - prev.getX())
                                                ? linked.getLeft() : linked.getRight();
                                        float linkedCy = linked.getTop() + linked.getHeight() / 2.0f;
                                        float scale = (prev.getX() + dx - linkedPivot) / (prev.getX() - linkedPivot);

                                        linked.applyScale(scale, 1.0f, dx, 0.0f, linkedPivot, linkedCy);
                                    }
                                }

                                // Redraws only when the resize was applied; a rejected step leaves
                                // the layers unchanged.
                                invalidateView();
                            }
                        }
                    } else if (handleType == 2) {
                        CanvasItem selected = getSelectedLayer();
                        ShapeItem layer = selected instanceof ShapeItem ? (ShapeItem) selected : null;
                        if (layer != null) {

                            // Vertical movement since the previous move event; this branch mirrors
                            // the horizontal one with top and bottom edges.
                            float dy = y - lastTouch.y;

                            // The edge farther from the node stays in place
                            float anchorY = Math.abs(layer.getTop() - node.getY()) > Math.abs(layer.getBottom() - node.getY())
                                    ? layer.getTop() : layer.getBottom();

                            // Starts at the selected layer's own height and is lowered by the
                            // next-node checks below.
                            float height = layer.getHeight();

                            // Same four checks as the horizontal case, using heights and the
                            // node's y position.
                            resize:
                            {
                                // The same four cases as horizontal resizing, with heights and
                                // anchorY in place of widths and the pivot.
                                if (node.getY() >= anchorY) {
                                    if (dy < 0.0f) {
                                        for (LayerNode next : node.getNextNodes()) {
                                            ShapeItem linked = null;
                                            for (CanvasItem candidate : getLayers()) {
                                                if (candidate.getId() == next.getLayerId() && candidate instanceof ShapeItem) {
                                                    linked = (ShapeItem) candidate;
                                                    break;
                                                }
                                            }
                                            if (linked != null) {
                                                if (linked.getHeight() < height) {
                                                    height = linked.getHeight();
                                                }
                                            }
                                        }
                                        if (!(height >= snapThreshold)) {
                                            break resize;
                                        }
                                    } else {
                                        for (LayerNode prev : node.getPrevNodes()) {
                                            ShapeItem linked = null;
                                            for (CanvasItem candidate : getLayers()) {
                                                if (candidate.getId() == prev.getLayerId() && candidate instanceof ShapeItem) {
                                                    linked = (ShapeItem) candidate;
                                                    break;
                                                }
                                            }
                                            if (linked != null) {
                                                if (linked.getHeight() < minSize) {
                                                    minSize = linked.getHeight();
                                                }
                                            }
                                        }
                                        if (!(minSize >= snapThreshold)) {
                                            break resize;
                                        }
                                    }
                                } else if (dy < 0.0f) {
                                    for (LayerNode prev : node.getPrevNodes()) {
                                        ShapeItem linked = null;
                                        for (CanvasItem candidate : getLayers()) {
                                            if (candidate.getId() == prev.getLayerId() && candidate instanceof ShapeItem) {
                                                linked = (ShapeItem) candidate;
                                                break;
                                            }
                                        }
                                        if (linked != null) {
                                            if (linked.getHeight() < minSize) {
                                                minSize = linked.getHeight();
                                            }
                                        }
                                    }
                                    if (!(minSize >= snapThreshold)) {
                                        break resize;
                                    }
                                } else {
                                    for (LayerNode next : node.getNextNodes()) {
                                        ShapeItem linked = null;
                                        for (CanvasItem candidate : getLayers()) {
                                            if (candidate.getId() == next.getLayerId() && candidate instanceof ShapeItem) {
                                                linked = (ShapeItem) candidate;
                                                break;
                                            }
                                        }
                                        if (linked != null) {
                                            if (linked.getHeight() < height) {
                                                height = linked.getHeight();
                                            }
                                        }
                                    }
                                    if (!(height >= snapThreshold)) {
                                        break resize;
                                    }
                                }

                                // Horizontal center of the layer, passed with anchorY as the fixed
                                // point of the vertical scale.
                                float cx = layer.getLeft() + layer.getWidth() / 2.0f;
                                // Node at y 500, anchorY 300 and dy 40 give (540 - 300) / 200 =
                                // 1.2.
                                float factorY = (node.getY() + dy - anchorY) / (node.getY() - anchorY);

                                layer.applyScale(1.0f, factorY, 0.0f, dy, cx, anchorY);

                                // As in the horizontal case, next-node layers choose their pivot
                                // by distance from the dragged node's y.
                                for (LayerNode next : node.getNextNodes()) {
                                    ShapeItem linked = null;
                                    for (CanvasItem candidate : getLayers()) {
                                        if (candidate.getId() == next.getLayerId() && candidate instanceof ShapeItem) {
                                            linked = (ShapeItem) candidate;
                                            break;
                                        }
                                    }
                                    if (linked != null) {
                                        float linkedCx = linked.getLeft() + linked.getWidth() / 2.0f;
                                        float linkedPivot = Math.abs(linked.getTop() - node.getY()) > Math.abs(linked.getBottom() - node.getY())
                                                ? linked.getTop() : linked.getBottom();
                                        float scale = (next.getY() + dy - linkedPivot) / (next.getY() - linkedPivot);

                                        linked.applyScale(1.0f, scale, 0.0f, dy, linkedCx, linkedPivot);
                                    }
                                }

                                // Previous-node layers choose their pivot by distance from the
                                // previous node's own y.
                                for (LayerNode prev : node.getPrevNodes()) {
                                    ShapeItem linked = null;
                                    for (CanvasItem candidate : getLayers()) {
                                        if (candidate.getId() == prev.getLayerId() && candidate instanceof ShapeItem) {
                                            linked = (ShapeItem) candidate;
                                            break;
                                        }
                                    }
                                    if (linked != null) {
                                        float linkedCx = linked.getLeft() + linked.getWidth() / 2.0f;
                                        float linkedPivot = Math.abs(linked.getTop() - prev.getY()) > Math.abs(linked.getBottom() - prev.getY())
                                                ? linked.getTop() : linked.getBottom();
                                        float scale = (prev.getY() + dy - linkedPivot) / (prev.getY() - linkedPivot);

                                        linked.applyScale(1.0f, scale, 0.0f, dy, linkedCx, linkedPivot);
                                    }
                                }

                                invalidateView();
                            }
                        }
                    }
                }

                // Updated after every move, including rejected steps, so a rejected delta is
                // dropped rather than added to the next one.
                lastTouch.set(x, y);
                break;
            }

            case MotionEvent.ACTION_UP: {

                // With a grabbed node, the up event only releases it and the layers never see it.
                if (snapGuide == null) {

                    for (int i = getLayers().size() - 1; -1 < i; i--) {
                        final CanvasItem item = getLayers().get(i);

                        if (item.onTouchEvent(event)) {
                            handled = true;

                            // Only a tap changes selection here. After a drag that already
                            // selected a layer, only the event is consumed.
                            if (!layerTouched) {

                                if (item instanceof TransformableItem) {

                                    // Nothing selected: the tapped layer becomes selected, and
                                    // listeners are told unless the selection is unlocked instead.
                                    if (getSelectedLayer() == null) {

                                        if (isActive()) {
                                            unlockSelection();
                                        } else {
                                            notifySelectionChanged(this, item);
                                        }

                                        setSelectedLayer(item);

                                    } else if (getSelectedLayer().equals(item)) {

                                        // Tapping the selected layer again deselects it. While
                                        // isActive() is true, it only unlocks and keeps the
                                        // selection.
                                        if (isActive()) {
                                            unlockSelection();
                                        } else {
                                            notifySelectionChanged(this, null);
                                            setSelectedLayer(null);
                                        }

                                    } else {
                                        // Tapping a different layer selects it. While isActive()
                                        // is true, listeners get a replacement of the locked layer
                                        // instead of a selection change.
                                        if (isActive()) {
                                            notifyLayerReplaced(getLockedLayer(), item);
                                        } else {
                                            notifySelectionChanged(this, item);
                                        }

                                        setSelectedLayer(item);
                                    }

                                } else {

                                    // A tap on a layer that is not transformable unlocks or clears
                                    // the selection, the same as tapping empty space.
                                    if (isActive()) {
                                        unlockSelection();
                                    } else {
                                        notifySelectionChanged(this, null);
                                        setSelectedLayer(null);
                                    }
                                }

                                invalidateView();
                            }
                            break;
                        }
                    }

                } else {
                    snapGuide = null;
                }

                // Stored so that lastTouch holds the last pointer position even when no move
                // followed the down event.
                lastTouch.set(event.getX(), event.getY());
                break;
            }

            default:
                break;
        }

        return handled;
    }

    @Override
    public TransformListener getLayerHelper() {
        return transformHelper;
    }
}
