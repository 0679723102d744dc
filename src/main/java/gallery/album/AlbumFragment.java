/*
 * Shows in a grid the media that GalleryRepository.query returns for the media type and bucket
 * given in the arguments. The items are ordered by the grid's current sort through mediaEntries.
 */
package gallery.album;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

import gallery.grid.GridFragment;
import gallery.grid.MediaGridAdapter;
import gallery.repository.GalleryRepository;

/**
 * The content of one album (the bucket in the arguments).
 */
public class AlbumFragment extends GridFragment {

    /**
     * Stores the bucket and type under the base class's argument keys, where bucketId() and
     * mediaType() read them back. Because they are arguments, they survive the fragment being
     * recreated.
     */
    public static AlbumFragment newInstance(String bucketId, int type) {
        AlbumFragment fragment = new AlbumFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BUCKET, bucketId);
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected List<MediaGridAdapter.Entry> loadEntries(Context context) {
        // Runs on GridFragment's background executor, so the query stays off the main thread.
        return mediaEntries(GalleryRepository.query(context, mediaType(), bucketId()));
    }
}
