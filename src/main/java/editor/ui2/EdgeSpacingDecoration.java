/*
 * Adds a fixed horizontal margin before the first item and after the last item of a RecyclerView;
 * items in between get no offset.
 */
package editor.ui2;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int margin;

    public EdgeSpacingDecoration(int margin) {
        this.margin = margin;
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
        // With no adapter the count falls back to 1, so position 0 also gets the right margin; a
        // one-item list likewise gets both margins.
        int count = adapter != null ? adapter.getItemCount() : 1;
        outRect.right = position == count - 1 ? this.margin : 0;
    }
}
