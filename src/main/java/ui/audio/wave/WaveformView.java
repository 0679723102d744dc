/*
 * Draws one vertical bar of an audio waveform whose length follows an amplitude, switching between
 * a normal and a selected colour. setAmplitude turns the amplitude into top and bottom coordinates
 * and invalidates, and onDraw strokes a line between them at x 0.
 */
package ui.audio.wave;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.resources6.ColorIds;
import app.resources6.DimenIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WaveformView extends View {
    public float amplitude;
    public final Paint paint;
    public final float maxHeight;
    public final float minHeight;
    public final float barWidth;
    public float barTop;
    public float barBottom;

    public WaveformView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // barWidth is read from the maximum bar height dimension and scales the amplitude in
        // setAmplitude.
        this.barWidth = context.getResources().getDimension(DimenIds.wave_bar_max_height);
        this.minHeight = context.getResources().getDimension(DimenIds.wave_bar_min_height);
        this.maxHeight = context.getResources().getDimension(DimenIds.wave_item_height);
        Paint paint = new Paint();
        paint.setStrokeWidth(context.getResources().getDimension(DimenIds.wave_item_width));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(context, ColorIds.wave_bar_normal));
        this.paint = paint;
        // barTop and barBottom stay 0 until setAmplitude is called, so the first draw is a
        // zero-length line.
        this.amplitude = 0.5f;
    }

    public WaveformView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public WaveformView(Context context, AttributeSet attrs, int i, int i2, DefaultConstructorMarker marker) {
        // Bit 2 of i2 replaces attrs with null and bit 4 replaces defStyleAttr with 0; the
        // one-argument constructor passes 6, so both defaults apply.
        this(context, (i2 & 2) != 0 ? null : attrs, (i2 & 4) != 0 ? 0 : i);
    }

    public WaveformView(Context context) {
        this(context, null, 0, 6, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        canvas.drawLine(0.0f, this.barTop, 0.0f, this.barBottom, this.paint);
    }

    public final void setAmplitude(float amplitude) {
        this.amplitude = amplitude;
        // The bar length is amplitude times barWidth, raised to minHeight when shorter. For
        // example, with barWidth 40, minHeight 4 and maxHeight 60, amplitude 0.5 gives 20, so top
        // is 40 and bottom is 60.
        float fC = amplitude * this.barWidth;
        if (fC < this.minHeight) {
            fC = this.minHeight;
        }
        this.barTop = this.maxHeight - fC;
        // Bottom always equals maxHeight, so bars grow upward from one baseline.
        this.barBottom = this.barTop + fC;
        invalidate();
    }

    public final void setSelect(boolean select) {
        if (select) {
            this.paint.setColor(ContextCompat.getColor(getContext(), ColorIds.wave_bar_selected));
        } else {
            this.paint.setColor(ContextCompat.getColor(getContext(), ColorIds.wave_bar_normal));
        }
        invalidate();
    }
}
