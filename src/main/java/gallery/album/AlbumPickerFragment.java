package gallery.album;

import android.os.Bundle;

import gallery.grid.AlbumGridFragment;
import gallery.grid.MediaGridAdapter;

/**
 * Lets the user pick an album: the tap publishes the album as a fragment result under REQUEST_KEY
 * instead of opening it.
 */
public class AlbumPickerFragment extends AlbumGridFragment {
    public static final String REQUEST_KEY = "album_picked";
    public static final String KEY_BUCKET_ID = "bucket_id";
    public static final String KEY_NAME = "name";

    @Override
    public void onEntryClick(MediaGridAdapter.Entry entry, int position) {
        if (entry.album == null) {
            return;
        }
        Bundle result = new Bundle();
        result.putString(KEY_BUCKET_ID, entry.album.bucketId);
        result.putString(KEY_NAME, entry.album.name);
        getParentFragmentManager().setFragmentResult(REQUEST_KEY, result);
    }
}
