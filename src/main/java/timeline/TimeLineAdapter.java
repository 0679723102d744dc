/*
 * RecyclerView adapter that shows a timeline as a row of thumbnail segments. submitTimeLine must
 * run first: it stores the timeline, calls buildThumbnails on it and copies its keyframes into
 * items. Each segment is widthRatio times scale pixels wide and thumbHeight tall, and
 * getItemOffset and getTotalWidth use the same product so computed positions match the laid-out
 * widths. The calendar and formatter come from delegates over CalendarProvider and
 * TimeFormatProvider, and the time label relies on each getter returning the same object, since it
 * sets a pattern through one call and formats through the next.
 */
package timeline;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.timeline.ThumbnailClipsKt;

import com.bumptech.glide.Glide;

import app.timeline2.TimeLineItem;
import app.timeline2.TimeLineSegment;

import app.cache.key.ObjectSignature;

import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import res.LayoutIds;
import res.ViewIds;

public final class TimeLineAdapter extends RecyclerView.Adapter {

    public final Lazy calendar$delegate;

    public final Context context;

    /**
     * Segments shown, in adapter-position order. submitTimeLine replaces them all at once.
     */
    public final List<TimeLineSegment> items;
    /**
     * Width multiplier: a segment's pixel width is its widthRatio times this value.
     */
    public final float scale;
    /**
     * When false, WithTimeHolder always hides the time label.
     */
    public final boolean showTime;

    public final Lazy timeFormat$delegate;
    /**
     * Null until submitTimeLine runs. WithTimeHolder binds nothing while it is null.
     */
    public TimeLineItem timeLine;
    public final float thumbHeight;

    public static final Companion companion = new Companion(null);

    /**
     * Passed on to buildThumbnails each time a timeline is submitted.
     */
    public final long startTime;
    /**
     * Value 1 gives plain thumbnail rows, and any other value gives rows with a time label.
     */
    public final int viewType;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Holder for the plain layout: it sizes the row and loads its thumbnail, with no label.
     */
    public final class ThumbnailHolder extends RecyclerView.ViewHolder {

        public final View view;

        public ThumbnailHolder(View view) {
            super(view);
            this.view = view;
        }

        public final void bind(TimeLineSegment timeLineThumbnail) {
            ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
            // A negative ratio falls back to the full scale width. For example, with scale 100,
            // ratio 0.5 gives 50 px and ratio -1 gives 100 px. The cast to int truncates the
            // result.
            layoutParams.width = (int) (timeLineThumbnail.getWidthRatio() >= 0.0f ? TimeLineAdapter.scaleOf(TimeLineAdapter.this) * timeLineThumbnail.getWidthRatio() : TimeLineAdapter.scaleOf(TimeLineAdapter.this));
            layoutParams.height = (int) TimeLineAdapter.thumbHeightOf(TimeLineAdapter.this);
            this.view.setLayoutParams(layoutParams);
            AppCompatImageView appCompatImageView = (AppCompatImageView) this.view.findViewById(ViewIds.thumbnail);
            String fileType = timeLineThumbnail.getMimeType();
            // When StringsKt.startsWith holds for the mime type and "image/", Glide loads the path string.
            // Otherwise it loads the segment object itself. The signature joins path and frame
            // time with an underscore, so two frames of one file give different strings.
            Glide.with(TimeLineAdapter.contextOf(TimeLineAdapter.this)).asBitmap().load(StringsKt.startsWith(fileType, "image/", false) ? timeLineThumbnail.getPath() : timeLineThumbnail).centerCrop().signature(new ObjectSignature(timeLineThumbnail.getPath() + "_" + timeLineThumbnail.getFrameTime())).placeholder(new ColorDrawable(Color.parseColor("#474747"))).into(appCompatImageView);
        }
    }

    /**
     * Holder for the layout with a time label. It sizes the row the same way ThumbnailHolder does
     * and can show the clip duration.
     */
    public final class WithTimeHolder extends RecyclerView.ViewHolder {

        public final View view;

        public WithTimeHolder(View view) {
            super(view);
            this.view = view;
        }

