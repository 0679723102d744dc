/*
 * Keeps an overlay's crop rect and the area it is fitted into. updateBounds sets that area,
 * resetBounds and applyRotation place a new crop in it, startAnimation and animateStep move the
 * crop to its fitted position, and findHandleAt maps border touches to a CropHandle.
 */
package app.crop;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import geometry.RectFitting;

/**
 * Holds mutable state for the crop overlay view.
 */
public class CropState {

    // Core state
    public RectF cropRect = new RectF();
    public RectF animStartRect = new RectF();
    public RectF animEndRect = new RectF();
    /**
     * Set by updateBounds to the top 80% of the view, e.g. 800 of a 1000 px height; fitting in
     * resetBounds and startAnimation reads it.
     */
    public RectF targetRect = new RectF();

    public RectF bounds = new RectF();
    public float[] points = new float[16];

    public float[] handlePoints = new float[32];
    public float[][] handleGrid = new float[2][4];

    public boolean active;
    public boolean initialized;
    public boolean locked;
    public boolean animating;

    // Rotation support
    public Matrix rotationMatrix = new Matrix();

    public Path clipPath = new Path();

    // Stroke paint
    public Paint strokePaint;

    public CropState() {
        active = false;
        initialized = true;
        locked = false;
        animating = false;

        // Initialize stroke paint
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.SQUARE);
    }

    // Setters
    public void setActive(boolean active) {
        this.active = active;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    // Animation methods
    public void animateStep(float progress) {
        if (!animating) {
            return;
        }

        // Linear per edge: a left going from 0 to 100 is 50 at progress 0.5, and progress 1 gives
        // animEndRect.
        cropRect.set(
                animStartRect.left + (animEndRect.left - animStartRect.left) * progress,
                animStartRect.top + (animEndRect.top - animStartRect.top) * progress,
                animStartRect.right + (animEndRect.right - animStartRect.right) * progress,
                animStartRect.bottom + (animEndRect.bottom - animStartRect.bottom) * progress);
    }

    public boolean startAnimation() {
        animStartRect.set(cropRect);
        animEndRect.set(cropRect);
        RectFitting.fitWithPadding(targetRect, animEndRect, 60.0F);
        // False when fitting changed nothing, so callers can skip running the animation.
        animating = !animEndRect.equals(animStartRect);
        return animating;
    }

    /**
     * Resets the crop to fill the given bounds area
     */
    public final void resetBounds(float width, float height) {
        setInitialized(true);
        cropRect.set(0, 0, width, height);
        float padding = 60.0F;
        // Fits against whatever targetRect updateBounds last stored.
        RectFitting.fitWithPadding(targetRect, cropRect, padding);
        animEndRect.set(cropRect);
    }

    /**
     * Resets the crop to the size of the rect rotated by the given angle
     */
    public void applyRotation(RectF intersectRect, float rotation) {
        RectF rotatedRect = new RectF();
        rotationMatrix.setRotate(rotation, intersectRect.centerX(), intersectRect.centerY());
        // mapRect keeps the axis-aligned bounds of the rotated rect, e.g. 100x50 rotated by 90
        // becomes 50x100; only that size reaches resetBounds.
        rotationMatrix.mapRect(rotatedRect, intersectRect);
        resetBounds(rotatedRect.width(), rotatedRect.height());
    }

    /**
     * Sets bounds and refits the crop rect if it is set
     */
    public void updateBounds(float width, float height) {
        bounds.set(0, 0, width, height);
        // Drawable area is 80% of the height
        targetRect.set(0, 0, width, height * .80f);

        // An empty cropRect waits for resetBounds; a set one is refitted to the new target.
        if (!cropRect.isEmpty()) {
            RectFitting.fitInto(targetRect, cropRect);
            animEndRect.set(cropRect);
        }
    }

    /**
     * Finds which handle is at the given touch position
     */
    public CropHandle findHandleAt(float x, float y) {
        float touchSlop = 48.0F;

        // Only a band 48 px either side of the border counts: touches farther outside or deeper
        // inside give null.
        if (!CropHandle.containsPoint(cropRect, -1 * touchSlop, x, y)
                || CropHandle.containsPoint(cropRect, touchSlop, x, y)) {
            return null;
        }

        float[] edgePoints = CropHandle.insetEdges(cropRect, 0);
        float[] touchPoint = new float[] {x, y};

        int flagComponent = 0;
        for (int i = 0; i < edgePoints.length; ++i) {
            // i = 0..3 means left, right, top, bottom, and i >> 1 picks x for the first two and y
            // for the last two, so bit i equals that edge's CropHandle flag. On rect 0,0,100,100,
            // (10,50) gives 1, LEFT, and (-30,-30) gives 5, LEFT_TOP.
            if (Math.abs(edgePoints[i] - touchPoint[i >> 1]) < touchSlop) {
                flagComponent |= (1 << i);
            }
        }

        // Flags with no handle, such as 0, or 3 on a rect under 96 wide, give null.
        CropHandle touchHandle = CropHandle.fromFlag(flagComponent);
        if (touchHandle != null) {
            // Grabbing a handle stops the animation so animateStep no longer moves cropRect.
            animating = false;
        }

        return touchHandle;
    }
}
