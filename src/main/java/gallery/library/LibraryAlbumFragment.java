/*
 * Supplies the library's album list, taking the albums from the superclass and reordering them by
 * the library sort key: oldest reverses that order, name sorts case-insensitively, and size puts
 * the largest item count first.
 */
package gallery.library;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import gallery.grid.AlbumGridFragment;
import gallery.repository.Album;
import gallery.repository.GalleryRepository;

/**
 * The library's album tab: albums in the library order (newest first, oldest first, by name, or
 * by size, which here means item count).
 */
public class LibraryAlbumFragment extends AlbumGridFragment {

    @Override
    protected String sortRequestKey() {
        return LibrarySortFragment.REQUEST_KEY;
    }

    @Override
    protected List<Album> loadAlbums(Context context) {
        // Sorting a copy leaves the list the superclass returned unchanged.
        List<Album> albums = new ArrayList<>(super.loadAlbums(context));
        switch (sort) {
            case GalleryRepository.SORT_OLDEST:
                Collections.reverse(albums);
                break;
            case GalleryRepository.SORT_NAME:
                // A null name compares as the string "null".
                Collections.sort(albums, (a, b) -> String.valueOf(a.name).compareToIgnoreCase(String.valueOf(b.name)));
                break;
            case GalleryRepository.SORT_SIZE:
                // b before a gives descending order, so an album of 40 items comes before one of
                // 12.
                Collections.sort(albums, (a, b) -> Integer.compare(b.count, a.count));
                break;
            default:
                break;
        }
        return albums;
    }
}
