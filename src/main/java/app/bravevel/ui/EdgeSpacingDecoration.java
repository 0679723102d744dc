/*
 * Adds blank space before the first item and after the last item of a RecyclerView, each one
 * eighth of the screen width. Items in between get no horizontal offset.
 */
package app.bravevel.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int edgeSpacing;

    public EdgeSpacingDecoration(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The spacing is screen width in pixels divided by 8, using integer division. For example,
        // 1080 px gives 135.
        this.edgeSpacing = context.getResources().getDisplayMetrics().widthPixels / 8;
    }

    public final int getEdgeSpacing() {
        return this.edgeSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        // This can be NO_POSITION (-1) for a view being removed. The left edge then gets no
        // spacing.
        int position = parent.getChildAdapterPosition(view);
        outRect.left = position == 0 ? this.edgeSpacing : 0;
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Without an adapter, itemCount falls back to 1, so position 0 also counts as the last
        // item. With 0 items, -1 matches itemCount - 1, so that view would get the right spacing.
        int itemCount = adapter != null ? adapter.getItemCount() : 1;
        outRect.right = position == itemCount - 1 ? this.edgeSpacing : 0; //-1是最后一个
    }
}
