package gallery.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * History of the files removed by the gallery's clean-up: what was removed and how much space it
 * freed.
 */
public class CleanMediaDao {
    private final SQLiteOpenHelper helper;

    public CleanMediaDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public void insert(String path, long size, long cleanedAt) {
        ContentValues values = new ContentValues();
        values.put("path", path);
        values.put("size", size);
        values.put("cleaned_at", cleanedAt);
        helper.getWritableDatabase().insert("clean_record", null, values);
    }

    public int count() {
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM clean_record", null)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /** Bytes freed by all clean-ups so far. */
    public long totalSize() {
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT COALESCE(SUM(size), 0) FROM clean_record", null)) {
            return c.moveToFirst() ? c.getLong(0) : 0L;
        }
    }

    /** Bytes freed since the given time (milliseconds). */
    public long sizeSince(long time) {
        try (Cursor c = helper.getReadableDatabase().rawQuery(
                "SELECT COALESCE(SUM(size), 0) FROM clean_record WHERE cleaned_at >= ?", new String[]{String.valueOf(time)})) {
            return c.moveToFirst() ? c.getLong(0) : 0L;
        }
    }
}
