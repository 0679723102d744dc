/*
 * Computes per-item offsets so grid or list items get even gaps: spacing across the span axis is
 * split between neighbouring cells, and spacing along the scroll axis goes after each item plus
 * before the first row or column. Span count and orientation are read from the layout manager on
 * every call.
 */
package app.makeup.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int horizontalSpacing;
    public final int verticalSpacing;
    /**
     * Refreshed on each getItemOffsets call; for a layout manager that is neither grid nor linear
     * it keeps its last value, starting at 1.
     */
    public int spanCount;

    public GridSpacingDecoration(int verticalSpacing, int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        spanCount = 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int orientation;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // GridLayoutManager is tested first because it extends LinearLayoutManager; with the
        // branches swapped, grids would get a span count of 1.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            spanCount = gridLayoutManager.getSpanCount();
            orientation = gridLayoutManager.getOrientation();
        } else if (layoutManager instanceof LinearLayoutManager) {
            spanCount = 1;
            orientation = ((LinearLayoutManager) layoutManager).getOrientation();
        } else {
            orientation = 1;
        }

        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Orientation 1 is vertical; otherwise the spacing roles are swapped.
        if (orientation == 1) {
            // With spacing 30 and 3 spans, columns 0, 1 and 2 get left/right 30/10, 20/20 and
            // 10/30, so each inner gap sums to 30 and both outer edges get 30.
            rect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
            rect.right = (column + 1) * horizontalSpacing / spanCount;

            rect.bottom = verticalSpacing;
            // Only the first row gets top spacing; later rows rely on the bottom spacing of the
            // row above, so gaps are not doubled.
            if (position < spanCount) {
                rect.top = verticalSpacing;
            }
        } else {
            rect.top = verticalSpacing - column * verticalSpacing / spanCount;
            rect.bottom = (column + 1) * verticalSpacing / spanCount;

            rect.right = horizontalSpacing;
            if (position < spanCount) {
                rect.left = horizontalSpacing;
            }
        }
    }
}
