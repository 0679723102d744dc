/*
 * Computes per-item offsets so items in a grid or a list are evenly spaced. Each column gets an
 * equal share of the gap. The span count and orientation are read from the layout manager on every
 * call, and the outer edges are padded only on the first row or column.
 */
package app.bravevel.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格/列表间距装饰
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Overwritten on every getItemOffsets call from a grid or linear layout manager. Any other
     * manager reuses the last value stored here, which is 1 at first.
     */
    public int spanCount;
    public final int horizontalSpacing;
    public final int verticalSpacing;

    public GridSpacingDecoration(int vSpacing, int hSpacing) {
        horizontalSpacing = hSpacing;
        verticalSpacing = vSpacing;
        spanCount = 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int orientation;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            spanCount = gridLayoutManager.getSpanCount();
            orientation = gridLayoutManager.getOrientation();
        } else if (layoutManager instanceof LinearLayoutManager) {
            spanCount = 1;
            orientation = ((LinearLayoutManager) layoutManager).getOrientation();
        } else {
            // A missing or unknown layout manager is treated as vertical (1 is VERTICAL).
            orientation = 1;
        }

        int pos = parent.getChildAdapterPosition(view);

        // pos modulo spanCount gives the column. A NO_POSITION value of -1 yields a negative
        // column.
        int column = pos % spanCount;
        if (orientation == 1) {
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount; //这两行公式就是自动调整宽度的核心计算方式。column 范围是 0 ~ spanCount-1。
            // With spacing 30 and spanCount 3, column 0 gets left 30 and right 10, column 1 gets
            // 20 and 20, and column 2 gets 10 and 30. Every column loses 40 px, and each gap
            // between neighbours is 30.
            outRect.right = (column + 1) * horizontalSpacing / spanCount;
            outRect.bottom = verticalSpacing;
            // Only the first row gets top spacing, while every item gets bottom spacing. Rows are
            // therefore separated by exactly verticalSpacing.
            if (pos < spanCount) {
                outRect.top = verticalSpacing;
            }
        } else {
            // Horizontal layouts mirror the vertical case. Rows within a column share
            // verticalSpacing, and only the first column gets left spacing.
            outRect.top = verticalSpacing - column * verticalSpacing / spanCount;
            outRect.bottom = (column + 1) * verticalSpacing / spanCount;
            outRect.right = horizontalSpacing;
            if (pos < spanCount) {
                outRect.left = horizontalSpacing;
            }
        }
    }
}
