/*
 * Wraps one AmplitudeView in a FrameLayout of fixed item size and forwards amplitude and selection
 * calls to it. The width can be scaled by a ratio, while the height stays at itemHeight.
 */
package t9;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AmplitudeContainer extends FrameLayout {
    public final AmplitudeView amplitudeView;
    public final int itemWidth;
    public final int itemHeight;

    public AmplitudeContainer(Context context) {
        this(context, null, 2, null);
    }

    public AmplitudeContainer(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public AmplitudeContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        amplitudeView = new AmplitudeView(context, null, 0, 6, null);
        itemWidth = (int) context.getResources().getDimension(res.dimen.wave_item_width);
        itemHeight = (int) context.getResources().getDimension(res.dimen.wave_item_height);

        // Sets its own size before it is added to any parent. Below, -1 and -2 are MATCH_PARENT
        // and WRAP_CONTENT, and gravity 17 centers the child.
        setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemHeight));
        LayoutParams params = new LayoutParams(-1, -2);
        params.gravity = 17;
        addView(amplitudeView, params);
    }

    public final void setAmplitude(float value) {
        amplitudeView.setAmplitude(value);
    }

    public final void setSelect(boolean select) {
        amplitudeView.setSelect(select);
    }

    public final void setWidthRatio(float ratio) {
        // Scales from itemWidth, not from the current width, so repeated calls don't compound. The
        // int cast truncates: 10 px × 0.55 gives 5.
        setLayoutParams(new ViewGroup.LayoutParams((int) (itemWidth * ratio), itemHeight));
    }
}
