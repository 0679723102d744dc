/*
 * Crop-oriented AbstractLayerView whose layers are scaled with the crop when the host size changes
 * and whose guides follow a rectangle reported by an item instead of the bounds center. Because
 * getLayerHelper is overridden, addLayer wires items to cropHelper, which writes each reported
 * rectangle into cropRect for drawGuides. Touch handling keeps the z-order fixed, and the dragged
 * flag separates a tap from a drag within one gesture, so a tap can select, deselect, unlock or
 * report a replacement of the locked layer.
 */
package app.layer;

import app.shape.CanvasItem;
import app.shape.TextSticker;
import app.shape.TransformableItem;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import app.camera.ratio.AspectRatio;

import kotlin.jvm.internal.Intrinsics;

import app.listener.TransformListener;

public final class RectLayerView extends AbstractLayerView {

    /**
     * Shared by cropHelper and drawGuides; it holds the last rectangle an item reported and stays
     * empty, so no guides are drawn, until the helper is first called.
     */
    public final RectF cropRect = new RectF();
    public final TransformListener cropHelper;
    public boolean dragged;

    public RectLayerView(Context context, float width, float height, AspectRatio aspectRatio) {
        super(context);

        this.cropHelper = new TransformListener() {

            @Override
            public float getGuideCenterY(float previousX, float previousY, float slopeX, float slopeY) {
                RectF rectF = cropRect;
                // The four arguments are stored as left, top, right, bottom: (10, 20, 110, 220)
                // gives centerY 120 and centerX 60.
                rectF.set(previousX, previousY, slopeX, slopeY);
                return rectF.centerY();
            }

            @Override
            public float getGuideCenterX(float previousX, float previousY, float slopeX, float slopeY) {
                RectF rectF = cropRect;
                rectF.set(previousX, previousY, slopeX, slopeY);
                return rectF.centerX();
            }

            @Override
            public void onGuidesChanged(CanvasItem item, boolean fixedBounds, boolean showGrid, boolean showCrossHair) {
                Intrinsics.checkNotNullParameter(item, "layer");
                setShowGrid(fixedBounds);
                setVerticalDashed(showGrid);
                setHorizontalDashed(showCrossHair);
            }

            @Override
            public float getAspectRatio() {
                // Returns the ratio passed to the constructor, so a later setAspectRatio does not
                // change what items read here.
                return aspectRatio.getRatioValue();
            }
        };

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(aspectRatio, "aspectRatio");

        setAspectRatio(aspectRatio);
        fitCropSize(width, height, aspectRatio.getRatioValue());
        getBounds().setBounds(0.0f, 0.0f, getCropSize()[0], getCropSize()[1], 0.0f);
    }

    public static final RectF getCropRect(RectLayerView rectLayerView) {
        return rectLayerView.cropRect;
    }

    /**
     * Unlike the base class, layers are also resized by how much the crop changed, so their share
     * of the crop is kept.
     */
    @Override
    public void onLayout(int w, int h) {
        setWidth(w);
        setHeight(h);
        float prevW = getBoundsWidth();
        float prevH = getBoundsHeight();
        fitCropSize(w, h, getAspectRatio().getRatioValue());
        boolean bounds = getBounds().isEmpty();
        // Scale factors are new crop over old bounds, or 1 when bounds are empty: old 400×400 and
        // new 800×600 give sx=2, sy=1.5.
        float sx = !bounds ? getCropSize()[0] / prevW : 1.0f;
        float sy = !bounds ? getCropSize()[1] / prevH : 1.0f;
        float ox = (w - getCropSize()[0]) / 2.0f;
        float oy = (h - getCropSize()[1]) / 2.0f;
        float r = ox + getCropSize()[0];
        float b = oy + getCropSize()[1];
        getBounds().setBounds(ox, oy, r, b, 0.0f);

        float groupW = r - ox, groupH = b - oy, boundsW = sx, boundsH = sy;

        int idx = 0;

        for (Object o : (Iterable) getLayers()) {
            int i = idx + 1;
            if (idx < 0) CollectionsKt.throwIndexOverflow();
            CanvasItem item = (CanvasItem) o;
            // A text sticker's origin marks its top-left corner, not its center: origin (0.25,
            // 0.5) in bounds 100,0 to 900,800 puts the corner at 300,400, and size 100×40 with
            // sx=2, sy=1.5 becomes 200×60.
            if (item instanceof TextSticker) {
                TextSticker st = (TextSticker) item;
                float cx = ox + st.getOriginX() * groupW;
                float cy = oy + st.getOriginY() * groupH;
                st.setRect(cx, cy, item.getWidth() * boundsW + cx, item.getHeight() * boundsH + cy);
                // When both offsets are positive the sticker is then moved so its top-left sits at
                // that fraction; offset (0.5, 0.25) in the bounds above moves the corner from
                // 300,400 to 500,200.
                if (st.getOffsetX() > 0f && st.getOffsetY() > 0f) {
                    float targetLeft = ox + st.getOffsetX() * groupW;
                    float targetTop = oy + st.getOffsetY() * groupH;
                    st.onTranslated(targetLeft - item.getLeft(), targetTop - item.getTop());
                }
            } else {
                // Other layers are centered on their origin, with their size scaled by sx and sy.
                float cx = item.getOriginX() * groupW + ox;
                float cy = item.getOriginY() * groupH + oy;
                float hw = item.getWidth() * boundsW / 2f;
                float hh = item.getHeight() * boundsH / 2f;
                item.setRect(cx - hw, cy - hh, cx + hw, cy + hh);
            }
            idx = i;
        }
    }

