/*
 * Free-form variant of AbstractLayerView that keeps its layers in its own list and draws a border
 * around every TransformableItem, not only around the selection. Per-item handles and borders come
 * first, then the selected frame, then the guides on top; toBitmap bakes those borders into the
 * export. Layout, touch handling and selection are inherited unchanged.
 */
package app.layer;

import app.shape.CanvasItem;
import app.shape.TransformableItem;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FreeLayerView extends AbstractLayerView {

    /**
     * Returned by getLayers, so the base class's own layers list stays empty here and addLayer,
     * onLayout and onTouchEvent all work on this one.
     */
    public final List layerList = new ArrayList();

    public FreeLayerView(Context context, float width, float height) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // Fits the crop with the default aspect ratio and places bounds at 0,0; the inherited
        // onLayout later centers them in the host size.
        fitCropSize(width, height, getAspectRatio().getRatioValue());
        getBounds().setBounds(0.0f, 0.0f, getCropSize()[0], getCropSize()[1], 0.0f);
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        canvas.clipPath(getBounds().getPath());
        for (CanvasItem canvasItem : (List<CanvasItem>) getLayers()) {
            canvasItem.drawHandles(canvas);
            TransformableItem transformableItem = canvasItem instanceof TransformableItem ? (TransformableItem) canvasItem : null;
            if (transformableItem != null) {
                transformableItem.drawBorder(canvas, getBorderPaint());
            }
        }

        TransformableItem transformableItem2 = getSelectedLayer() instanceof TransformableItem ? (TransformableItem) getSelectedLayer() : null;

        if (transformableItem2 != null) {
            transformableItem2.drawFrameAndHandles(canvas, getBorderPaint());
        }

        // Unlike the base class, guides are drawn after the selected frame and so lie above it.
        if (isShowGrid()) {
            drawGuides(canvas);
        }
    }

    @Override
    public Bitmap toBitmap(int size) {
        int height;
        float f = size;
        float boundsWidth = getBoundsWidth();
        float boundsHeight = getBoundsHeight();
        float f2;
        int width;
        if (boundsWidth < boundsHeight) {
            f2 = f / boundsWidth;
            width = size;
            height = (int) (boundsHeight * f2);
        } else {
            f2 = f / boundsHeight;
            width = (int) (boundsWidth * f2);
            height = size;
        }
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        int checkpoint = canvas.save();
        try {
            canvas.scale(f2, f2);
            canvas.translate((getBoundsWidth() - getWidth()) / 2.0f, (getBoundsHeight() - getHeight()) / 2.0f);
            for (CanvasItem canvasItem : (List<CanvasItem>) getLayers()) {
                canvasItem.drawItem(canvas);

                TransformableItem transformable = canvasItem instanceof TransformableItem ? (TransformableItem) canvasItem : null;
                if (transformable != null) {
                    // Borders in the export use borderPaint, so a locked selection exports in the
                    // lock color.
                    transformable.drawBorder(canvas, getBorderPaint());
                }
            }
        } finally {
            canvas.restoreToCount(checkpoint);
        }

        return createBitmap;
    }

    @Override
    public List getLayers() {
        return layerList;
    }
}
