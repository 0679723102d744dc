/*
 * Wraps a WaveformView in a FrameLayout cell whose size comes from the item width and height
 * dimensions, and forwards amplitude and selection to it. setWidthRatio scales only the width.
 */
package ui.audio.wave;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.resources6.DimenIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WaveformItemView extends FrameLayout {
    public final WaveformView waveformView;
    public final int itemHeight;
    public final int itemWidth;

    public WaveformItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        this.waveformView = new WaveformView(context, null, 0, 6, null);
        this.itemWidth = (int) context.getResources().getDimension(DimenIds.wave_item_width);
        this.itemHeight = (int) context.getResources().getDimension(DimenIds.wave_item_height);
        setLayoutParams(new ViewGroup.LayoutParams(this.itemWidth, this.itemHeight));
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT; gravity 17 is Gravity.CENTER, which centres
        // the bar vertically in the cell.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.gravity = 17;
        addView(this.waveformView, layoutParams);
    }

    public WaveformItemView(Context context) {
        this(context, null, 2, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public WaveformItemView(Context context, AttributeSet attributeSet, int i, DefaultConstructorMarker marker) {
        // Bit 2 of i replaces attributeSet with null.
        this(context, (i & 2) != 0 ? null : attributeSet);
    }

    public final void setAmplitude(float amplitude) {
        this.waveformView.setAmplitude(amplitude);
    }

    public final void setSelect(boolean select) {
        this.waveformView.setSelect(select);
    }

    public final void setWidthRatio(float widthRatio) {
        // The width is truncated by the int cast: itemWidth 10 with ratio 0.35 gives 3 px. The
        // height is unchanged.
        setLayoutParams(new ViewGroup.LayoutParams((int) (this.itemWidth * widthRatio), this.itemHeight));
    }
}
