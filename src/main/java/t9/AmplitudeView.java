/*
 * Draws one vertical bar at the view's left edge, with its length set by an amplitude and its
 * bottom fixed at maxLength, recolored for selection. setAmplitude computes startY and endY and
 * invalidates, while onDraw only reads them. The bar therefore has zero length until setAmplitude
 * first runs, despite the 0.5 initial amplitude.
 */
package t9;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.core.content.ContextCompat;

public final class AmplitudeView extends View {
    public final Paint linePaint;
    public final float spacing;
    public final float minLength;
    public final float maxLength;
    public float amplitude;
    public float startY;
    public float endY;

    public AmplitudeView(Context context) {
        this(context, null, 0, 6, null);
    }

    public AmplitudeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    /**
     * Bit 2 of mask replaces attrs with null, and bit 4 replaces defStyleAttr with 0; the marker
     * itself is not read.
     */
    public AmplitudeView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public AmplitudeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        spacing = context.getResources().getDimension(res.dimen.wave_max_height);
        minLength = context.getResources().getDimension(res.dimen.wave_min_height);
        maxLength = context.getResources().getDimension(res.dimen.wave_item_height);

        Paint paint = new Paint();
        paint.setStrokeWidth(context.getResources().getDimension(res.dimen.wave_item_width));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(context, res.color.wave_normal));
        linePaint = paint;

        amplitude = 0.5f;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(0.0f, startY, 0.0f, endY, linePaint);
    }

    /**
     * The length is spacing × value, raised to at least minLength but not capped, and endY always
     * equals maxLength. With spacing 40, minLength 4 and maxLength 60, a value of 0.5 gives 20,
     * drawn from 40 to 60. A value of 0.05 gives 2, raised to 4, drawn from 56 to 60.
     */
    public final void setAmplitude(float value) {
        amplitude = value;
        float length = spacing * amplitude;
        if (length < minLength) {
            length = minLength;
        }
        startY = maxLength - length;
        endY = startY + length;
        invalidate();
    }

    public final void setSelect(boolean select) {
        if (select) {
            linePaint.setColor(ContextCompat.getColor(getContext(), res.color.wave_selected));
        } else {
            linePaint.setColor(ContextCompat.getColor(getContext(), res.color.wave_normal));
        }
        invalidate();
    }
}
