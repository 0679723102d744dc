/*
 * Holds the settings of the media cache, assembled through a Builder whose build step fills any
 * unset directory, file-name formatter or executor from CacheDefaults before copying the values
 * across. The constructor also derives usageTracker from the config itself.
 */
package app.mediacache;

import android.content.Context;

import app.filename.FileNameFormatter;
import app.usage.UsageTracker;

import data.source.DataSourceFactory;

import java.io.File;
import java.util.concurrent.ExecutorService;

public class CacheConfig {
    public final Context context;
    public final File cacheDir;
    public final FileNameFormatter diskCache;
    public final long cacheSize;
    public final int cacheCount;
    public final UsageTracker usageTracker;
    public final int threadCount;
    public final int maxConnections;
    public final java.util.concurrent.ExecutorService executor;

    public static final class Builder {
        public Context context;
        public File cacheDir;
        public FileNameFormatter diskCache;

        public ExecutorService executor;
        /**
         * 500 × 1024 × 1024 = 524,288,000 bytes.
         */
        public long cacheSize = 500 * 1024 * 1024L; // 500 MB
        public int maxItems = 500;
        public long expirySeconds = 10L * 24 * 60 * 60; // 10 días
        public int threadCount = 3;
        public int maxConnections = 10;

        public Builder(Context context) {
            // Keeps the application context so an Activity passed in is not retained.
            this.context = context.getApplicationContext();
        }

        public final void fillDefaults() {
            if (cacheDir == null)  cacheDir = CacheDefaults.defaultCacheDir(context);
            if (diskCache  == null)  diskCache = CacheDefaults.defaultFileNameFormatter();
            // Sized from threadCount and maxConnections as they stand when build runs, so set
            // those first for them to reach a default executor.
            if (executor   == null)   executor = CacheDefaults.createExecutor(threadCount, maxConnections);
        }

        public CacheConfig build() {
            fillDefaults();
            return new CacheConfig(this);
        }
    }

    public CacheConfig(Builder b) {
        this.context     = b.context;
        this.cacheDir    = b.cacheDir;
        this.diskCache   = b.diskCache;
        this.cacheSize   = b.cacheSize;
        this.cacheCount  = b.maxItems;
        // Runs before threadCount, maxConnections and executor are assigned, so while wrapSource
        // runs those fields of this config still hold 0, 0 and null.
        this.usageTracker  = DataSourceFactory.wrapSource(this);
        this.threadCount = b.threadCount;
        this.maxConnections = b.maxConnections;
        this.executor    = b.executor;
    }
}
