package glide.loader;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.io.InputStream;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

/** A simple model loader for loading {@link GlideUrl}s using {@link HttpUrlFetcher}. */
public class HttpGlideUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    /**
     * An integer option holding the timeout that is handed to the fetcher, 2500 by default.
     */
    public static final Option<Integer> TIMEOUT =
            Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    @Nullable
    public final ModelCache<GlideUrl, GlideUrl> modelCache;

    public HttpGlideUrlLoader(@Nullable ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        // Reuse an equal cached url if there is one, otherwise cache this one.
        GlideUrl url = model;
        // Entries are stored with 0 for both sizes, so one cached url serves every requested width
        // and height.
        if (modelCache != null) {
            url = modelCache.get(model, 0, 0);
            if (url == null) {
                // On a miss, the incoming model is stored and used. Later equal urls then resolve
                // to this same instance.
                modelCache.put(model, 0, 0, model);
                url = model;
            }
        }
        // The value handed to HttpUrlFetcher comes from TIMEOUT in the request options.
        int timeout = (int) options.get(TIMEOUT);
        return new LoadData<>(url, new HttpUrlFetcher(url, timeout));
    }

    @Override
    public boolean handles(GlideUrl model) {
        // Accepts every GlideUrl; nothing is filtered here.
        return true;
    }

    /** The default factory for {@link HttpGlideUrlLoader}s. */
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * All loaders built by one factory share this 500-entry cache.
         */
        public final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<>(500);

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpGlideUrlLoader(modelCache);
        }

        @Override
        public void teardown() {}
    }
}
