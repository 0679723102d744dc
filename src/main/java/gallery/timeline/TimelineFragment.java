/*
 * Builds the timeline grid's entries from the repository's media query, one entry per item. An
 * entry carries a date label only when its day differs from the item just before it.
 */
package gallery.timeline;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.ArrayList;
import java.util.List;

import fenvaro.gallery.data.structure.bean.MediaItem;
import gallery.grid.GridFragment;
import gallery.grid.MediaGridAdapter;
import gallery.repository.GalleryRepository;

/**
 * All media newest first; the first tile of each day carries the date.
 */
public class TimelineFragment extends GridFragment {

    @Override
    protected List<MediaGridAdapter.Entry> loadEntries(Context context) {
        List<MediaGridAdapter.Entry> entries = new ArrayList<>();
        String lastDay = null;
        for (MediaItem item : GalleryRepository.query(context, mediaType(), bucketId())) {
            // dateModified is in seconds, and the formatter takes milliseconds; the 1000L keeps
            // the multiplication in long range.
            String day = DateFormat.getMediumDateFormat(context).format(item.dateModified * 1000L);
            // Days are labelled once only if the query returns items grouped by date. For example,
            // days A, A, B give labels A, null, B.
            entries.add(new MediaGridAdapter.Entry(item, null, day.equals(lastDay) ? null : day));
            lastDay = day;
        }
        return entries;
    }
}