    @Override
    public void drawGuides(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        if (!cropRect.isEmpty()) {
            setDashed(isHorizontalDashed());
            RectF rectF = cropRect;
            canvas.drawLine(rectF.left, rectF.centerY(), cropRect.right, cropRect.centerY(), getGridPaint());
            setDashed(isVerticalDashed());
            canvas.drawLine(cropRect.centerX(), cropRect.top, cropRect.centerX(), cropRect.bottom, getGridPaint());
        }
    }

    /**
     * Walks the layers from top to bottom without reordering them and stops at the first one that
     * accepts; returns whether anything accepted.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        boolean z = false;

        int size = getLayers().size();
        for (int i = size - 1; -1 < i; i--) {
            CanvasItem canvasItem = (CanvasItem) getLayers().get(i);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (canvasItem.onTouchEvent(event)) {
                    z = true;
                    break;
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // While a selection is locked, a move is swallowed before it reaches any item,
                // provided the list is not empty.
                if (isActive()) {
                    z = true;
                    break;
                } else if (canvasItem.onTouchEvent(event)) {
                    // Marks the gesture as a drag so the following UP does not count as a tap;
                    // dragging a non-transformable item clears the selection.
                    dragged = true;

                    if (canvasItem instanceof TransformableItem) {
                        if (getSelectedLayer() == null || !Intrinsics.areEqual(getSelectedLayer(), canvasItem))
                            notifySelectionChanged(this, canvasItem);
                        setSelectedLayer(canvasItem);
                    } else {
                        notifySelectionChanged(this, null);
                        setSelectedLayer(null);
                    }
                    invalidateView();
                    z = true;
                    break;
                }
            } else {
                if (canvasItem.onTouchEvent(event)) {
                    // Tap handling, skipped after a drag: tapping the selected item deselects it,
                    // or only unlocks while locked; tapping another transformable item selects it.
                    if (!dragged) {
                        if (canvasItem instanceof TransformableItem) {
                            if (getSelectedLayer() == null) {
                                // While locked, the tapped item is selected after an unlock,
                                // without a selection notification.
                                if (isActive()) unlockSelection();
                                else notifySelectionChanged(this, canvasItem);

                                setSelectedLayer(canvasItem);
                            } else if (Intrinsics.areEqual(getSelectedLayer(), canvasItem)) {
                                if (isActive()) unlockSelection();
                                else {
                                    notifySelectionChanged(this, null);
                                    setSelectedLayer(null);
                                }
                            } else {
                                // While locked, tapping a different item reports a replacement of
                                // the locked layer and the lock stays active.
                                if (isActive()) notifyLayerReplaced(getLockedLayer(), canvasItem);
                                else
                                    notifySelectionChanged(this, canvasItem);
                                setSelectedLayer(canvasItem);
                            }
                        } else if (isActive()) unlockSelection();
                        else {
                            notifySelectionChanged(this, null);
                            setSelectedLayer(null);
                        }
                        invalidateView();
                    }
                    z = true;
                    break;
                }
            }
        }

        // DOWN starts a new gesture, so the drag flag resets; a DOWN that misses every layer
        // unlocks if locked, or else clears the selection.
        if (event.getAction() == 0) {
            dragged = false;
            if (!z) {
                if (isActive()) {
                    unlockSelection();
                } else {
                    notifySelectionChanged(this, null);
                    setSelectedLayer(null);
                }
                invalidateView();
            }
        }
        return z;
    }

    /**
     * Hands cropHelper to addLayer in place of the base layerHelper.
     */
    @Override
    public TransformListener getLayerHelper() {
        return cropHelper;
    }
}
