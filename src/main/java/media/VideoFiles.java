/*
 * Builds .mp4 output File objects inside a video subfolder of the app's storage directory, named
 * from the current local time. createOutputFile gets the directory from getStorageDirectory,
 * creates it when absent and joins it with the name from createFileName, which appends .mp4 to
 * currentTimestamp.
 */
package media;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class VideoFiles {

    public static final class VideoFileHelper {
        public VideoFileHelper(DefaultConstructorMarker marker) {
            this();
        }

        public VideoFileHelper() {}

        public final File createOutputFile(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            String path = getStorageDirectory(context).getPath() + File.separator + "video";
            File directory = new File(path);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            File outputFile = new File(directory, createFileName());
            // Names have one-second resolution, so calls within the same second return the same
            // file, and an existing file of that name is deleted; the new file itself is not
            // created here.
            if (outputFile.exists()) {
                outputFile.delete();
            }
            return outputFile;
        }

        public final String createFileName() {
            return currentTimestamp() + ".mp4";
        }

        public final String currentTimestamp() {
            Calendar calendar = new GregorianCalendar();
            // Locale.US keeps the digits ASCII, giving eight date digits, a hyphen and six time
            // digits.
            String timestamp = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(calendar.getTime());
            Intrinsics.checkNotNullExpressionValue(timestamp, "format(...)");
            return timestamp;
        }

        public final File getStorageDirectory(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // App-specific external storage is preferred, with internal files used when it reports
            // null.
            File filesDir = context.getExternalFilesDir(null);
            if (filesDir == null) {
                filesDir = context.getFilesDir();
            }
            Intrinsics.checkNotNull(filesDir);
            return filesDir;
        }
    }

    public static final VideoFileHelper companion = new VideoFileHelper(null);
}
