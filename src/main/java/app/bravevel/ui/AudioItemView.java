/*
 * A fixed-size frame that holds one centred AudioLine. The frame passes amplitude and selection
 * state through to the line, and its width can be rescaled by a ratio of the configured item
 * width.
 */
package app.bravevel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenvaro.template.editor.widget.AudioLine;

import kotlin.jvm.internal.DefaultConstructorMarker;

import res.DimenIds;

public final class AudioItemView extends FrameLayout {
    public final AudioLine audioLine;
    public final int itemWidth;
    public final int itemHeight;

    public AudioItemView(Context context) {
        this(context, null, 2, (DefaultConstructorMarker) null);
    }

    public AudioItemView(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask marks attrs as omitted, so attrs is replaced with null. The caller's value
        // is used otherwise.
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public AudioItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.audioLine = new AudioLine(context, null, 0, 6, null);
        // Dimensions are truncated to whole pixels. itemWidth stays the base width that
        // setWidthRatio scales from.
        this.itemWidth = (int) context.getResources().getDimension(DimenIds.audioItemWidth);
        this.itemHeight = (int) context.getResources().getDimension(DimenIds.audioItemHeight);
        this.setLayoutParams(new ViewGroup.LayoutParams(this.itemWidth, this.itemHeight));
        // The line fills the frame's width (-1 is MATCH_PARENT) and wraps its height (-2 is
        // WRAP_CONTENT). Gravity 17 is Gravity.CENTER, so the line is centred inside the
        // fixed-height frame.
        LayoutParams params = new LayoutParams(-1, -2);
        params.gravity = 17;
        this.addView(this.audioLine, params);
    }

    public final void setAmplitude(float amplitude) {
        this.audioLine.setAmplitude(amplitude);
    }

    public final void setSelect(boolean isSelect) {
        this.audioLine.setSelect(isSelect);
    }

    public final void setWidthRatio(float ratio) {
        // Replaces the layout params with a width of itemWidth times ratio, truncated, and keeps
        // the height. For example, 40 px at ratio 0.5 gives 20 px.
        this.setLayoutParams(new ViewGroup.LayoutParams((int)((float)this.itemWidth * ratio), this.itemHeight));
    }
}
