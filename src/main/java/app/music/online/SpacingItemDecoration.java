package app.music.online;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ri.c_2;

import pi.t_2;

public final class SpacingItemDecoration extends RecyclerView.p_2 {
    public final int extraSpacing;
    public final int horizontalSpacing;
    public final int topSpacing;

    public SpacingItemDecoration(int extraSpacing, int horizontalSpacing, int topSpacing) {
        this.extraSpacing = extraSpacing;
        this.horizontalSpacing = horizontalSpacing;
        this.topSpacing = topSpacing;
    }

    @Override
    public void g(Rect outRect, View view, RecyclerView parent, RecyclerView.B_2 state) {
        t_2.g(outRect, "outRect");
        t_2.g(view, "view");
        t_2.g(parent, "parent");
        t_2.g(state, "state");
        super.g(outRect, view, parent, state);
        // Every item gets top and left spacing, whatever the list size.
        outRect.top = topSpacing;
        RecyclerView.h_2 adapter = parent.getAdapter();
        // Right spacing applies only to lists of four or more items, at the centre and last
        // positions. Example: with 4 items the centre is 2 and the end is 3.
        if (adapter != null && adapter.getItemCount() > 3) {
            int centerIndex = c_2.c((float) adapter.getItemCount() / 2.0f);
            int endIndex = adapter.getItemCount() - 1;
            int position = parent.z0(view);
            if ((position == centerIndex || position == endIndex) && endIndex != centerIndex) {
                outRect.right = horizontalSpacing;
            }
        }
        outRect.left = horizontalSpacing;
    }
}
