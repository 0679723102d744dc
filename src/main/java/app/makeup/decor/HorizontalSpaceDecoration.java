/*
 * Gives a horizontal list outer padding: only the first item gets left spacing and only the last
 * gets right spacing, with no gap added between items.
 */
package app.makeup.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public final class HorizontalSpaceDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public HorizontalSpaceDecoration(int spacing) {
        this.spacing = spacing;
    }

    // Adds spacing before the first item and after the last one.
    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        outRect.left = position == 0 ? spacing : 0;
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Without an adapter the size is taken as 1, so only position 0 counts as last; with 5
        // items, position 4 gets the right spacing.
        int size = adapter != null ? adapter.getItemCount() : 1;
        outRect.right = position == size - 1 ? spacing : 0;
    }
}
