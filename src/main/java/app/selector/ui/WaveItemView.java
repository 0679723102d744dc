/*
 * Wraps one WaveView in a FrameLayout sized from dimension resources and forwards amplitude and
 * selection calls to it. The width uses the same dimension as the bar's stroke width and the
 * height the same as the bar's view height, so the bar's centring matches the item. setWidthRatio
 * replaces the layout params to scale the width.
 */
package app.selector.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.resources.DimenRes;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WaveItemView extends FrameLayout {
    public final int itemHeight;
    public final int itemWidth;
    public final WaveView waveView;

    public WaveItemView(Context context) {
        this(context, null, 2, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Bit 2 of the mask swaps attributeSet for null.
     */
    public WaveItemView(Context context, AttributeSet attributeSet, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i & 2) != 0 ? null : attributeSet);
    }

    public WaveItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        this.waveView = new WaveView(context, null, 0, 6, null);
        this.itemWidth = (int) context.getResources().getDimension(DimenRes.dimenRes4);
        this.itemHeight = (int) context.getResources().getDimension(DimenRes.dimenRes1);
        setLayoutParams(new ViewGroup.LayoutParams(this.itemWidth, this.itemHeight));
        LayoutParams layoutParams = new LayoutParams(-1, -2);
        // 17 is Gravity.CENTER; the WaveView fills the width and wraps its height.
        layoutParams.gravity = 17;
        addView(this.waveView, layoutParams);
    }

    public final void setAmplitude(float f) {
        this.waveView.setAmplitude(f);
    }

    public final void setSelect(boolean z) {
        this.waveView.setSelect(z);
    }

    public final void setWidthRatio(float ratio) {
        // The cast truncates toward zero: itemWidth 15 with ratio 1.5 gives 22.
        setLayoutParams(new ViewGroup.LayoutParams((int) (((float) this.itemWidth) * ratio), this.itemHeight));
    }
}
