/*
 * SQLite helper that creates the gallery's three tables on first open and hands out the DAOs built
 * on top of it. Each DAO getter creates its DAO lazily under the helper's lock and returns that
 * same instance afterwards.
 */
package fenvaro.gallery.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import gallery.db.CleanMediaDao;
import gallery.db.MediaDao;

/**
 * The gallery's own database ("gallery-media.db"): favourites, the trash and the clean history.
 * The media themselves stay in MediaStore. Each DAO is made once per database.
 */
public class AppMediaDatabase extends SQLiteOpenHelper {
    public static final String NAME = "gallery-media.db";
    public static final int VERSION = 1;

    private MediaDao mediaDao;
    private CleanMediaDao cleanMediaDao;

    public AppMediaDatabase(Context context) {
        // Keeps the application context rather than the caller's, so the helper does not hold on
        // to an activity.
        super(context.getApplicationContext(), NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // path is the key, so favourite rows hold at most one entry per file path.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorite` (`media_id` INTEGER NOT NULL, `path` TEXT NOT NULL, `added_at` INTEGER NOT NULL, PRIMARY KEY(`path`))");
        // Keyed by original_path, so each original path has at most one trash row; mime_type is
        // the only nullable column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `trash` (`original_path` TEXT NOT NULL, `trash_path` TEXT NOT NULL, `mime_type` TEXT, `size` INTEGER NOT NULL, `deleted_at` INTEGER NOT NULL, PRIMARY KEY(`original_path`))");
        // AUTOINCREMENT keeps ids from being reused after rows are deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `clean_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT NOT NULL, `size` INTEGER NOT NULL, `cleaned_at` INTEGER NOT NULL)");
    }

    /**
     * If VERSION is raised without adding steps here, existing databases keep their old tables
     * unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }

    /**
     * synchronized ensures concurrent first calls build only one DAO.
     */
    public synchronized MediaDao mediaDao() {
        if (mediaDao == null) {
            mediaDao = new MediaDao(this);
        }
        return mediaDao;
    }

    public synchronized CleanMediaDao cleanMediaDao() {
        if (cleanMediaDao == null) {
            cleanMediaDao = new CleanMediaDao(this);
        }
        return cleanMediaDao;
    }
}
