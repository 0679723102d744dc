package gallery.collection;

import android.content.Context;

import java.util.List;

import gallery.di.AlbumRepositoryFactory;
import gallery.di.GalleryDatabaseFactory;
import gallery.di.MediaDaoFactory;
import gallery.grid.GridFragment;
import gallery.grid.MediaGridAdapter;

/**
 * The user's favourites, in the order they were marked.
 */
public class CollectionFragment extends GridFragment {

    @Override
    protected List<MediaGridAdapter.Entry> loadEntries(Context context) {
        List<MediaGridAdapter.Entry> entries = mediaEntries(AlbumRepositoryFactory.create(context,
                MediaDaoFactory.create(GalleryDatabaseFactory.create(context))).getFavorites());
        return entries;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A favourite may have been removed in the detail screen.
        if (adapter != null) {
            reload();
        }
    }
}
