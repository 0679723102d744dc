/*
 * Reads photos and videos from MediaStore's image and video tables, merges them, and sorts them
 * newest first. All reads go through query, which queryTable fills one table at a time with
 * optional bucket and no-GIF filters, and a failed query gives an empty list. The static helpers
 * sort a list in place and group it into albums. Instance methods wrap query with an application
 * context, filter its result by time or path, or delete an item.
 */
package gallery.repository;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import fenvaro.gallery.data.structure.bean.ImageItem;
import fenvaro.gallery.data.structure.bean.MediaItem;
import fenvaro.gallery.data.structure.bean.VideoItem;

/**
 * Reads the device's photos and videos from MediaStore. The media type codes are the ones the
 * picker options use: 0 photos and videos, 1 videos, 2 photos, 3 still photos (no GIF),
 * 5 still photos and videos.
 */
public class GalleryRepository {
    /**
     * Type 4 has no constant; since query only tests for these values, any other code reads still
     * and animated images but no videos, like TYPE_IMAGE.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_STILL_IMAGE = 3;
    public static final int TYPE_STILL_ALL = 5;

    /**
     * Any other sort code falls to the default branch of sort, newest first.
     */
    public static final int SORT_NEWEST = 0;
    public static final int SORT_OLDEST = 1;
    public static final int SORT_NAME = 2;
    public static final int SORT_SIZE = 3;

    private final Context context;

