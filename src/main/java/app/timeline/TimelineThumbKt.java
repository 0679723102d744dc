/*
 * Helpers for TimeLineThumbView's list. One adds equal top and bottom item offsets so rows sit
 * centred in a taller row. The other measures the scroll position: it sums the widths of the items
 * before the first visible one, then adjusts for that item's edge, the padding and the layout
 * direction.
 */
package app.timeline;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.media.matrix.ui.seekbar.timeline.TimeLineThumbView;

public abstract class TimelineThumbKt {

    public static final void addVerticalMargin(TimeLineThumbView thumbView, int rowHeight, int height) {
        // For example, rowHeight 60 and height 40 give 10 on top and bottom. Integer division
        // drops an odd pixel, and a height above rowHeight gives a negative margin.
        int margin = (rowHeight - height) / 2;
        thumbView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The base call zeroes outRect first, so left and right stay 0.
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = outRect.top = margin;
            }
        });
    }

    public static final float getThumbOffset(TimeLineThumbView thumbView, int padding) {
        // Float.MIN_VALUE is the smallest positive float, not a negative number, so callers must
        // compare against it exactly.
        float minFloat = Float.MIN_VALUE;
        RecyclerView.LayoutManager layoutManager = thumbView.getLayoutManager();
        LinearLayoutManager manager =
                layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        if (manager != null) {
            int first = manager.findFirstVisibleItemPosition();
            // A position of -1 means no item is visible, for example when the adapter is empty.
            if (first < 0) {
                return minFloat;
            }
            RecyclerView.ViewHolder view = thumbView.findViewHolderForAdapterPosition(first);
            // The holder can be null when that position has no laid-out view; the sentinel is
            // returned then too.
            if (view != null) {
                float offset = 0f;
                for (int position = 0; position < first; position++) {
                    offset += thumbView.getTimeLineAdapterWrapper$java_editor_ui_release()
                            .getItemWidth(position);
                }
                // For example, in left-to-right layout with widths of 100, first visible 3, left
                // edge -30 and padding 16: 300 + 16 + 30 = 346. In right-to-left layout the item's
                // right edge is measured against the inner right edge instead.
                minFloat = thumbView.isRtl()
                        ? offset + view.itemView.getRight() - (thumbView.getWidth() - padding)
                        : offset + padding - view.itemView.getLeft();
                return minFloat;
            }
        }
        return minFloat;
    }
}
