/*
 * Process-wide singleton that owns a ProxyDownloader and the CacheConfig it runs with, turns media
 * URLs into the address to play, and forwards per-key listener and task calls to the proxy. The
 * constructor builds the proxy first, then a default config that setConfig also pushes into the
 * proxy. After release both are null, so no other method may be called on this instance.
 */
package app.mediacache;

import static app.util.Checks.requireNonNull;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.callback.FileCallback;
import app.proxy.ProxyDownloader;

import java.io.File;
import java.io.IOException;

public final class MediaLoader {

    public static final String TAG = "c";

    public static volatile MediaLoader instance;
    public ProxyDownloader proxy;
    public CacheConfig config;

    public MediaLoader(Context context) {
        try {
            this.proxy = new ProxyDownloader();
            setConfig(new CacheConfig.Builder(context).build());
        } catch (InterruptedException | IOException e) {
            // Tears down whatever was created before the failure; release accepts a null proxy or
            // config.
            this.release();
            throw new IllegalStateException("error init medialoader", e);
        }
    }

    public static MediaLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (MediaLoader.class) {
                if (instance == null) {
                    instance = new MediaLoader(requireNonNull(context).getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void setConfig(CacheConfig config) {
        this.config = requireNonNull(config);
        proxy.setConfig(config);
    }

    public void registerListener(String key, @NonNull FileCallback listener) {
        proxy.addListener(requireNonNull(key), requireNonNull(listener));
    }

    public void unregisterListener(FileCallback listener) {
        proxy.removeListenerFromAll(requireNonNull(listener));
    }

    public void registerKeyListener(String key, @NonNull FileCallback listener) {
        proxy.removeListener(requireNonNull(key), requireNonNull(listener));
    }

    public void removeKey(String key) {
        proxy.cancelTask(requireNonNull(key));
    }

    public void release() {
        if (proxy != null) {
            proxy.release();
            proxy = null;
        }
        if (config != null) {
            // shutdownNow drops queued work and interrupts running tasks on the cache executor.
            config.executor.shutdownNow();
            config = null;
        }
    }

    // --- Consultas ---
    public File getCacheFile(String key) {
        return config.usageTracker.getFile(requireNonNull(key));
    }

    public String getProxyUrl(String url) {
        return buildUrl(url, true);
    }

    /**
     * Prefers a file URI when local is set and the complete file is on disk, then the proxy's URL
     * while the proxy is enabled, then the URL unchanged; an uncached URL with the proxy disabled
     * comes back as is.
     */
    public final String buildUrl(String url, boolean local) {
        // Archivo completo en caché
        if (local) {
            File cached = getCacheFile(url);
            if (cached.exists()) {
                return Uri.fromFile(cached).toString();
            }
        }

        // Proxy activo
        if (proxy.isEnabled()) {
            return proxy.getProxyUrl(url);
        }

        // Fallback
        return url;
    }

    // --- Flags de estado ---

    public boolean isFullyCached(String key) {
        return getCacheFile(key).exists();
    }

    public boolean isPreloaded(String key) {
        return proxy.hasCache(key);
    }

    public void evict(String key) {
        proxy.pauseTask(requireNonNull(key));
    }
}
