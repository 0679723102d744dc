/*
 * Shows a horizontal timeline seekbar: one centered TimeLineThumbView whose scroll position stands
 * for a playback time. The thumb view is padded on both sides by a share of the screen width, and
 * the point that far in from the leading edge acts as the playhead. getTimeLineProgress turns the
 * pixels under that point into time, and setTimeLineProgress scrolls the matching segment under
 * it. A scroll listener, registered only while the view is attached, forwards drag start, idle and
 * per-scroll progress to an optional DownloadListener.
 */
package app.timeline.ui;

import app.timeline.TimelineThumbKt;
import app.timeline.ViewDirectionKt;

import app.music.callback.DownloadListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.media.matrix.ui.seekbar.timeline.TimeLineSeekbarLayoutManager;
import com.fenvaro.media.matrix.ui.seekbar.timeline.TimeLineThumbView;

import model.TimeLineItem;
import model.TimeLineSegment;
import decoration.TimeLineDecoration;
import adapter.TimeLineAdapterWrapper;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import resources.TimeLineDimens;
import resources.TimeLineStyleable;

public class TimeLineSeekbarView extends FrameLayout {

    /**
     * Equals the screen width times the paddingRatio attribute and serves as both the padding on
     * each side of the thumb view and the playhead inset. For example, a 1080-pixel screen with
     * the default ratio 0.5 gives 540.
     */
    public final int timeLinePadding;

    /**
     * Fixed at construction and used to choose which edge getTimeLineProgress measures from; later
     * changes to the layout direction do not update it.
     */
    public final boolean isRtl;

    public final TimeLineThumbView timeLineThumbView;

    public DownloadListener progressChangeListener;

    public final RecyclerView.OnScrollListener scrollListener;

