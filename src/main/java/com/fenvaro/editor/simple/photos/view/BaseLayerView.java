/*
 * Keeps an ordered list of committed brush strokes plus a redo stack, and asks subclasses to paint
 * them through drawPath and drawPen. By default strokes are painted into an offscreen ARGB bitmap
 * that onMeasure sizes to the view, and onDraw then copies that bitmap into the image frame on the
 * real canvas. A subclass that returns true from isDirectDraw paints straight onto the view canvas
 * instead. attach installs an in-progress pen that is previewed each frame. addPath commits a
 * stroke and ends that preview, while undoPath and redoPath move the last stroke between the two
 * lists.
 */
package com.fenvaro.editor.simple.photos.view;

import imaging.BrushStroke;
import imaging.EditableImage;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseLayerView extends View {

    @Nullable
    public Bitmap bitmap;
    @Nullable
    public Canvas canvas;
    public EditableImage image;
    /**
     * Set up in the constructor with DST_OUT, so stroking with it removes destination alpha where
     * it passes and erases pixels already drawn into the bitmap.
     */
    public final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Committed strokes in draw order; the last element is the one undoPath removes.
     */
    public final List<BrushStroke> pathList = new ArrayList<>();
    /**
     * 可修改的画笔实例，不空表示正在绘制中
     */
    @Nullable
    public IMGView.DoodlePath pen;
    public final Matrix matrix = new Matrix();
    public float scale = 1, offsetX, offsetY;
    /**
     * Strokes taken off by undoPath, with the most recent last; addPath empties it, so no redo is
     * possible once a new stroke is committed.
     */
    public final List<BrushStroke> redoList = new ArrayList<>();
    /**
     * Concatenated onto the draw canvas in onDraw only while image is non-null; it maps stroke
     * coordinates to canvas coordinates for drawPath but not for drawPen.
     */
    public final Matrix viewMatrix = new Matrix();
    /**
     * Applied once to each stroke as addPath commits it, never again at draw time.
     */
    public final Matrix pathMatrix = new Matrix();
    /**
     * When true, onDraw neither clips to the image frame nor stretches the bitmap into it; the
     * bitmap is drawn unscaled at 0,0.
     */
    public boolean ignoreClip;

    public final Matrix getM() {
        return viewMatrix;
    }

    public BaseLayerView(@NonNull Context context) {
        this(context, null);
    }

    public BaseLayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Round caps and joins with a 16 px corner effect give the eraser a smooth 16 px wide
        // trail.
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeWidth(16.0F);
        erasePaint.setPathEffect(new CornerPathEffect(16.0F));
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setDither(true);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    /**
     * A non-null pen makes onDraw call drawPen on every frame until addPath clears it.
     */
    public final void attach(@NonNull IMGView.DoodlePath pen, @NonNull EditableImage image) {
        this.pen = pen;
        this.image = image;
        invalidate();
    }


    public final List<BrushStroke> getPathList() {
        return pathList;
    }

    public final List<BrushStroke> getRedoList() {
        return redoList;
    }

    public final Matrix getPathMatrix() {
        return pathMatrix;
    }

    public final boolean hasNoPaths(){
        return pathList.isEmpty();
    }

    /**
     * The stroke object is transformed in place by pathMatrix before it is stored, then redo
     * history and the in-progress pen are dropped.
     */
    public final void addPath(@NonNull BrushStroke path) {
        path.transform(pathMatrix);
        pathList.add(path);
        redoList.clear();
        pen = null;
        invalidate();
    }

    /**
     * Does nothing when the redo stack is empty. Example: paths [A], redo [B]; after this call
     * paths are [A, B] and redo is empty.
     */
    public final void redoPath() {
        if (!redoList.isEmpty()) {
            pathList.add(redoList.remove(CollectionsKt.getLastIndex(redoList)));
            invalidate();
        }
    }

    /**
     * Mirror of redoPath. Example: paths [A, B]; after this call paths are [A] and redo is [B], so
     * a later redoPath restores B.
     */
    public final void undoPath() {
        if (!pathList.isEmpty()) {
            redoList.add(pathList.remove(CollectionsKt.getLastIndex(pathList)));
            invalidate();
        }
    }

    /**
     * Applies the matrix to every stored path.
     */
    public final void transformPaths(@NonNull Matrix matrix) {
        // Strokes waiting in redoList are left untouched, and no redraw is requested here.
        Iterator<BrushStroke> iterator = pathList.iterator();
        while (iterator.hasNext()) {
            iterator.next().transform(matrix);
        }
    }

    /**
     * Called with the canvas already saved, clipped to the image frame unless ignoreClip is set,
     * and with viewMatrix concatenated whenever an image is set.
     */
    public abstract void drawPaths(Canvas canvas, List<BrushStroke> pathList);

    /**
     * Receives a saved canvas with no clip and no viewMatrix applied; it is only called while both
     * pen and image are non-null.
     */
    public abstract void drawPen(Canvas canvas, IMGView.DoodlePath pen);

    /**
     * When true, paths are drawn straight onto the view canvas instead of the offscreen bitmap.
     */
    public boolean isDirectDraw() {
        // The default false selects offscreen-bitmap mode; subclasses override this to paint
        // directly.
        return false;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // In bitmap mode this.canvas stays null until onMeasure has allocated a bitmap, so nothing
        // is painted before the first measure.
        Canvas drawCanvas = isDirectDraw() ? canvas : this.canvas;
        if (drawCanvas != null) {
            // save and restore keep the clip and matrix from reaching the pen preview and the
            // later bitmap copy.
            drawCanvas.save();
            EditableImage image = this.image;
            if (image != null) {
                if (!ignoreClip) {
                    drawCanvas.clipRect(image.getFrame());
                }
                drawCanvas.concat(viewMatrix);
            }
            drawPaths(drawCanvas, pathList);
            drawCanvas.restore();
            IMGView.DoodlePath pen = this.pen;
            if (pen != null) {
                drawCanvas.save();
                EditableImage editableImage = this.image;
                if (editableImage != null) drawPen(drawCanvas, pen);
                drawCanvas.restore();
            }
        }
        // When clipping, the whole bitmap is scaled into the frame rect; for example, a 1080x1920
        // bitmap drawn into a 540x960 frame is shrunk by half on each axis.
        if (!isDirectDraw()) {
            Bitmap bitmap = this.bitmap;
            if (bitmap != null) {
                EditableImage editableImage = this.image;
                if (editableImage != null) {
                    if (!ignoreClip) {
                        canvas.drawBitmap(bitmap, null, editableImage.getFrame(), null);
                    } else {
                        canvas.drawBitmap(bitmap, 0, 0, null);
                    }

                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The bitmap is reallocated only when the measured size changes, and the fresh bitmap
        // starts out blank. The canvas is replaced alongside it so that onDraw paints into the new
        // bitmap.
        if (!isDirectDraw() && getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
            if (bitmap == null || bitmap.getWidth() != getMeasuredWidth() || bitmap.getHeight() != getMeasuredHeight()) {
                bitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                if (bitmap != null) canvas = new Canvas(bitmap);
            }
        }
    }

    public final void setImage(EditableImage image) {
        this.image = image;
    }

    @Nullable
    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final Paint getMErasePaint() {
        return erasePaint;
    }


    @Nullable
    public final EditableImage getMImage() {
        return image;
    }

    public final void setMImage(@Nullable EditableImage image) {
        this.image = image;
    }

    public final Matrix getMMatrix() {
        return matrix;
    }

    public final float getMOffsetX() {
        return offsetX;
    }

    public final void setMOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public final float getMOffsetY() {
        return offsetY;
    }

    public final void setMOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public final float getMScale() {
        return scale;
    }

    public final void setMScale(float scale) {
        this.scale = scale;
    }

    public final boolean getMIgnoreClip() {
        return ignoreClip;
    }

    public final void setMIgnoreClip(boolean ignoreClip) {
        this.ignoreClip = ignoreClip;
    }

    /**
     * 设置编辑图片的缩放与偏移效果
     */
    public final void setScaleAndOffset(float scale, float offsetX, float offsetY) {
        // Only stores the three values and requests a redraw.
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        invalidate();
    }
}
