/*
 * Adapts java.net.URL models to whichever Glide loader is registered for GlideUrl to InputStream.
 * It wraps each URL in a GlideUrl and passes the size and options through unchanged. The factory
 * takes that delegate from the MultiModelLoaderFactory each time it builds a loader.
 */
package glide.loader;

import java.io.InputStream;
import java.net.URL;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.Options;

/** A wrapper loader for loading {@link URL}s using a provided {@link GlideUrl} loader. */
public class UrlLoader implements ModelLoader<URL, InputStream> {
    public final ModelLoader<GlideUrl, InputStream> modelLoader;

    public UrlLoader(ModelLoader<GlideUrl, InputStream> modelLoader) {
        this.modelLoader = modelLoader;
    }

    @Override
    public LoadData<InputStream> buildLoadData(URL url, int width, int height, Options options) {
        // The delegate's result, including null, is returned as it is, so the delegate decides
        // whether there is anything to load.
        return modelLoader.buildLoadData(new GlideUrl(url), width, height, options);
    }

    @Override
    public boolean handles(URL url) {
        // Accepts every URL; any filtering happens only in the delegate's buildLoadData.
        return true;
    }

    /** The default factory for {@link UrlLoader}s. */
    public static class Factory implements ModelLoaderFactory<URL, InputStream> {

        @Override
        public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Asks Glide's registry for the GlideUrl to InputStream loader, so any loader
            // registered for GlideUrl, such as HttpGlideUrlLoader, ends up serving URL models.
            return new UrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {}
    }
}
