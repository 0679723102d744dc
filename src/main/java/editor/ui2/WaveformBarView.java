/*
 * Draws one vertical waveform bar whose length follows an amplitude value. setAmplitude turns the
 * amplitude into top and bottom coordinates and invalidates the view. onDraw strokes a line at x=0
 * between those two points, with a stroke width taken from the waveItemWidth dimension. setSelect
 * switches the paint between the normal and selected bar colors.
 */
package editor.ui2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.res.ColorIds;
import app.res.DimenIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WaveformBarView extends View {
    public final Paint paint;
    /**
     * Read from waveAmplitudeHeight; setAmplitude multiplies it by the amplitude to get the bar
     * length.
     */
    public final float minHeight;
    /**
     * Read from waveItemHeight; the bar's bottom end is placed at this y.
     */
    public final float maxHeight;
    /**
     * Read from waveMinHeight; the shortest bar length that setAmplitude allows.
     */
    public final float minAmplitude;
    public float top;
    public float bottom;
    public float amplitude;

    public WaveformBarView(@NonNull Context context) {
        // Mask 6 defaults both attrs and defStyle, to null and 0.
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }

    public WaveformBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Mask 4 keeps attrs and defaults only defStyle, to 0.
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    // Default-argument constructor: bits in mask select which arguments take their defaults.
    public WaveformBarView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    public WaveformBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        this.minHeight = context.getResources().getDimension(DimenIds.waveAmplitudeHeight);
        this.minAmplitude = context.getResources().getDimension(DimenIds.waveMinHeight);
        this.maxHeight = context.getResources().getDimension(DimenIds.waveItemHeight);
        Paint barPaint = new Paint();
        barPaint.setStrokeWidth(context.getResources().getDimension(DimenIds.waveItemWidth));
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(ContextCompat.getColor(context, ColorIds.waveBarColor));
        this.paint = barPaint;
        // Only the stored amplitude; top and bottom stay 0 until setAmplitude is first called.
        this.amplitude = 0.5F;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        canvas.drawLine(0.0F, this.top, 0.0F, this.bottom, this.paint);
    }

    public final void setAmplitude(float amp) {
        this.amplitude = amp;
        // Length is minHeight × amplitude, raised to minAmplitude when shorter. With minHeight 40
        // and minAmplitude 4, amplitude 0.25 gives 10, and 0.05 gives 2, which is raised to 4.
        amp = this.minHeight * this.amplitude;
        if (amp < this.minAmplitude) {
            amp = this.minAmplitude;
        }

        // The bar grows upward from maxHeight: with maxHeight 60 and length 10, top is 50 and
        // bottom is 60.
        this.top = this.maxHeight - amp;
        this.bottom = this.top + amp;
        this.invalidate();
    }

    public final void setSelect(boolean isSelect) {
        if (isSelect) {
            // The color is read from resources on each call, and the view redraws with the new
            // paint color.
            this.paint.setColor(ContextCompat.getColor(this.getContext(), ColorIds.waveBarSelectedColor));
        } else {
            this.paint.setColor(ContextCompat.getColor(this.getContext(), ColorIds.waveBarColor));
        }

        this.invalidate();
    }
}
