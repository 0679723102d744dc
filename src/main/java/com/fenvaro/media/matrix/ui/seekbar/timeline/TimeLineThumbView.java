package com.fenvaro.media.matrix.ui.seekbar.timeline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.TimeLineAdapterWrapper;
import model.TimeLineItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of thumbnails under a timeline seekbar: a horizontal list whose adapter, the
 * TimeLineAdapterWrapper, lays out the segments of the time lines it is given. style is the
 * style resource the wrapper draws its items with.
 */
public class TimeLineThumbView extends RecyclerView {

    private final TimeLineAdapterWrapper timeLineAdapterWrapper;
    private final List<TimeLineItem> timeLines = new ArrayList<>();

    public TimeLineThumbView(Context context, AttributeSet attrs, int defStyleAttr, int style) {
        super(context, attrs, defStyleAttr);
        this.timeLineAdapterWrapper = new TimeLineAdapterWrapper(context, style);
        setAdapter(timeLineAdapterWrapper);
    }

    public final TimeLineAdapterWrapper getTimeLineAdapterWrapper$java_editor_ui_release() {
        return timeLineAdapterWrapper;
    }

    public final List<TimeLineItem> getTimeLines() {
        return timeLines;
    }

    /**
     * Sum of the durations of all time lines.
     */
    public final long getTimeLineTotalDuration$java_editor_ui_release() {
        long total = 0L;
        for (TimeLineItem item : timeLines) {
            total += item.getDuration();
        }
        return total;
    }

    /**
     * Shows the given time lines, then scrolls so that adapter position sits offset pixels from
     * the start padding.
     */
    public final void setTimeLines(List<TimeLineItem> list, int position, int offset) {
        timeLines.clear();
        timeLines.addAll(list);
        timeLineAdapterWrapper.setTimeLines(timeLines);
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, offset);
        }
    }

    /**
     * Kotlin-style default arguments: bit 2 of mask defaults position to 0, bit 4 offset to 0.
     */
    public static void setTimeLines$default(TimeLineThumbView view, List<TimeLineItem> list, int position, int offset, int mask, Object marker) {
        if ((mask & 2) != 0) {
            position = 0;
        }
        if ((mask & 4) != 0) {
            offset = 0;
        }
        view.setTimeLines(list, position, offset);
    }

    public final boolean isRtl() {
        return getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
