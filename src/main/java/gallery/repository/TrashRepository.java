package gallery.repository;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import fenvaro.gallery.data.structure.bean.MediaItem;
import gallery.db.MediaDao;

/**
 * The gallery's trash: a trashed file is moved into the app's private "gallery_trash" folder and
 * removed from MediaStore; it can be restored to its old path or deleted for good.
 */
public class TrashRepository {
    /** Trashed files are kept this long before purgeExpired removes them. */
    public static final long KEEP_MILLIS = 30L * 24 * 60 * 60 * 1000;

    private final Context context;
    private final MediaDao mediaDao;

    public TrashRepository(Context context, MediaDao mediaDao) {
        this.context = context.getApplicationContext();
        this.mediaDao = mediaDao;
    }

    private File trashDir() {
        File dir = new File(context.getFilesDir(), "gallery_trash");
        dir.mkdirs();
        return dir;
    }

    public boolean moveToTrash(MediaItem item) {
        if (item.path == null) {
            return false;
        }
        File source = new File(item.path);
        File target = new File(trashDir(), System.currentTimeMillis() + "_" + source.getName());
        try {
            copy(source, target);
        } catch (IOException e) {
            return false;
        }
        mediaDao.insertTrash(new MediaDao.TrashRecord(item.path, target.getPath(), item.mimeType,
                target.length(), System.currentTimeMillis()));
        try {
            context.getContentResolver().delete(item.getUri(), null, null);
        } catch (RuntimeException ignored) {
            // The row may already be gone; the file is removed below either way.
        }
        source.delete();
        return true;
    }

    public List<MediaDao.TrashRecord> getTrash() {
        return mediaDao.getTrash();
    }

    /** Copies the file back to where it was and lets MediaStore index it again. */
    public boolean restore(MediaDao.TrashRecord record) {
        File target = new File(record.originalPath);
        try {
            copy(new File(record.trashPath), target);
        } catch (IOException e) {
            return false;
        }
        new File(record.trashPath).delete();
        mediaDao.deleteTrash(record.originalPath);
        MediaScannerConnection.scanFile(context, new String[]{target.getPath()},
                new String[]{record.mimeType}, null);
        return true;
    }

    public void deleteForever(MediaDao.TrashRecord record) {
        new File(record.trashPath).delete();
        mediaDao.deleteTrash(record.originalPath);
    }

    /** Deletes the files trashed longer ago than KEEP_MILLIS; returns how many went. */
    public int purgeExpired() {
        List<MediaDao.TrashRecord> expired = mediaDao.getTrashBefore(System.currentTimeMillis() - KEEP_MILLIS);
        for (MediaDao.TrashRecord record : expired) {
            deleteForever(record);
        }
        return expired.size();
    }

    private static void copy(File from, File to) throws IOException {
        File parent = to.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
