/*
 * Decides where recorded videos are written. Loading the class creates the DCIM Camera folder.
 * createVideoFile builds a timestamp-named .mp4 path in a "video" subfolder of the app's external
 * files directory, or of internal storage when the external directory is missing.
 */
package media.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public abstract class
FileStorage {

    public static final String DCIM_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();
    public static final String CAMERA_DIR = DCIM_DIR + File.separator + "Camera";

    static {
        // Runs once, when the class loads; the mkdirs result is ignored, so a failure goes
        // unnoticed.
        ensureDirectory(CAMERA_DIR);
    }

    public static void ensureDirectory(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
    }

    /**
     * Returns a fresh file in the app's "video" folder, deleting any file already at that path.
     */
    public static File createVideoFile(Context context) {
        File dir = new File(getVideoDir(context).getPath() + File.separator + "video");
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        // The name has one-second resolution, so two calls within the same second resolve to the
        // same path.
        File videoFile = new File(dir, createVideoFileName());
        if (videoFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            videoFile.delete();
        }
        return videoFile;
    }

    public static String createVideoFileName() {
        return timestamp() + ".mp4";
    }

    public static String timestamp() {
        Calendar cal = new GregorianCalendar();
        // Locale.US keeps the digits in the name ASCII whatever the device locale is.
        return new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(cal.getTime());
    }

    /**
     * Returns the external files directory, or the internal one when external storage is unavailable.
     */
    public static File getVideoDir(Context context) {
        File file = context.getExternalFilesDir(null);
        if (file == null) {
            return context.getFilesDir();
        }
        return file;
    }

}
