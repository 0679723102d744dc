/*
 * Reads and writes the favourite and trash tables through a shared SQLiteOpenHelper. Values go in
 * as ContentValues or bound query arguments. Favourites are looked up and removed by path and
 * listed by added_at. Trash rows are inserted with replace on conflict and removed by original
 * path. They are listed either all, by deletion time, or only those older than a cut-off.
 */
package gallery.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Favourites and trash records of the gallery database. Every value goes in as a bound argument.
 */
public class MediaDao {

    /** One trashed file: where it was, where its copy now lies, and when it was trashed. */
    public static final class TrashRecord {
        /**
         * Fields mirror the trash table's columns in the order getTrash selects them.
         */
        public final String originalPath;
        public final String trashPath;
        public final String mimeType;
        public final long size;
        public final long deletedAt;

        public TrashRecord(String originalPath, String trashPath, String mimeType, long size, long deletedAt) {
            this.originalPath = originalPath;
            this.trashPath = trashPath;
            this.mimeType = mimeType;
            this.size = size;
            this.deletedAt = deletedAt;
        }
    }

    /**
     * Each method asks the helper for a database on demand; SQLiteOpenHelper keeps the opened
     * database, so repeated calls do not reopen the file.
     */
    private final SQLiteOpenHelper helper;

    public MediaDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /**
     * With CONFLICT_REPLACE, a new row that clashes with a unique key replaces the old one instead
     * of failing. Marking an item again this way gets a fresh added_at and moves it to the top of
     * getFavoritePaths.
     */
    public void insertFavorite(long mediaId, String path, long addedAt) {
        ContentValues values = new ContentValues();
        values.put("media_id", mediaId);
        values.put("path", path);
        values.put("added_at", addedAt);
        helper.getWritableDatabase().insertWithOnConflict("favorite", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteFavorite(String path) {
        helper.getWritableDatabase().delete("favorite", "path = ?", new String[]{path});
    }

    /**
     * moveToFirst is false on an empty cursor, so no matching row means false; try-with-resources
     * closes the cursor on both paths.
     */
    public boolean isFavorite(String path) {
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT 1 FROM favorite WHERE path = ?", new String[]{path})) {
            return c.moveToFirst();
        }
    }

    /** Paths of the favourites, newest first. */
    public List<String> getFavoritePaths() {
        List<String> paths = new ArrayList<>();
        // An empty table gives an empty list, never null.
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT path FROM favorite ORDER BY added_at DESC", null)) {
            while (c.moveToNext()) {
                paths.add(c.getString(0));
            }
        }
        return paths;
    }

    public void insertTrash(TrashRecord record) {
        ContentValues values = new ContentValues();
        values.put("original_path", record.originalPath);
        values.put("trash_path", record.trashPath);
        values.put("mime_type", record.mimeType);
        values.put("size", record.size);
        values.put("deleted_at", record.deletedAt);
        // Replace on conflict means a clashing trash row is overwritten rather than rejected.
        helper.getWritableDatabase().insertWithOnConflict("trash", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteTrash(String originalPath) {
        // Removes every row with that original path; when none matches, nothing changes.
        helper.getWritableDatabase().delete("trash", "original_path = ?", new String[]{originalPath});
    }

    /** Trash records, most recently trashed first. */
    public List<TrashRecord> getTrash() {
        List<TrashRecord> records = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().rawQuery(
                "SELECT original_path, trash_path, mime_type, size, deleted_at FROM trash ORDER BY deleted_at DESC", null)) {
            while (c.moveToNext()) {
                // Column indexes follow the SELECT list: original, trash path, mime type, size,
                // deleted_at.
                records.add(new TrashRecord(c.getString(0), c.getString(1), c.getString(2), c.getLong(3), c.getLong(4)));
            }
        }
        return records;
    }

    /** Records trashed before the given time, for purging. */
    public List<TrashRecord> getTrashBefore(long time) {
        List<TrashRecord> records = new ArrayList<>();
        // The cut-off is strict: with time 1000, a record at 999 is returned and one at exactly
        // 1000 is not.
        try (Cursor c = helper.getReadableDatabase().rawQuery(
                "SELECT original_path, trash_path, mime_type, size, deleted_at FROM trash WHERE deleted_at < ?",
                new String[]{String.valueOf(time)})) {
            while (c.moveToNext()) {
                records.add(new TrashRecord(c.getString(0), c.getString(1), c.getString(2), c.getLong(3), c.getLong(4)));
            }
        }
        return records;
    }
}
