/*
 * Adds horizontal spacing around list items: every item gets spacing on its right, and only the
 * view for which y0 returns 0 also gets it on its left.
 */
package app.editor.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import pi.t_2;

public final class GridSpacingDecoration extends RecyclerView.p_2 {
    public final int spacing;

    public GridSpacingDecoration(int i) {
        this.spacing = i;
    }

    @Override
    public void g(Rect rect, View view, RecyclerView recyclerView, RecyclerView.B_2 state) {
        t_2.g(rect, "outRect");
        t_2.g(view, "view");
        t_2.g(recyclerView, "parent");
        t_2.g(state, "state");
        super.g(rect, view, recyclerView, state);
        // With spacing 8, the gap between neighbours stays 8 rather than 16.
        if (recyclerView.y0(view) == 0) {
            rect.left = this.spacing;
        } else {
            rect.left = 0;
        }
        rect.right = this.spacing;
    }
}
