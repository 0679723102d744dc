/*
 * Pads the ends of a RecyclerView with an eighth of the screen width. The view whose adapter position
 * value is 0 gets the left offset, and the one equal to the item count minus one gets the right
 * offset.
 */
package t9;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EdgePaddingDecoration extends RecyclerView.ItemDecoration {
    public final int edgePadding;

    public EdgePaddingDecoration(Context context) {
        super();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        edgePadding = screenWidth / 8;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int pos = parent.getChildAdapterPosition(view);
        outRect.left = pos == 0 ? edgePadding : 0;

        RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter the count defaults to 1, so a value of 0 gets padding on both sides, as
        // it does whenever the count is 1.
        int itemCount = adapter != null ? adapter.getItemCount() : 1;
        outRect.right = pos == itemCount - 1 ? edgePadding : 0;
    }

    public final int getEdgePadding() {
        return this.edgePadding;
    }
}
