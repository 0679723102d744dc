/*
 * Wraps one WaveformBarView in a FrameLayout sized from the waveItemWidth and waveItemHeight
 * dimension resources, with the bar centered across the full width. setAmplitude and setSelect
 * forward straight to the bar. setWidthRatio replaces the layout params with the stored width
 * scaled by the ratio and keeps the height.
 */
package editor.ui2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.DimenIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AudioItemView extends FrameLayout {
    public final WaveformBarView waveform;
    /**
     * Unscaled base width, kept so repeated setWidthRatio calls scale from the same value instead
     * of compounding.
     */
    public final int itemWidth;
    public final int itemHeight;

    public AudioItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        this.waveform = new WaveformBarView(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
        this.itemWidth = (int)context.getResources().getDimension(DimenIds.waveItemWidth);
        this.itemHeight = (int)context.getResources().getDimension(DimenIds.waveItemHeight);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(this.itemWidth, this.itemHeight);
        this.setLayoutParams(params);
        // MATCH_PARENT by WRAP_CONTENT, with gravity 17 (Gravity.CENTER), so the bar sits in the
        // middle of the cell.
        android.widget.FrameLayout.LayoutParams lp = new android.widget.FrameLayout.LayoutParams(-1, -2);
        lp.gravity = 17;
        this.addView(this.waveform, (ViewGroup.LayoutParams)lp);
    }

    // Default-argument constructor: bit 2 of mask makes attrs take its default.
    public AudioItemView(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs);
    }

    public AudioItemView(@NonNull Context context) {
        this(context, (AttributeSet)null, 2, (DefaultConstructorMarker)null);
    }

    public final void setAmplitude(float amp) {
        this.waveform.setAmplitude(amp);
    }

    public final void setSelect(boolean isSelect) {
        this.waveform.setSelect(isSelect);
    }

    public final void setWidthRatio(float ratio) {
        // The int cast truncates: a base of 125 px with ratio 0.5 gives 62 px, not 62.5.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams((int)((float)this.itemWidth * ratio), this.itemHeight);
        this.setLayoutParams(lp);
    }
}
