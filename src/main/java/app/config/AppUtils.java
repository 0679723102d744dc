/*
 * Finds a picture storage directory from a Context and picks remote library base URLs from the
 * AppConfig.useChinaServer flag. The URL getters read the flag on every call, so changing it
 * affects later calls.
 */
package app.config;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public abstract class AppUtils {
    /** Returns the directory for stored pictures, or null if it is unavailable. */
    public static String getStoragePath(Context context) {
        String path;
        // A null context returns null before Environment is queried.
        if (context == null) {
            return null;
        }
        try {
            // The internal files directory is used only when external storage is both unmounted
            // and removable; unmounted non-removable storage still goes to getExternalFilesDir.
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    && Environment.isExternalStorageRemovable()) {
                path = context.getFilesDir().getPath();
            } else {
                File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                // A null or missing directory gives null; the directory is not created here.
                path = (dir != null && dir.exists()) ? dir.getPath() : null;
            }
        } catch (NullPointerException e) {
            // A NullPointerException inside the lookup is logged and turned into a null result
            // instead of propagating.
            path = null;
            Log.e("Utils", "NullPointerException " + e.getMessage());
        }
        return path;
    }

    public static String getPhotoLibBaseUrl() {
        return AppConfig.useChinaServer
                ? "https://assets-cn.acme.example/photolib/"
                : "https://assets.acme.example/photolib/";
    }

    /**
     * In China mode this returns the same URL as getPhotoLibBaseUrl, so the fallback differs only
     * when the flag is false.
     */
    public static String getPhotoLibFallbackUrl() {
        return AppConfig.useChinaServer
                ? "https://assets-cn.acme.example/photolib/"
                : "https://photo.acme.example/photolib/";
    }

    public static String getStringLibUrl() {
        return AppConfig.useChinaServer
                ? "https://assets-cn.acme.example/photolib/string/"
                : "https://assets.acme.example/photolib/string/";
    }
}
