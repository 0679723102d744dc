/*
 * Computes item offsets for grid or linear RecyclerViews so that gaps between items match and the
 * outer edges also get the full spacing. Span count and orientation are read from the layout
 * manager on every call and stored in spanCount. With another layout manager, the previous
 * spanCount is kept and vertical orientation is assumed. The constructor takes the vertical
 * spacing first, then the horizontal.
 */
package editor.ui2;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int horizontalSpacing;
    public final int verticalSpacing;
    public int spanCount;

    public GridSpacingDecoration(int verticalSpace, int horizontalSpace) {
        this.horizontalSpacing = horizontalSpace;
        this.verticalSpacing = verticalSpace;
        this.spanCount = 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect rect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int orientation = 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            spanCount = gridLayoutManager.getSpanCount();
            orientation = gridLayoutManager.getOrientation();
        } else if (layoutManager instanceof LinearLayoutManager) {
            spanCount = 1;
            orientation = ((LinearLayoutManager) layoutManager).getOrientation();
        }

        int position = parent.getChildAdapterPosition(view);
        // Index within the row or column, e.g. position 7 with 3 spans is column 1.
        int column = position % spanCount;
        // 水平方向的spacing
        if (orientation == RecyclerView.VERTICAL) {
            // With spacing 30 and 3 spans, columns 0, 1 and 2 get left 30, 20, 10 and right 10,
            // 20, 30. Every gap between neighbors is then 10+20=30, and both outer edges get 30.
            rect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
            rect.right = (column + 1) * horizontalSpacing / spanCount;
            rect.bottom = verticalSpacing;
            if (position < spanCount) {
                // 第一行的spacing
                rect.top = verticalSpacing;
            }
        } else {
            // 垂直方向的spacing
            rect.top = verticalSpacing - column * verticalSpacing / spanCount;
            rect.bottom = (column + 1) * verticalSpacing / spanCount;
            // Each item gets the full horizontal spacing after it; only the first column also gets
            // it before.
            rect.right = horizontalSpacing;
            if (position < spanCount) {
                // 第一列的spacing
                rect.left = horizontalSpacing;
            }
        }
    }
}
