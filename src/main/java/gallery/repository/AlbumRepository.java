/*
 * Gives albums and album media by querying MediaStore through GalleryRepository, and keeps
 * favourites as file paths through MediaDao. getFavorites joins the two, dropping stored paths
 * that MediaStore no longer lists.
 */
package gallery.repository;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fenvaro.gallery.data.structure.bean.MediaItem;
import gallery.db.MediaDao;

/**
 * Albums (MediaStore buckets) and the user's favourites collection, which is kept in the gallery
 * database by path.
 */
public class AlbumRepository {
    private final Context context;
    private final MediaDao mediaDao;

    public AlbumRepository(Context context, MediaDao mediaDao) {
        // Holds the application context so a screen's context is not retained.
        this.context = context.getApplicationContext();
        this.mediaDao = mediaDao;
    }

    public List<Album> getAlbums(int type) {
        return GalleryRepository.albumsOf(GalleryRepository.query(context, type, null));
    }

    public List<MediaItem> getAlbumMedia(String bucketId, int type) {
        return GalleryRepository.query(context, type, bucketId);
    }

    /** The favourites still present in MediaStore, most recently added first. */
    public List<MediaItem> getFavorites() {
        // Indexes every photo and video by path; if two items share a path, the later one in query
        // order wins.
        Map<String, MediaItem> byPath = new HashMap<>();
        for (MediaItem item : GalleryRepository.query(context, GalleryRepository.TYPE_ALL, null)) {
            byPath.put(item.path, item);
        }
        List<MediaItem> favorites = new ArrayList<>();
        // The result follows the order of the paths from the DAO; a path with no current
        // MediaStore item is skipped.
        for (String path : mediaDao.getFavoritePaths()) {
            MediaItem item = byPath.get(path);
            if (item != null) {
                favorites.add(item);
            }
        }
        return favorites;
    }

    public boolean isFavorite(MediaItem item) {
        // An item without a path is never a favourite, and the DAO is not asked.
        return item.path != null && mediaDao.isFavorite(item.path);
    }

    public void setFavorite(MediaItem item, boolean favorite) {
        // Favourites are keyed by path, so an item without one cannot be stored or removed.
        if (item.path == null) {
            return;
        }
        if (favorite) {
            mediaDao.insertFavorite(item.id, item.path, System.currentTimeMillis());
        } else {
            mediaDao.deleteFavorite(item.path);
        }
    }
}
