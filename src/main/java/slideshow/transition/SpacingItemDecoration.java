/*
 * Adds horizontal gaps around the items of a RecyclerView row. The first item gets the spacing on
 * its left, and items get it on their right, except the last, which gets a fixed 66 dp trailing
 * margin.
 */
package slideshow.transition;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.convert.DensityUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        // Returns NO_POSITION (-1) for a view being removed, so such a view gets no left spacing.
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        if (childAdapterPosition == 0) {
            outRect.left = this.spacing;
        } else {
            outRect.left = 0;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager != null) {
            // For example, with spacing 8 and three items, the offsets are left 8 / right 8, then
            // left 0 / right 8, then left 0 / right 66 dp in pixels.
            if (childAdapterPosition == layoutManager.getItemCount() - 1) {
                outRect.right = MathKt.roundToInt(DensityUtils.dpToPx(66.0f));
                return;
            } else {
                outRect.right = this.spacing;
                return;
            }
        }
        // Without a layout manager the item count is unknown, so every item gets the plain spacing
        // on its right.
        outRect.right = this.spacing;
    }
}
