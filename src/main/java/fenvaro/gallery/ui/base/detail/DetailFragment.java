package fenvaro.gallery.ui.base.detail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import fenvaro.gallery.data.structure.bean.ImageItem;
import fenvaro.gallery.data.structure.bean.MediaItem;
import fenvaro.gallery.data.structure.bean.VideoItem;
import gallery.analytics.GalleryAnalytics;
import presenter.DetailPresenter;

/**
 * Base of the detail fragments. The presenter is injected by the DI graph; without it a
 * GalleryAnalytics is used. An item travels in the arguments as its id, path and MIME type.
 */
public abstract class DetailFragment extends Fragment {
    public DetailPresenter presenter;

    public DetailPresenter presenter() {
        if (presenter == null) {
            presenter = new GalleryAnalytics();
        }
        return presenter;
    }

    public static Bundle argsOf(MediaItem item) {
        Bundle args = new Bundle();
        args.putLong("media_id", item.id);
        args.putString("media_path", item.path);
        args.putString("media_mime", item.mimeType);
        return args;
    }

    protected MediaItem itemFromArgs() {
        Bundle args = requireArguments();
        String mime = args.getString("media_mime");
        MediaItem item = mime != null && mime.startsWith("video") ? new VideoItem() : new ImageItem();
        item.id = args.getLong("media_id");
        item.path = args.getString("media_path");
        item.mimeType = mime;
        return item;
    }
}
