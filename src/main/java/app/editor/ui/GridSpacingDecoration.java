/*
 * Adds horizontal spacing around list items: every item gets spacing on its right, and only the
 * view for which getChildAdapterPosition returns 0 also gets it on its left.
 */
package app.editor.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public GridSpacingDecoration(int i) {
        this.spacing = i;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(rect, view, recyclerView, state);
        // With spacing 8, the gap between neighbours stays 8 rather than 16.
        if (recyclerView.getChildAdapterPosition(view) == 0) {
            rect.left = this.spacing;
        } else {
            rect.left = 0;
        }
        rect.right = this.spacing;
    }
}
