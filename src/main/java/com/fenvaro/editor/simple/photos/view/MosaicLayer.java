/*
 * Paints mosaic strokes by using each stroke as a mask. The stroke is drawn into an offscreen
 * layer, then a mosaic bitmap is composited over it with SRC_IN, so mosaic pixels appear only
 * where the stroke has coverage. Erase strokes cut through using the base class's erase paint.
 * drawPaths replays saved strokes and drawPen draws the one in progress. setPaths, copyPaths and
 * updateShapeBitmap let callers replace, snapshot or re-texture the strokes held in the base
 * class's path and redo lists.
 */
package com.fenvaro.editor.simple.photos.view;

import imaging.BrushStroke;
import imaging.EditableImage;
import imaging.MosaicShape;
import imaging.MosaicType;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 马赛克层。
 */
public final class MosaicLayer extends BaseLayerView {
    /**
     * Draws the mosaic bitmap with SRC_IN; bitmap filtering is off so scaled mosaic blocks keep
     * hard edges instead of being smoothed.
     */
    public final Paint mosaicPaint;
    /**
     * Draws the stroke shape that serves as the mask for mosaicPaint.
     */
    public final Paint strokePaint;
    /**
     * Reused to hold the layer bounds on every frame instead of allocating a new rectangle each
     * time.
     */
    public final RectF clipRect;

    public MosaicLayer(@NonNull Context context) {
        this(context, null);
    }

    public MosaicLayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MosaicLayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Paint mosaicPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mosaicPaint.setFilterBitmap(false);
        mosaicPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        mosaicPaint.setStrokeWidth(16f);
        mosaicPaint.setPathEffect(new CornerPathEffect(16f));
        mosaicPaint.setStrokeCap(Paint.Cap.ROUND);
        mosaicPaint.setStrokeJoin(Paint.Join.ROUND);
        this.mosaicPaint = mosaicPaint;

        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(16f);
        strokePaint.setColor(Color.RED);
        strokePaint.setPathEffect(new CornerPathEffect(16f));
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        this.strokePaint = strokePaint;

        this.clipRect = new RectF();

        setMIgnoreClip(true);
    }

    @Override
    public void drawPaths(@NonNull Canvas canvas, @NonNull List<BrushStroke> paths) {
        Bitmap bitmap = getBitmap();
        if (bitmap != null) {
            bitmap.eraseColor(Color.TRANSPARENT);
        }
        for (BrushStroke path : paths) {
            MosaicType type = path.getType();
            // Strokes with no type are skipped, and the switch has no default, so any type other
            // than MOSAIC and MOSAIC_ERASE, such as MOSAIC_OVERLAY, draws nothing here.
            if (type == null) continue;
            switch (type) {
                case MOSAIC: {
                    EditableImage image = getMImage();
                    if (image != null) {
                        RectF bounds;
                        // With clipping ignored, as set in the constructor, the mosaic covers the
                        // whole view, for example 0,0 to 1080,1920, rather than only the image
                        // bounds.
                        if (getMIgnoreClip()) {
                            clipRect.set(0, 0, getWidth(), getHeight());
                            bounds = clipRect;
                        } else {
                            bounds = image.getBounds();
                        }
                        // 先画笔迹，再以SRC_IN只在笔迹处填充马赛克图
                        int saveLayer = canvas.saveLayer(bounds, null);
                        path.drawStroke(canvas, strokePaint);
                        // Keeps the fill paint's width in step with the mask paint after the
                        // stroke is drawn.
                        mosaicPaint.setStrokeWidth(strokePaint.getStrokeWidth());
                        Bitmap fillBitmap = path.getBitmap();
                        // A recycled bitmap cannot be drawn, so a missing or recycled fill is
                        // skipped instead of drawn.
                        if (fillBitmap != null && !fillBitmap.isRecycled()) {
                            canvas.drawBitmap(fillBitmap, null, bounds, mosaicPaint);
                        }
                        // Merges the masked offscreen result back onto the canvas.
                        canvas.restoreToCount(saveLayer);
                    }
                    break;
                }
                case MOSAIC_ERASE: {
                    canvas.save();
                    // The shared erase paint takes the stroke's stored width, unscaled.
                    getMErasePaint().setStrokeWidth(path.getWidth());
                    canvas.drawPath(path.getPath(), getMErasePaint());
                    canvas.restore();
                    break;
                }
            }
        }
    }

    @Override
    public boolean isDirectDraw() {
        return false;
    }

    @Override
    public void drawPen(@NonNull Canvas canvas, @NonNull IMGView.DoodlePath pen) {
        EditableImage image = getMImage();
        if (image != null) {
            // The live pen always uses the image bounds for its offscreen layer, whereas drawPaths
            // may use the full view; widths are scaled by the view scale, so 12 at 1.5 gives 18.
            if (pen.getType() == MosaicType.MOSAIC_ERASE) {
                getMErasePaint().setStrokeWidth(pen.getWidth() * getMScale());
                canvas.drawPath(pen.getPath(), getMErasePaint());
            } else {
                strokePaint.setStrokeWidth(pen.getWidth() * getMScale());
                mosaicPaint.setStrokeWidth(pen.getWidth() * getMScale());
                int saveLayer = canvas.saveLayer(image.getBounds(), null);
                canvas.drawPath(pen.getPath(), strokePaint);
                if (pen.getBitmap() != null && !pen.getBitmap().isRecycled()) {
                    canvas.drawBitmap(pen.getBitmap(), null, image.getBounds(), mosaicPaint);
                }
                canvas.restoreToCount(saveLayer);
            }
        }
    }

    public final void setPaths(@NonNull List<? extends BrushStroke> list) {
        // Refills the base class's list in place, keeping the same list object; invalidate then
        // schedules a redraw.
        getPathList().clear();
        for (BrushStroke path : list) {
            getPathList().add(path);
        }
        invalidate();
    }

    /**
     * Returns a new list, in the same order, holding each stroke's copy() rather than the stroke
     * objects themselves.
     */
    public final List<BrushStroke> copyPaths() {
        List<BrushStroke> list = new ArrayList<>();
        for (BrushStroke brushPath : getPathList()) {
            BrushStroke innerBlurBrushPath = brushPath.copy();
            list.add(innerBlurBrushPath);
        }
        return list;
    }

    /**
     * 更新所有使用指定mosaic shape的路径（含重做列表）的bitmap
     */
    public final void updateShapeBitmap(@NonNull Bitmap bitmap, @NonNull MosaicShape imgMosaicShape) {
        // Shapes are matched by reference. The redo list is updated too, so a stroke brought back
        // by redo shows the new bitmap.
        for (BrushStroke path1 : getPathList()) {
            if (path1.getShape() == imgMosaicShape) {
                path1.setBitmap(bitmap);
            }
        }
        for (BrushStroke path2 : getRedoList()) {
            if (path2.getShape() == imgMosaicShape) {
                path2.setBitmap(bitmap);
            }
        }
    }
}
