/*
 * Sets horizontal offsets for each RecyclerView item from the span count and the number parent.y0
 * returns for its view. Vertical offsets are always zero.
 */
package app.shop.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int space;
    public int spanCount;

    public SpacingItemDecoration(int spacePx, int spanCount) {
        this.space = spacePx;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(rect, view, parent, state);
        // Items that start a row get no left spacing; a span count of -1 spaces every item on both sides
        if (parent.getChildAdapterPosition(view) != 0 && parent.getChildAdapterPosition(view) % spanCount != 0 || spanCount == -1) {
            rect.left = space;
            rect.right = space;
        } else {
            rect.left = 0;
            rect.right = space;
        }

        rect.top = 0;
        rect.bottom = 0;
    }
}
