/*
 * Narrows the media list to items whose modified time is within the last RECENT_DAYS days.
 */
package gallery.recent;

import android.content.Context;

import java.util.List;

import fenvaro.gallery.data.structure.bean.MediaItem;
import gallery.media.MediaFragment;
import gallery.repository.GalleryRepository;

/**
 * The media added or changed in the last RECENT_DAYS days.
 */
public class RecentMediaFragment extends MediaFragment {
    public static final int RECENT_DAYS = 30;

    @Override
    protected List<MediaItem> loadMedia(Context context) {
        // MediaStore stores times in seconds, so the cutoff is now in seconds minus 30 × 86400 =
        // 2,592,000 seconds; the 24L keeps the product in long arithmetic.
        long since = System.currentTimeMillis() / 1000L - RECENT_DAYS * 24L * 60 * 60;
        return new GalleryRepository(context).loadRecent(mediaType(), since);
    }
}
