package gallery.repository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fenvaro.gallery.data.structure.bean.MediaItem;
import gallery.db.CleanMediaDao;

/**
 * Finds media that can be cleaned up (duplicates: same type, size and name, every copy after the
 * newest) and keeps the history of what was cleaned.
 */
public class CleanRepository {
    private final CleanMediaDao cleanMediaDao;

    public CleanRepository(CleanMediaDao cleanMediaDao) {
        this.cleanMediaDao = cleanMediaDao;
    }

    /** The older copies among items that share MIME type, size and display name. */
    public List<MediaItem> findDuplicates(List<MediaItem> items) {
        Map<String, MediaItem> newest = new HashMap<>();
        List<MediaItem> duplicates = new ArrayList<>();
        for (MediaItem item : items) {
            String key = item.mimeType + "|" + item.size + "|" + item.displayName;
            MediaItem kept = newest.get(key);
            if (kept == null) {
                newest.put(key, item);
            } else if (item.dateModified > kept.dateModified) {
                duplicates.add(kept);
                newest.put(key, item);
            } else {
                duplicates.add(item);
            }
        }
        return duplicates;
    }

    public void recordCleaned(MediaItem item) {
        cleanMediaDao.insert(item.path == null ? "" : item.path, item.size, System.currentTimeMillis());
    }

    public int cleanedCount() {
        return cleanMediaDao.count();
    }

    public long totalFreedBytes() {
        return cleanMediaDao.totalSize();
    }

    public long freedSince(long time) {
        return cleanMediaDao.sizeSince(time);
    }
}
