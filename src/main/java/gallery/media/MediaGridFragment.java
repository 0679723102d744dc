package gallery.media;

import android.os.Bundle;

import gallery.grid.GridFragment;

/**
 * The media of one type (and optionally one bucket) as a grid.
 */
public class MediaGridFragment extends MediaFragment {

    public static MediaGridFragment newInstance(int type, String bucketId) {
        MediaGridFragment fragment = new MediaGridFragment();
        Bundle args = new Bundle();
        args.putInt(GridFragment.ARG_TYPE, type);
        args.putString(GridFragment.ARG_BUCKET, bucketId);
        fragment.setArguments(args);
        return fragment;
    }
}