    public TimeLineSeekbarView(Context context, AttributeSet attributeSet, int defStyleRes) {
        this(context, attributeSet, 0, defStyleRes, 4, (DefaultConstructorMarker) null);
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public TimeLineSeekbarView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr, defStyleRes);
    }

    public TimeLineSeekbarView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        this.timeLineThumbView = new TimeLineThumbView(context, (AttributeSet) null, 0, getTimeLineThumbViewStyle());
        this.scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                TimeLineSeekbarView.this.onTimeLineScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                TimeLineSeekbarView.this.onTimeLineScrolled(recyclerView, dx, dy);
            }
        };
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, TimeLineStyleable.attrs, defStyleAttr, defStyleRes);
        // The defaults are a ratio of 0.5 and a thumb height and line width taken from dimension
        // resources. The typed array is recycled only after all four values have been read.
        float ratio = obtainStyledAttributes.getFloat(TimeLineStyleable.paddingRatio, 0.5f);
        float dimension = obtainStyledAttributes.getDimension(TimeLineStyleable.thumbHeight, getResources().getDimension(TimeLineDimens.thumbHeight));
        float dimension2 = obtainStyledAttributes.getDimension(TimeLineStyleable.lineWidth, getResources().getDimension(TimeLineDimens.lineWidth));
        int color = obtainStyledAttributes.getColor(TimeLineStyleable.color, -16777216);
        obtainStyledAttributes.recycle();
        setLayoutDirection(0);
        this.isRtl = ViewDirectionKt.isRtl(this);
        this.timeLineThumbView.setLayoutManager(new TimeLineSeekbarLayoutManager(context, 0, false));
        int padding = (int) (((float) getResources().getDisplayMetrics().widthPixels) * ratio);
        this.timeLinePadding = padding;
        // Padding at both ends lets the first and last items reach the playhead inset. Turning
        // clipping off keeps items drawn while they pass through the padding.
        this.timeLineThumbView.setPadding(padding, 0, padding, 0);
        this.timeLineThumbView.setClipToPadding(false);
        if (isThumbViewEnabled()) {
            this.timeLineThumbView.addItemDecoration(new TimeLineDecoration(this.timeLineThumbView.getTimeLineAdapterWrapper$java_editor_ui_release(), this.timeLinePadding, dimension2, color));
        }
        setTimeLineThumbViewGravity(dimension);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, (int) dimension);
        layoutParams.gravity = 17;
        addView(this.timeLineThumbView, layoutParams);
    }

    /**
     * Called from the constructor to decide whether TimeLineDecoration is added, so an override
     * runs before any subclass fields are initialized.
     */
    public boolean isThumbViewEnabled() {
        return true;
    }

    /**
     * State 1 (dragging) reports onScrollStarted, state 0 (idle) reports onScrollStopped, and
     * state 2 (settling) reports nothing.
     */
    public void onTimeLineScrollStateChanged(RecyclerView recyclerView, int newState) {
        DownloadListener listener;
        if (newState != 0) {
            if (newState == 1 && (listener = this.progressChangeListener) != null) {
                listener.onScrollStarted();
                return;
            }
            return;
        }
        DownloadListener idleListener = this.progressChangeListener;
        if (idleListener != null) {
            idleListener.onScrollStopped();
        }
    }

    /**
     * Progress is sent only while the thumb view is not idle, so a scroll that happens in the idle
     * state produces no onProgressChanged call.
     */
    public void onTimeLineScrolled(RecyclerView recyclerView, int dx, int dy) {
        DownloadListener listener;
        if (this.timeLineThumbView.getScrollState() != 0 && (listener = this.progressChangeListener) != null) {
            listener.onProgressChanged(getTimeLineProgress());
        }
    }

    /**
     * Kotlin default-argument bridge: a non-null obj marks a super call and is rejected, and mask
     * bit 2 means refresh was omitted, so it becomes true.
     */
    public static void setTimeLines$default(TimeLineSeekbarView timeLineSeekbarView, List list, boolean refresh, int defaultsMask, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setTimeLines");
        } else if ((defaultsMask & 2) != 0) {
            refresh = true;
        }
        timeLineSeekbarView.setTimeLines(list, refresh);
    }

    public float getChildViewUnderY$java_editor_ui_release() {
        return getPivotY();
    }

    public final int getTimeLinePadding() {
        return this.timeLinePadding;
    }

    /**
     * Probes at timeLinePadding from the left, or from the thumb view's right when isRtl, then
     * adds the item offset of the child found there to the probe's distance from that child's
     * leading edge. For example, an offset of 300, a child left of 440 and a padding of 540 give
     * 400 pixels; at 2500 per pixel that is 1,000,000. Returns 0 when no child lies under the
     * probe.
     */
    public final long getTimeLineProgress() {
        TimeLineAdapterWrapper timeLineAdapterWrapper = this.timeLineThumbView.getTimeLineAdapterWrapper$java_editor_ui_release();
        int x;
        if (this.isRtl) {
            x = this.timeLineThumbView.getRight() - this.timeLinePadding;
        } else {
            x = this.timeLinePadding;
        }
        View child = this.timeLineThumbView.findChildViewUnder(x, getChildViewUnderY$java_editor_ui_release());
        long progress = 0;
        if (child != null) {
            float offset = timeLineAdapterWrapper.getItemOffset(this.timeLineThumbView.getChildAdapterPosition(child)) + (this.isRtl ? child.getRight() - x : x - child.getLeft());
            progress = (long) (getTimeUsPerPixel() * offset);
        }
        return progress;
    }

    public final DownloadListener getTimeLineProgressChangeListener() {
        return this.progressChangeListener;
    }

    public final TimeLineThumbView getTimeLineThumbView() {
        return this.timeLineThumbView;
    }

    /**
     * Supplies the style passed to the thumb view during construction, so an override cannot rely
     * on subclass fields, which are not yet set.
     */
    public int getTimeLineThumbViewStyle() {
        return 0;
    }

    public final List<TimeLineItem> getTimeLines() {
        return this.timeLineThumbView.getTimeLines();
    }

    public final long getTimeLinesDuration() {
        return this.timeLineThumbView.getTimeLineTotalDuration$java_editor_ui_release();
    }

    public final float getTimeUsPerPixel() {
        return this.timeLineThumbView.getTimeLineAdapterWrapper$java_editor_ui_release().getTimeUsPerPixel();
    }

    /**
     * Adding the listener here and removing it on detach keeps it registered once per attachment.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.timeLineThumbView.addOnScrollListener(this.scrollListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.timeLineThumbView.removeOnScrollListener(this.scrollListener);
    }

    public final void setOnTimeLineProgressChangeListener(DownloadListener listener) {
        this.progressChangeListener = listener;
    }

    /**
     * Does the inverse of getTimeLineProgress. It acts only when the layout manager is a
     * LinearLayoutManager and some time line covers the progress value. Each range runs from
     * itemStart to itemStart plus its duration, inclusive, so a value exactly on a boundary picks
     * the earlier item, and a value outside every range scrolls nothing.
     */
    public void setTimeLineProgress(long progress) {
        RecyclerView.LayoutManager layoutManager = this.timeLineThumbView.getLayoutManager();
        LinearLayoutManager linearLayoutManager = null;
        if (layoutManager instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) layoutManager;
        }
        if (linearLayoutManager != null) {
            TimeLineAdapterWrapper timeLineAdapterWrapper = this.timeLineThumbView.getTimeLineAdapterWrapper$java_editor_ui_release();
            List<TimeLineItem> timeLines = this.timeLineThumbView.getTimeLines();
            int size = timeLines.size();
            TimeLineItem timeLineItem = null;
            long elapsed = 0;
            long itemStart = 0;
            int position = 0;
            int offset = 0;
            // Find the time line containing the progress and the adapter position of its first segment.
            for (int index = 0; index < size; index++) {
                TimeLineItem candidate = timeLines.get(index);
                if (progress >= itemStart && progress <= candidate.getDuration() + itemStart) {
                    timeLineItem = candidate;
                    break;
                }
                itemStart += candidate.getDuration();
                position += candidate.getSegments().size();
            }
            long progressInItem = progress - itemStart;
            if (timeLineItem != null) {
                float timeUsPerPixel = getTimeUsPerPixel();
                // Converts each segment's width (widthRatio times item width) into time, rounded
                // to a whole unit, and stops once the running total reaches progressInItem. For
                // example, with width 200, 1000 per pixel and progressInItem 250000, the first
                // segment reaches 200000 and advances position; the second reaches 400000 and
                // gives an offset of 200 - 150000/1000 = 50.
                for (TimeLineSegment timeLineSegment : (List<TimeLineSegment>) timeLineItem.getSegments()) {
                    float width = timeLineSegment.getWidthRatio() * timeLineAdapterWrapper.getItemWidth();
                    elapsed += (long) (float) Math.rint(width * timeUsPerPixel);
                    if (elapsed >= progressInItem) {
                        offset = (int) (width - (elapsed - progressInItem) / timeUsPerPixel);
                        break;
                    }
                    // If rounding keeps the total below progressInItem, the loop ends one position
                    // past the item's last segment, with offset 0.
                    position++;
                }
                // The negated offset places the segment's start that many pixels before the
                // layout's start, so the playhead falls that far into the segment.
                linearLayoutManager.scrollToPositionWithOffset(position, -offset);
            }
        }
    }

    public final void setTimeLineProgressChangeListener(DownloadListener listener) {
        this.progressChangeListener = listener;
    }

    /**
     * Called once from the constructor with the thumb height, which it passes along with the
     * adapter's item height to addVerticalMargin.
     */
    public void setTimeLineThumbViewGravity(float height) {
        TimeLineThumbView timeLineThumbView = this.timeLineThumbView;
        TimelineThumbKt.addVerticalMargin(timeLineThumbView, (int) height, (int) timeLineThumbView.getTimeLineAdapterWrapper$java_editor_ui_release().getItemHeight());
    }

    /**
     * Forwards only the list. Mask 6 marks the thumb view's second and third arguments as
     * defaulted, so the two zeros are replaced by defaults, and refresh is not passed on.
     */
    public void setTimeLines(List<TimeLineItem> list, boolean refresh) {
        TimeLineThumbView.setTimeLines$default(this.timeLineThumbView, list, 0, 0, 6, (Object) null);
    }
}
