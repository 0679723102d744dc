/*
 * Lists the media buckets of the argument type as two-column tiles labelled with name and count. A
 * tap starts AlbumChildActivity with the bucket's id, name and type. Subclasses can change the
 * columns, the album source and the label.
 */
package gallery.grid;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import fenvaro.gallery.ui.base.libs.AlbumChildActivity;
import gallery.repository.Album;
import gallery.repository.GalleryRepository;

/**
 * The albums (MediaStore buckets) as a grid of covers with name and count; a tap opens the album.
 */
public class AlbumGridFragment extends GridFragment {

    @Override
    protected int defaultColumns() {
        return 2;
    }

    /**
     * Queries all media of the type with no bucket filter, then groups the result into albums with
     * GalleryRepository.albumsOf.
     */
    protected List<Album> loadAlbums(Context context) {
        return GalleryRepository.albumsOf(GalleryRepository.query(context, mediaType(), null));
    }

    protected String labelOf(Album album) {
        return album.name + " (" + album.count + ")";
    }

    @Override
    protected List<MediaGridAdapter.Entry> loadEntries(Context context) {
        List<MediaGridAdapter.Entry> entries = new ArrayList<>();
        for (Album album : loadAlbums(context)) {
            // Album entries carry no media item and skip mediaEntries, so the grid's sort choice
            // does not reorder them.
            entries.add(new MediaGridAdapter.Entry(null, album, labelOf(album)));
        }
        return entries;
    }

    @Override
    public void onEntryClick(MediaGridAdapter.Entry entry, int position) {
        // Entries without an album do nothing on tap.
        if (entry.album != null) {
            AlbumChildActivity.start(requireContext(), entry.album.bucketId, entry.album.name, mediaType());
        }
    }
}
