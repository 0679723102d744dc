/*
 * Pads the first and last items of a RecyclerView by one eighth of the screen width: a left offset
 * on position 0 and a right offset on the last position. Items in between get no offset.
 */
package editor.ui2;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenEdgeDecoration extends RecyclerView.ItemDecoration {
    public final int margin;

    public ScreenEdgeDecoration(@NonNull Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        // A 1080 px wide display gives 135 px; integer division drops the remainder, so 1086 px
        // also gives 135.
        this.margin = context.getResources().getDisplayMetrics().widthPixels / 8;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        outRect.left = position == 0 ? this.margin : 0;
        RecyclerView.Adapter adapter = parent.getAdapter();
        int count = adapter != null ? adapter.getItemCount() : 1;
        // With no adapter the count falls back to 1, so position 0 also counts as the last item.
        outRect.right = position == count - 1 ? this.margin : 0;
    }

    public final int getMargin() {
        // Returns the edge offset in pixels, as computed from the screen width at construction.
        return this.margin;
    }
}