    public GalleryRepository(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /** The media of one type, newest first; bucketId null means every bucket. */
    public List<MediaItem> loadMedia(int type, String bucketId) {
        return query(context, type, bucketId);
    }

    /** The media modified at or after the given time (seconds), newest first. */
    public List<MediaItem> loadRecent(int type, long sinceSeconds) {
        List<MediaItem> recent = new ArrayList<>();
        for (MediaItem item : query(context, type, null)) {
            // dateModified is in seconds, so sinceSeconds must be in seconds too.
            if (item.dateModified >= sinceSeconds) {
                recent.add(item);
            }
        }
        return recent;
    }

    public List<Album> loadAlbums(int type) {
        return albumsOf(query(context, type, null));
    }

    /** The item with this file path, or null when MediaStore has none. */
    public MediaItem findByPath(String path) {
        // Runs a full query on every call and returns the first match in newest-first order.
        for (MediaItem item : query(context, TYPE_ALL, null)) {
            if (item.path != null && item.path.equals(path)) {
                return item;
            }
        }
        return null;
    }

    /** Removes the item from MediaStore and its file from disk. */
    public boolean delete(MediaItem item) {
        int rows = 0;
        // A failed or refused provider delete leaves rows at 0, and the file delete still runs.
        try {
            rows = context.getContentResolver().delete(item.getUri(), null, null);
        } catch (RuntimeException ignored) {
            // No row to delete (or no access): the file is still removed below.
        }
        boolean removed = item.path != null && new File(item.path).delete();
        // True if either the row or the file went, so a file missing on disk still counts when its
        // row was removed.
        return rows > 0 || removed;
    }

    public static void sort(List<MediaItem> items, int sort) {
        switch (sort) {
            case SORT_OLDEST:
                Collections.sort(items, (a, b) -> Long.compare(a.dateModified, b.dateModified));
                break;
            case SORT_NAME:
                Collections.sort(items, (a, b) -> String.valueOf(a.displayName).compareToIgnoreCase(String.valueOf(b.displayName)));
                break;
            case SORT_SIZE:
                Collections.sort(items, (a, b) -> Long.compare(b.size, a.size));
                break;
            default:
                // Newest first; also used for any unknown sort code.
                Collections.sort(items, (a, b) -> Long.compare(b.dateModified, a.dateModified));
        }
    }

    /** Groups items by bucket, in the order of their newest item. */
    public static List<Album> albumsOf(List<MediaItem> items) {
        // LinkedHashMap keeps buckets in first-seen order; with newest-first input, albums come in
        // order of their newest item and each list starts with that item.
        Map<String, List<MediaItem>> buckets = new LinkedHashMap<>();
        for (MediaItem item : items) {
            // Items with no bucket id are grouped under the empty key.
            String key = item.bucketId == null ? "" : item.bucketId;
            List<MediaItem> list = buckets.get(key);
            if (list == null) {
                list = new ArrayList<>();
                buckets.put(key, list);
            }
            list.add(item);
        }
        List<Album> albums = new ArrayList<>();
        for (Map.Entry<String, List<MediaItem>> e : buckets.entrySet()) {
            MediaItem cover = e.getValue().get(0);
            // The folder is the cover's parent directory, an empty string when the cover has no
            // path, and "null" when the path has no parent.
            String folder = cover.path == null ? "" : String.valueOf(new File(cover.path).getParent());
            // When MediaStore gives no bucket name, the folder path is used as the album name.
            albums.add(new Album(e.getKey(), cover.bucketName == null ? folder : cover.bucketName, folder, cover, e.getValue().size()));
        }
        return albums;
    }

    public static List<MediaItem> query(Context context, int type, String bucketId) {
        List<MediaItem> items = new ArrayList<>();
        // Every type except videos-only reads the image table; the still types exclude GIFs there.
        if (type != TYPE_VIDEO) {
            items.addAll(queryTable(context.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, bucketId,
                    type == TYPE_STILL_IMAGE || type == TYPE_STILL_ALL));
        }
        // Only all, videos-only and still-plus-video read the video table.
        if (type == TYPE_ALL || type == TYPE_VIDEO || type == TYPE_STILL_ALL) {
            items.addAll(queryTable(context.getContentResolver(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, bucketId, false));
        }
        // The two tables are each sorted, but appending them is not, so the merged list is sorted
        // again.
        sort(items, SORT_NEWEST);
        return items;
    }

    private static List<MediaItem> queryTable(ContentResolver resolver, Uri uri, boolean video, String bucketId, boolean stillOnly) {
        List<MediaItem> items = new ArrayList<>();
        List<String> projection = new ArrayList<>();
        Collections.addAll(projection, MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
                MediaStore.MediaColumns.BUCKET_ID, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME);
        // DURATION is added last, at index 10, which the cursor reads only for video rows.
        if (video) {
            projection.add(MediaStore.Video.VideoColumns.DURATION);
        }
        StringBuilder selection = new StringBuilder();
        List<String> args = new ArrayList<>();
        // Each condition adds its own placeholder argument, in the same order as the clauses.
        if (bucketId != null) {
            selection.append(MediaStore.MediaColumns.BUCKET_ID).append(" = ?");
            args.add(bucketId);
        }
        if (stillOnly) {
            if (selection.length() > 0) selection.append(" AND ");
            selection.append(MediaStore.MediaColumns.MIME_TYPE).append(" != ?");
            // Excludes only this exact MIME type.
            args.add("image/gif");
        }
        Cursor c;
        try {
            c = resolver.query(uri, projection.toArray(new String[0]),
                    selection.length() == 0 ? null : selection.toString(),
                    args.isEmpty() ? null : args.toArray(new String[0]),
                    MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        } catch (RuntimeException e) {
            // No permission to read the media: the list is empty.
            return items;
        }
        // A provider can return a null cursor; that is treated like no rows.
        if (c == null) {
            return items;
        }
        try {
            while (c.moveToNext()) {
                MediaItem item;
                if (video) {
                    VideoItem v = new VideoItem();
                    // Duration in milliseconds, the unit formatDuration expects.
                    v.duration = c.getLong(10);
                    item = v;
                } else {
                    item = new ImageItem();
                }
                item.id = c.getLong(0);
                item.path = c.getString(1);
                item.displayName = c.getString(2);
                item.mimeType = c.getString(3);
                // A generic type keeps later key building and MIME checks from seeing null.
                if (item.mimeType == null) {
                    item.mimeType = video ? "video/*" : "image/*";
                }
                item.dateModified = c.getLong(4);
                item.size = c.getLong(5);
                item.width = c.getInt(6);
                item.height = c.getInt(7);
                item.bucketId = c.getString(8);
                item.bucketName = c.getString(9);
                items.add(item);
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            c.close();
        }
        return items;
    }
}
