/*
 * A Glide ModelLoader that turns local Uris into ParcelFileDescriptor loads. Glide first asks
 * handles, which defers to MediaStoreUtil.isLocalUri. buildLoadData then produces load data only
 * for sizes that MediaStoreUtil.isSupportedSize accepts; the data is keyed by an ObjectSignature
 * of the Uri and read by UriFetchers.buildLocalFetcher. Factory creates a new loader on each build
 * call from the Context it was given.
 */
package glide.loader;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import app.cache.key.ObjectSignature;

import glide.mediastore.MediaStoreUtil;
import glide.mediastore.UriFetchers;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.Options;

/** Loads URIs accepted by {@link MediaStoreUtil#isLocalUri} when the requested size passes the size check. */
public class LocalUriLoader implements ModelLoader<Uri, ParcelFileDescriptor> {

    public final Context appContext;
    public LocalUriLoader(Context context) {
        // Keeps the application context rather than the Context passed in, so the loader's
        // lifetime is not tied to that Context.
        this.appContext = context.getApplicationContext();
    }
    @Override
    public LoadData<ParcelFileDescriptor> buildLoadData(Uri model, int width, int height, Options options) {
        if (MediaStoreUtil.isSupportedSize(width, height)) {
            return new LoadData<>(new ObjectSignature(model), UriFetchers.buildLocalFetcher(appContext, model));
        }
        // Returning null tells Glide that this loader has no data for the request, so Glide can
        // move on to other registered loaders.
        return null;
    }

    @Override
    public boolean handles(Uri model) {
        return MediaStoreUtil.isLocalUri(model);
    }

    /** The default factory for creating {@link LocalUriLoader}s. */
    public static class Factory implements ModelLoaderFactory<Uri, ParcelFileDescriptor> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new LocalUriLoader(context);
        }

        @Override
        public void teardown() {}
    }
}
