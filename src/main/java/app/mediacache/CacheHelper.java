/*
 * Lazily created process-wide helper that reuses MediaLoader's cache config to answer per-key
 * questions and keeps a concurrent map of download tasks for status checks and cancellation.
 */
package app.mediacache;

import static app.util.Checks.requireNonNull;

import android.content.Context;

import app.callback.DownloadTask;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CacheHelper {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built helper.
     */
    public static volatile CacheHelper instance;

    public CacheConfig config;
    public final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();

    public CacheHelper(Context context) {
        // Creating the helper first creates the MediaLoader singleton if it does not exist yet.
        config = MediaLoader.getInstance(context).config;
    }

    public static CacheHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheHelper.class) {
                if (instance == null) {
                    instance = new CacheHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    // --- Consultas ---
    public File getCacheFile(String key) {
        return config.usageTracker.getFile(requireNonNull(key));
    }

    // --- Flags de estado ---

    public boolean isCached(String key) {
        return getCacheFile(key).exists();
    }

    public boolean isLoading(String key) {
        DownloadTask t = tasks.get(requireNonNull(key));
        // A task still in the map but already done counts as not loading.
        return t != null && !t.isDone();
    }

    public void cancel(String key) {
        DownloadTask t = tasks.remove(requireNonNull(key));
        if (t != null) t.cancel();
    }
}
