/*
 * Adds padding of one eighth of the screen width before the first item and after the last, the
 * same value EdgeFadeDecoration uses for its segment.
 */
package ui.audio.wave;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingDecoration(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.spacing = context.getResources().getDisplayMetrics().widthPixels / 8;
    }

    public final int getSpacing() {
        return this.spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        // Only the first and last items get outer spacing
        int position = parent.getChildAdapterPosition(view);
        outRect.left = position == 0 ? this.spacing : 0;
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter the count is taken as 1, so position 0 gets spacing on both sides, as a
        // single-item list does.
        int itemCount = adapter != null ? adapter.getItemCount() : 1;
        outRect.right = position == itemCount - 1 ? this.spacing : 0;
    }
}
