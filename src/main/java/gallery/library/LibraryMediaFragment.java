package gallery.library;

import android.content.Context;

import java.util.List;

import fenvaro.gallery.ui.base.libs.GalleryLibsDetailActivity;
import gallery.grid.GridFragment;
import gallery.grid.MediaGridAdapter;
import gallery.repository.GalleryRepository;

/**
 * The library's media tab: every photo and video in the library order; a tap opens the library
 * detail, where items can be trashed.
 */
public class LibraryMediaFragment extends GridFragment {

    @Override
    protected String sortRequestKey() {
        return LibrarySortFragment.REQUEST_KEY;
    }

    @Override
    protected List<MediaGridAdapter.Entry> loadEntries(Context context) {
        return mediaEntries(GalleryRepository.query(context, mediaType(), null));
    }

    @Override
    public void onEntryClick(MediaGridAdapter.Entry entry, int position) {
        if (entry.media != null) {
            GalleryLibsDetailActivity.start(requireContext(), mediaType(), null, entry.media.path);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Items may have been trashed in the detail screen.
        if (adapter != null) {
            reload();
        }
    }
}
