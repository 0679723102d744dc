/*
 * Rebuilds a timeline item's thumbnail segments and returns them. A positive clipCount spaces that
 * many clips evenly over the span; otherwise the duration is cut into step-sized pieces. Each time
 * is rounded down to a multiple of 1,000,000, and the last segment gets a fill ratio. The item's
 * list is cleared and refilled with the returned segments.
 */
package app.timeline;

import app.model.TimeLineItem;
import app.model.TimeLineSegment;

import java.util.ArrayList;
import java.util.List;

public abstract class ThumbnailClipsKt {

    public static final List<TimeLineSegment> createClips(TimeLineItem item, long step, float clipCount) {
        List<TimeLineSegment> segments = new ArrayList<>();
        item.getSegments().clear();
        if (clipCount > 0f) {
            int count = (int) Math.ceil(clipCount);
            for (int i = 0; i < count; i++) {
                // For example, clipCount 2.5 gives count 3 and progress 0, 0.4 and 0.8 of the
                // span.
                float progress = i / clipCount;
                long timeUs = item.getSpanStart() + (long) (item.getTimeScale() * (progress * item.getSpan()));
                // Round down to a multiple of 1000 * 1000.
                long timeUs2 = (timeUs / 1000 / 1000) * 1000 * 1000;
                TimeLineSegment segment =
                        new TimeLineSegment(item.getSource(), item.getSourceId(), timeUs2, i == 0);
                if (i == count - 1) {
                    segment.setLast(true);
                    // The fill ratio is the fractional part: 2.5 clips give 0.5, and a whole count
                    // such as 3 gives 1.
                    segment.setFillRatio(1f - Math.abs(count - clipCount));
                }
                segments.add(segment);
            }
        } else {
            float duration = item.getDuration();
            // A duration of zero gives count 0, which leaves the item with no segments.
            int count = (int) Math.ceil(duration / step);
            for (int i = 0; i < count; i++) {
                long timeUs = (long) (item.getTimeScale() * (i * step) + item.getStartTime());
                // Round down to a multiple of 1000 * 1000.
                long timeUs2 = (timeUs / 1000 / 1000) * 1000 * 1000;
                TimeLineSegment segment =
                        new TimeLineSegment(item.getSource(), item.getSourceId(), timeUs2, i == 0);
                if (i == count - 1) {
                    segment.setLast(true);
                    // For example, duration 5,500,000 with step 2,000,000 gives count 3 and a
                    // ratio of (5.5M - 4M) / 2M = 0.75.
                    segment.setFillRatio((duration - i * (float) step) / step);
                }
                segments.add(segment);
            }
        }
        item.getSegments().addAll(segments);
        return segments;
    }
}
