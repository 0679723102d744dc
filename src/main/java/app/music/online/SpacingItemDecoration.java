/*
 * Sets item offsets in a RecyclerView. Every item gets topSpacing above and horizontalSpacing on
 * the left. When the adapter holds more than three items, the middle and last items also get
 * horizontalSpacing on the right.
 */
package app.music.online;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.math.MathKt;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int extraSpacing;
    public final int horizontalSpacing;
    public final int topSpacing;

    public SpacingItemDecoration(int extraSpacing, int horizontalSpacing, int topSpacing) {
        this.extraSpacing = extraSpacing;
        this.horizontalSpacing = horizontalSpacing;
        this.topSpacing = topSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        // Top and left are set for every item whatever the count; right stays at whatever super
        // left it.
        outRect.top = topSpacing;
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != null && adapter.getItemCount() > 3) {
            // roundToInt rounds halves up. With 5 items this gives 3 and endIndex is 4, so
            // positions 3 and 4 get right spacing. With 4 items they are 2 and 3.
            int centerIndex = MathKt.roundToInt((float) adapter.getItemCount() / 2.0f);
            int endIndex = adapter.getItemCount() - 1;
            // Uses the layout position, so the result follows the laid-out order rather than
            // adapter updates still pending.
            int position = parent.getChildLayoutPosition(view);
            if ((position == centerIndex || position == endIndex) && endIndex != centerIndex) {
                outRect.right = horizontalSpacing;
            }
        }
        outRect.left = horizontalSpacing;
    }
}