        public final void bind(TimeLineSegment timeLineThumbnail) {
            TimeLineItem timeLine = TimeLineAdapter.timeLineOf(TimeLineAdapter.this);
            // With no timeline the view is left untouched, so a recycled view keeps the size,
            // image and label from its previous binding.
            if (timeLine != null) {
                TimeLineAdapter timeLineAdapter = TimeLineAdapter.this;
                View view = this.view;
                AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(ViewIds.thumbnail);
                AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(ViewIds.timeText);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = (int) (timeLineThumbnail.getWidthRatio() >= 0.0f ? TimeLineAdapter.scaleOf(timeLineAdapter) * timeLineThumbnail.getWidthRatio() : TimeLineAdapter.scaleOf(timeLineAdapter));
                layoutParams.height = (int) TimeLineAdapter.thumbHeightOf(timeLineAdapter);
                view.setLayoutParams(layoutParams);
                if (TimeLineAdapter.showTimeOf(timeLineAdapter)) {
                    if (timeLineThumbnail.isTimeVisible()) {
                        // 0 and 8 are View.VISIBLE and View.GONE.
                        appCompatTextView.setVisibility(0);
                        // Duration is in microseconds; from one hour on the hours field is shown
                        long fullDuration = timeLine.getClipDuration();
                        // Every visible label shows the whole clip duration, not the segment's own
                        // time. For example, 83,500,000 µs gives 83,500 ms, which formats as
                        // "01:23.500" because S prints milliseconds.
                        long millis = fullDuration / 1000;
                        if (fullDuration >= 3600000000L) {
                            timeLineAdapter.getTimeFormat().applyPattern("HH:mm:ss.S");
                        } else {
                            timeLineAdapter.getTimeFormat().applyPattern("mm:ss.S");
                        }
                        // Since the formatter runs in GMT+0, an epoch offset of millis formats as
                        // an elapsed duration. The Calendar's own zone does not change the Date
                        // that getTime returns.
                        timeLineAdapter.getCalendar().setTimeInMillis(millis);
                        SimpleDateFormat timeFormat = timeLineAdapter.getTimeFormat();
                        Calendar calendar = timeLineAdapter.getCalendar();
                        appCompatTextView.setText(timeFormat.format(calendar.getTime()));
                    } else {
                        appCompatTextView.setVisibility(8);
                    }
                } else {
                    appCompatTextView.setVisibility(8);
                }
                String fileType = timeLineThumbnail.getMimeType();
                // Unlike ThumbnailHolder, this request also asks Glide for a fixed 320 by 180
                // target size.
                Glide.with(TimeLineAdapter.contextOf(timeLineAdapter)).asBitmap().load(StringsKt.startsWith(fileType, "image/", false) ? timeLineThumbnail.getPath() : timeLineThumbnail).centerCrop().override(320, 180).signature(new ObjectSignature(timeLineThumbnail.getPath() + "_" + timeLineThumbnail.getFrameTime())).placeholder(new ColorDrawable(Color.parseColor("#474747"))).into(appCompatImageView);
            }
        }
    }

    public TimeLineAdapter(Context context, float scale, float thumbHeight, boolean showTime, int viewType, long startTime) {
        this.context = context;
        this.scale = scale;
        this.thumbHeight = thumbHeight;
        this.showTime = showTime;
        this.viewType = viewType;
        this.startTime = startTime;
        this.calendar$delegate = LazyKt.lazy(CalendarProvider.instance);
        this.timeFormat$delegate = LazyKt.lazy(TimeFormatProvider.instance);
        this.items = new ArrayList<>();
    }

    /**
     * Static accessors through which the inner holders read the outer adapter's fields.
     */
    public static final Context contextOf(TimeLineAdapter timeLineAdapter) {
        return timeLineAdapter.context;
    }

    public final Calendar getCalendar() {
        return (Calendar) this.calendar$delegate.getValue();
    }

    public final SimpleDateFormat getTimeFormat() {
        return (SimpleDateFormat) this.timeFormat$delegate.getValue();
    }

    public static final boolean showTimeOf(TimeLineAdapter timeLineAdapter) {
        return timeLineAdapter.showTime;
    }

    public static final float thumbHeightOf(TimeLineAdapter timeLineAdapter) {
        return timeLineAdapter.thumbHeight;
    }

    public static final Calendar calendarOf(TimeLineAdapter timeLineAdapter) {
        return timeLineAdapter.getCalendar();
    }

    public static final SimpleDateFormat timeFormatOf(TimeLineAdapter timeLineAdapter) {
        return timeLineAdapter.getTimeFormat();
    }

    public static final TimeLineItem timeLineOf(TimeLineAdapter timeLineAdapter) {
        return timeLineAdapter.timeLine;
    }

    public static final float scaleOf(TimeLineAdapter timeLineAdapter) {
        return timeLineAdapter.scale;
    }

    /**
     * Sums the widths of all items before position. For example, with scale 100 and ratios 1, 1
     * and 0.5, position 2 gives 200. Position 0 returns 0 without touching items, and any other
     * position past the list size throws from getItemWidth.
     */
    public final float getItemOffset(int position) {
        float offset = 0.0f;
        if (position != 0) {
            for (int index = 0; index < position; index++) {
                offset += getItemWidth(index);
            }
        }
        return offset;
    }

    public final float getItemWidth(int position) {
        return this.items.get(position).getWidthRatio() * this.scale;
    }

    /**
     * Equals getItemOffset(getItemCount()), since both use the same product, and gives 0 for an
     * empty list.
     */
    public final float getTotalWidth() {
        Iterator<TimeLineSegment> it = this.items.iterator();
        float total = 0.0f;
        while (it.hasNext()) {
            total += it.next().getWidthRatio() * this.scale;
        }
        return total;
    }

    /**
     * buildThumbnails has to run before getKeyframes is read, because items is filled from the
     * keyframes afterwards. No change notification is sent here, so rows show the new list only
     * once the RecyclerView is told of the change.
     */
    public final void submitTimeLine(TimeLineItem timeLine, float thumbWidth) {
        this.timeLine = timeLine;
        this.items.clear();
        ThumbnailClipsKt.buildThumbnails(timeLine, this.startTime, thumbWidth);
        this.items.addAll(timeLine.getKeyframes());
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.viewType != 1 ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TimeLineSegment timeLineSegment = this.items.get(position);
        if (holder instanceof WithTimeHolder) {
            ((WithTimeHolder) holder).bind(timeLineSegment);
        } else {
            ((ThumbnailHolder) holder).bind(timeLineSegment);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.withTime, parent, false);
            return new WithTimeHolder(view);
        }
        View view2 = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.plain, parent, false);
        return new ThumbnailHolder(view2);
    }
}
