package gallery.media;

import android.content.Context;

import java.util.List;

import fenvaro.gallery.data.structure.bean.MediaItem;
import gallery.grid.GridFragment;
import gallery.grid.MediaGridAdapter;
import gallery.repository.GalleryRepository;

/**
 * Base of the plain media lists: the media of the argument type and bucket, in the chosen order.
 */
public abstract class MediaFragment extends GridFragment {

    protected List<MediaItem> loadMedia(Context context) {
        return GalleryRepository.query(context, mediaType(), bucketId());
    }

    @Override
    protected List<MediaGridAdapter.Entry> loadEntries(Context context) {
        return mediaEntries(loadMedia(context));
    }
}
