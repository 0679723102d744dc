/*
 * Shows the media as single-column rows of fixed height, each labelled with the file's display
 * name and short formatted size, sorted by the chosen order.
 */
package gallery.media;

import android.content.Context;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import fenvaro.gallery.data.structure.bean.MediaItem;
import gallery.grid.MediaGridAdapter;
import gallery.repository.GalleryRepository;

/**
 * The media as a list of rows, each labelled with the file name and size.
 */
public class MediaListFragment extends MediaFragment {

    @Override
    protected int defaultColumns() {
        // One column turns the grid into a list.
        return 1;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fixed 96 dp row height; it must come after super.onViewCreated, which sets up the
        // adapter.
        adapter.setRowHeight((int) (96 * view.getResources().getDisplayMetrics().density));
    }

    @Override
    protected List<MediaGridAdapter.Entry> loadEntries(Context context) {
        List<MediaItem> items = new ArrayList<>(loadMedia(context));
        // The loaded media comes newest first, so the copy is re-sorted by the chosen order before
        // rows are built.
        GalleryRepository.sort(items, sort);
        List<MediaGridAdapter.Entry> entries = new ArrayList<>();
        for (MediaItem item : items) {
            // Two spaces separate the name from the size, giving for example "IMG_1.jpg  2.4 MB".
            entries.add(new MediaGridAdapter.Entry(item, null,
                    item.displayName + "  " + Formatter.formatShortFileSize(context, item.size)));
        }
        return entries;
    }
}
