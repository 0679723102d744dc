/*
 * Base for a canvas editing surface that keeps an ordered list of CanvasItem layers inside a
 * centered crop region (bounds) and draws, exports and routes touches to them. List order is the
 * z-order: draw and toBitmap paint from first to last, while onTouchEvent tests from last to first
 * so the topmost item wins. BaseItem layers added through addLayer receive three adapters built in
 * the constructor, which pass their redraw, layer and guide callbacks on to whichever listeners
 * this view holds at the moment of each call. Bounds only match the host size after onLayout,
 * which fits the crop to the aspect ratio and repositions every layer.
 */
package app.layer;

import app.layer.LayerGroup;
import app.layout.GeometryMath;
import app.shape.BaseItem;
import app.shape.CanvasItem;
import app.shape.TransformableItem;
import app.listener.SelectionListener;
import app.listener.TransformListener;
import app.listener.TransformListener2;
import app.listener.ViewListener;
import app.camera.ratio.AspectRatio;
import app.res.Dimens;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractLayerView implements LayerView {
    /**
     * Read by onLayout and by the layer helper; changing it moves nothing until the next onLayout.
     */
    public AspectRatio aspectRatio;
    /**
     * Stroke paint for the selected item's frame; its color is borderColor normally and the lock
     * color between lockSelection and unlockSelection.
     */
    public final Paint borderPaint;
    /**
     * Crop region in view coordinates, centered by onLayout; it clips draw, sizes toBitmap and
     * supplies the guide centers of layerHelper.
     */
    public final LayerGroup bounds;
    /**
     * Two-slot output buffer {width, height} filled by fitCropSize and read right after it; it is
     * reused, not reallocated.
     */
    public final float[] cropSize;
    /**
     * Shared by both guide lines, so its path effect is switched between dashed and solid before
     * each line is drawn.
     */
    public final Paint gridPaint;
    /**
     * True from lockSelection until unlockSelection.
     */
    public boolean active;
    public final ViewListener invalidateForwarder;
    public final TransformListener2 layerListenerProxy;
    public final TransformListener layerHelper;
    /**
     * Dash pattern of 5 px drawn, 5 px gap, starting at phase 5.
     */
    public final DashPathEffect dashEffect;
    /**
     * -1 is opaque white as an ARGB int; unlockSelection restores the border paint to this value.
     */
    public int borderColor;
    /**
     * Default backing list; subclasses may return a different list from getLayers, so code here
     * always goes through getLayers.
     */
    public final List layers;
    public TransformListener2 layerListener;
    /**
     * Selection captured by lockSelection; may be null if nothing was selected then.
     */
    public CanvasItem lockedLayer;
    public int width;
    public int height;
    public CanvasItem selectedLayer;
    public SelectionListener selectionListener;
    public ViewListener viewListener;
    public boolean showGrid;
    public boolean verticalDashed;
    public boolean horizontalDashed;

    public AbstractLayerView(Context context) {
        layers = new ArrayList();
        this.bounds = new LayerGroup();
        this.cropSize = new float[]{0f, 0f};
        this.gridPaint = new Paint(1);
        this.borderPaint = new Paint(1);
        this.dashEffect = new DashPathEffect(new float[]{5f, 5f}, 5f);
        this.borderColor = -1;
        this.aspectRatio = AspectRatio.ORIGINAL;
        // Each forwarder reads the listener field on every call rather than at construction, so a
        // viewListener set after items were added still gets their events, and events are dropped
        // while it is null.
        this.invalidateForwarder = new ViewListener() {
            @Override
            public void onChange(int layerId) {
                ViewListener listener = getViewListener(AbstractLayerView.this);
                if (listener != null) listener.onChange(layerId);
            }

            @Override
            public void invalidate() {
                ViewListener listener = getViewListener(AbstractLayerView.this);
                if (listener != null) listener.invalidate();
            }

            @Override
            public void requestLayout() {
                ViewListener listener = getViewListener(AbstractLayerView.this);
                if (listener != null) listener.requestLayout();
            }
        };

        // Same lazy lookup for the layer listener; each method rejects a null layer with an
        // exception before forwarding.
        this.layerListenerProxy = new TransformListener2() {
            @Override
            public void onLayerSelected(CanvasItem layer) {
                Intrinsics.checkNotNullParameter(layer, "layer");

                TransformListener2 listener = getLayerListener(AbstractLayerView.this);
                if (listener != null) listener.onLayerSelected(layer);
            }


            @Override
            public void onLayerMoved(CanvasItem layer) {
                Intrinsics.checkNotNullParameter(layer, "layer");

                TransformListener2 listener = getLayerListener(AbstractLayerView.this);
                if (listener != null) listener.onLayerMoved(layer);
            }

            @Override
            public void onLayerReleased(CanvasItem layer) {
                Intrinsics.checkNotNullParameter(layer, "layer");

                TransformListener2 listener = getLayerListener(AbstractLayerView.this);

                if (listener != null) listener.onLayerReleased(layer);
            }
        };
        // Guides are pinned to the bounds center whatever four coordinates the item passes, and
        // the ratio is read live from aspectRatio.
        this.layerHelper = new TransformListener() {
            @Override
            public float getGuideCenterY(float previousX, float previousY, float slopeX, float slopeY) {
                return AbstractLayerView.this.getBounds().getCenterY();
            }

            @Override
            public float getGuideCenterX(float previousX, float previousY, float slopeX, float slopeY) {
                return AbstractLayerView.this.getBounds().getCenterX();
            }

            @Override
            public void onGuidesChanged(CanvasItem item, boolean fixedBounds, boolean showGrid, boolean showCrossHair) {
                // The first flag switches guide drawing on, the second sets the vertical line's
                // flag and the third the horizontal one; drawGuides passes these to setDashed,
                // where true means a solid line.
                Intrinsics.checkNotNullParameter(item, "layer");
                AbstractLayerView.this.setShowGrid(fixedBounds);
                AbstractLayerView.this.setVerticalDashed(showGrid);
                AbstractLayerView.this.setHorizontalDashed(showCrossHair);
            }

            @Override
            public float getAspectRatio() {
                return AbstractLayerView.this.getAspectRatio().getRatioValue();
            }
        };
        this.borderPaint.setColor(this.borderColor);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        // Stroke width comes from a dimension resource, already converted to pixels by
        // getDimension.
        this.borderPaint.setStrokeWidth(context.getResources().getDimension(Dimens.borderStrokeWidth));
        this.gridPaint.setColor(-1);
        this.gridPaint.setStrokeWidth(3.0f);
        this.gridPaint.setStrokeJoin(Paint.Join.ROUND);
        this.gridPaint.setStrokeCap(Paint.Cap.ROUND);
        this.gridPaint.setPathEffect(this.dashEffect);
    }

    /**
     * Static reader used by the anonymous forwarders so they see the listener current at call
     * time.
     */
    public static final TransformListener2 getLayerListener(AbstractLayerView abstractLayerView) {
        return abstractLayerView.layerListener;
    }

    public static final ViewListener getViewListener(AbstractLayerView abstractLayerView) {
        return abstractLayerView.viewListener;
    }

    public final Paint getBorderPaint() {
        return borderPaint;
    }

    public final Paint getGridPaint() {
        return gridPaint;
    }

    public LayerGroup getBounds() {
        return bounds;
    }

    public final boolean isActive() {
        return active;
    }

    public final CanvasItem getLockedLayer() {
        return lockedLayer;
    }

    public final float[] getCropSize() {
        return cropSize;
    }

    public final int getHeight() {
        return height;
    }

    public final int getWidth() {
        return width;
    }

    public TransformListener getLayerHelper() {
        return layerHelper;
    }

    public TransformListener2 getLayerEvents() {
        return layerListenerProxy;
    }

    public List getLayerItems() {
        return getLayers();
    }

    public final AspectRatio getAspectRatio() {
        return aspectRatio;
    }

    /**
     * Only stores the ratio; bounds and cropSize keep their old size until onLayout or fitCropSize
     * runs again.
     */
    public final void setAspectRatio(AspectRatio value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.aspectRatio = value;
    }

    public final AspectRatio getAspectRatioValue() {
        return aspectRatio;
    }

    /**
     * Recolors the paint at once, also while a selection is locked, so the lock color is replaced
     * until unlockSelection applies this value again.
     */
    public final void setBorderColor(int value) {
        borderColor = value;
        borderPaint.setColor(value);
        invalidateView();
    }

    public final void setLayerListener(TransformListener2 value) {
        layerListener = value;
    }

    public final void setSelectionListener(SelectionListener value) {
        selectionListener = value;
    }

    public final void setViewListener(ViewListener value) {
        viewListener = value;
    }

    /**
     * true removes the path effect so the next line is solid; false restores the 5/5 dash.
     */
    public final void setDashed(boolean value) {
        if (value) this.gridPaint.setPathEffect(null);
        else this.gridPaint.setPathEffect(this.dashEffect);
    }

    public float getBoundsHeight() {
        return getBounds().getHeight();
    }

    public float getBoundsWidth() {
        return getBounds().getWidth();
    }

    public List getLayers() {
        return this.layers;
    }

    public final CanvasItem getSelectedLayer() {
        return selectedLayer;
    }

    public final void setSelectedLayer(CanvasItem value) {
        selectedLayer = value;
    }

    public final boolean isShowGrid() {
        return showGrid;
    }

    public final void setShowGrid(boolean value) {
        showGrid = value;
    }

    public final boolean isVerticalDashed() {
        return verticalDashed;
    }

    public final void setVerticalDashed(boolean verticalDashed) {
        this.verticalDashed = verticalDashed;
    }

    public final boolean isHorizontalDashed() {
        return horizontalDashed;
    }

    public final void setHorizontalDashed(boolean horizontalDashed) {
        this.horizontalDashed = horizontalDashed;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    /**
     * Captures the current selection and recolors the frame with i; the paint keeps i until
     * unlockSelection.
     */
    public final void lockSelection(int i) {
        this.active = true;
        this.borderPaint.setColor(i);
        this.lockedLayer = this.selectedLayer;
        invalidateView();
    }

    /**
     * Fits the crop to the ratio, centers it in w×h, then re-centers every layer at its origin,
     * read as a fraction of the bounds. Example: w=1000, h=800, crop 800×800 gives bounds 100,0 to
     * 900,800.
     */
    @Override
    public void onLayout(int w, int h) {
        width = w;
        height = h;
        float ratio = aspectRatio.getRatioValue();
        fitCropSize(w, h, ratio);
        float ox = (w - cropSize[0]) / 2f, oy = (h - cropSize[1]) / 2f;
        float r = ox + cropSize[0], b = oy + cropSize[1];
        getBounds().setBounds(ox, oy, r, b, 0f);
        float bw = r - ox, bh = b - oy;

        for (CanvasItem item : (List<CanvasItem>) getLayers()) {
            // Layers keep their size and only move: origin (0.5, 0.5) with size 200×100 in the
            // bounds above gives center 500,400 and rect 400,350 to 600,450.
            float cx = ox + item.getOriginX() * bw;
            float cy = oy + item.getOriginY() * bh;
            float hw = item.getWidth() / 2f, hh = item.getHeight() / 2f;
            item.setRect(cx - hw, cy - hh, cx + hw, cy + hh);
        }
    }

    @Override
    public void refresh() {
        Defaults.refreshDefault(this);
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Everything drawn below is clipped to the bounds path, so handles outside the crop are
        // hidden.
        canvas.clipPath(getBounds().getPath());
        for (CanvasItem item : (List<CanvasItem>) getLayers()) item.drawHandles(canvas);

        if (showGrid) drawGuides(canvas);

        // The selected frame is drawn last so it lies over every handle and the guides.
        CanvasItem sel = this.selectedLayer;
        TransformableItem it = (sel instanceof TransformableItem) ? (TransformableItem) sel : null;

        if (it != null) it.drawFrameAndHandles(canvas, borderPaint);
    }

    @Override
    public Bitmap toBitmap(int maxSize) {
        // Scales so the shorter side of the bounds becomes maxSize: bounds 400×600 with maxSize
        // 1080 gives scale 2.7 and a 1080×1620 bitmap.
        float bw = getBoundsWidth(), bh = getBoundsHeight();
        float scale;
        int ow, oh;
        if (bw < bh) {
            scale = maxSize / bw;
            ow = maxSize;
            oh = (int) (bh * scale);
        } else {
            scale = maxSize / bh;
            ow = (int) (bw * scale);
            oh = maxSize;
        }

        Bitmap out = Bitmap.createBitmap(ow, oh, Bitmap.Config.ARGB_8888);

        Canvas TC = new Canvas(out);
        int count = TC.save();
        try {
            TC.scale(scale, scale);
            // The offset equals minus the bounds' left/top (bounds are centered), moving the crop
            // corner to the bitmap origin; w=1000 with crop width 800 gives −100, applied before
            // the scale.
            TC.translate((getBoundsWidth() - width) / 2f, (getBoundsHeight() - height) / 2f);

            // Only item content is exported: no handles, frames or guides.
            for (CanvasItem item : (List<CanvasItem>) getLayers()) item.drawItem(TC);

        } finally {
            TC.restoreToCount(count);
        }

        return out;
    }

    /**
     * BaseItem layers are wired to getLayerHelper(), which subclasses may override, plus the two
     * forwarders; other CanvasItems are added unwired. Appending puts the new layer on top of the
     * z-order.
     */
    public void addLayer(CanvasItem item) {
        Intrinsics.checkNotNullParameter(item, "layer");
        BaseItem base = item instanceof BaseItem ? (BaseItem) item : null;

        if (base != null) {
            base.setLayerHelper(getLayerHelper());
            base.setViewListener(invalidateForwarder);
            base.setLayerListener(getLayerEvents());
        }

        getLayers().add(item);
    }

    public final void fitCropSize(float w, float h, float ratio) {
        // A ratio of zero or below keeps the full area; otherwise GeometryMath.clampToRatio writes
        // the result into cropSize.
        if (ratio <= 0f) {
            cropSize[0] = w;
            cropSize[1] = h;
        } else {
            GeometryMath.INSTANCE.clampToRatio(w, h, ratio, cropSize);
        }
    }

    public final void clearSelection() {
        // Cleared before notifying, so a listener reading getSelectedLayer already sees null.
        selectedLayer = null;
        notifySelectionChanged(this, null);
        invalidateView();
    }

    public void drawGuides(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");

        // Nothing is drawn for empty bounds; each line sets the shared paint's dash state just
        // before it is drawn.
        if (!getBounds().isEmpty()) {
            setDashed(horizontalDashed);
            canvas.drawLine(getBounds().getLeft(), getBounds().getCenterY(), getBounds().getRight(), getBounds().getCenterY(), gridPaint);
            setDashed(verticalDashed);

            canvas.drawLine(getBounds().getCenterX(), getBounds().getTop(), getBounds().getCenterX(), getBounds().getBottom(), gridPaint);
        }
    }

    /**
     * Returns Unit when a listener received the call and null when none is set; the notify methods
     * below follow the same pattern.
     */
    public final Unit invalidateView() {
        ViewListener viewListener = this.viewListener;
        Unit invalidateView;

        if (viewListener != null) {
            viewListener.invalidate();
            invalidateView = Unit.INSTANCE;
        } else {
            invalidateView = null;
        }
        return invalidateView;
    }

    public final Unit notifySelectionChanged(LayerView layerView, CanvasItem canvasItem) {
        Intrinsics.checkNotNullParameter(layerView, "layout");
        SelectionListener selectionListener = this.selectionListener;
        Unit notifySelectionChanged;
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(layerView, canvasItem);

            notifySelectionChanged = Unit.INSTANCE;
        } else {
            notifySelectionChanged = null;
        }
        return notifySelectionChanged;
    }

    /**
     * No null check on the arguments; onTouchEvent subclasses pass getLockedLayer(), which can be
     * null.
     */
    public final Unit notifyLayerReplaced(CanvasItem canvasItem, CanvasItem canvasItem2) {
        SelectionListener selectionListener = this.selectionListener;
        Unit notifyLayerReplaced;
        if (selectionListener != null) {
            selectionListener.onLayerReplaced(canvasItem, canvasItem2);

            notifyLayerReplaced = Unit.INSTANCE;
        } else {
            notifyLayerReplaced = null;
        }
        return notifyLayerReplaced;
    }

    public final Unit notifyRequestLayout() {
        ViewListener viewListener = this.viewListener;
        Unit notifyRequestLayout;
        if (viewListener != null) {
            viewListener.requestLayout();
            notifyRequestLayout = Unit.INSTANCE;
        } else {
            notifyRequestLayout = null;
        }
        return notifyRequestLayout;
    }

    /**
     * Undoes lockSelection: restores borderColor and drops the locked layer but keeps the current
     * selection.
     */
    public final void unlockSelection() {
        borderPaint.setColor(borderColor);
        active = false;
        lockedLayer = null;
        invalidateView();
    }

    /**
     * Walks the layers from last (top) to first and stops at the first item whose onTouchEvent
     * accepts; returns whether any item accepted.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        boolean z = false;
        ListIterator iter = getLayers().listIterator(getLayers().size());

        // a layer hit on ACTION_DOWN is moved to the top of the stack
        CanvasItem hit = null;
        while (iter.hasPrevious()) {
            CanvasItem item = (CanvasItem) iter.previous();

            // Action 0 is ACTION_DOWN. The hit item is removed through the iterator and appended
            // only after the loop, since adding during iteration would break the iterator; a DOWN
            // never changes the selection.
            if (event.getAction() == 0) {
                if (item.onTouchEvent(event)) {
                    iter.remove();
                    hit = item;
                    z = true;
                    break;
                }
            } else {
                if (item.onTouchEvent(event)) {
                    // For other actions the accepting item becomes the selection; the listener is
                    // told only when it changes, and before selectedLayer is updated.
                    CanvasItem canvasItem = this.selectedLayer;

                    if (canvasItem == null || !Intrinsics.areEqual(canvasItem, item))
                        notifySelectionChanged(this, item);

                    this.selectedLayer = item;
                    invalidateView();
                    z = true;
                    break;
                }
            }
        }

        if (hit != null) getLayers().add(hit);

        // A DOWN that hits no layer clears the selection.
        if (event.getAction() == 0 && !z) {
            this.selectedLayer = null;
            notifySelectionChanged(this, null);
            invalidateView();
        }

        return z;
    }

}
