package presenter;

import android.content.Context;

import fenvaro.gallery.data.structure.bean.MediaItem;

/**
 * What the gallery's detail screens report while the user looks at and acts on one item.
 */
public interface DetailPresenter {
    void onMediaShown(Context context, MediaItem item);

    void onMediaAction(Context context, String action, MediaItem item);
}
