/*
 * Draws a single rounded vertical bar whose height follows an amplitude, and switches it between
 * white and a highlight color for selection. All sizes come from dimension resources read once in
 * the constructor. setAmplitude turns the amplitude into barTop and barBottom and onDraw paints
 * between them, so the bar has height only after setAmplitude has run at least once.
 */
package app.selector.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.resources.AnimatorRes;
import app.resources.DimenRes;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WaveView extends View {
    public float amplitude;
    public float barBottom;
    public float barTop;
    public final float maxBarHeight;
    public final float minBarHeight;
    public final Paint paint;
    public final float viewHeight;

    public WaveView(Context context) {
        this(context, null, 0, 6, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public WaveView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * The mask picks defaults: bit 2 replaces attributeSet with null and bit 4 replaces the style
     * with 0, so a mask of 6 takes both defaults.
     */
    public WaveView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    public WaveView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        this.maxBarHeight = context.getResources().getDimension(DimenRes.dimenRes2);
        this.minBarHeight = context.getResources().getDimension(DimenRes.dimenRes3);
        this.viewHeight = context.getResources().getDimension(DimenRes.dimenRes1);
        Paint paint = new Paint();
        paint.setStrokeWidth(context.getResources().getDimension(DimenRes.dimenRes4));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ContextCompat.getColor(context, android.R.color.white));
        this.paint = paint;
        // Initial value only; barTop and barBottom stay 0 until setAmplitude computes them from
        // its argument.
        this.amplitude = 0.5f;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // The bar is half the paint's stroke width wide, starts at the left edge and has a corner
        // radius of 2.
        canvas.drawRoundRect(0.0f, this.barTop, this.paint.getStrokeWidth() / 2.0f, this.barBottom, 2.0f, 2.0f, this.paint);
    }

    public final void setAmplitude(float f) {
        this.amplitude = f;
        // Scales the maximum height, raises it to the minimum, then centres the bar vertically.
        // With max 40, min 4 and view height 60: f = 0.5 gives 20, top 20, bottom 40; f = 0.05
        // gives 2, raised to 4, top 28, bottom 32.
        float f2 = this.maxBarHeight * f;
        float f3 = this.minBarHeight;
        if (f2 < f3) {
            f2 = f3;
        }
        this.barTop = (this.viewHeight - f2) / 2.0f;
        this.barBottom = this.barTop + f2;
        invalidate();
    }

    /**
     * Selected bars take the color ContextCompat.getColor returns for AnimatorRes.animatorRes2; unselected bars
     * go back to white, and either way the view redraws.
     */
    public final void setSelect(boolean z) {
        if (z) {
            Paint paint2 = this.paint;
            Context context = getContext();
            paint2.setColor(ContextCompat.getColor(context, AnimatorRes.animatorRes2));
        } else {
            Paint paint3 = this.paint;
            Context context2 = getContext();
            paint3.setColor(ContextCompat.getColor(context2, android.R.color.white));
        }
        invalidate();
    }
}
