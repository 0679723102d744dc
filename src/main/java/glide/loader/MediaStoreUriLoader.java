/*
 * A Glide ModelLoader for media-store Uris that yields ParcelFileDescriptor loads through
 * UriFetchers.buildMediaStoreFetcher, keyed by an ObjectSignature of the Uri. handles accepts only
 * Uris that MediaStoreUtil.isMediaStoreUri recognizes. buildLoadData also requires a supported
 * size and a DURATION option of -1, and returns null otherwise. Factory creates a new loader on
 * each build call from the Context it was given.
 */
package glide.loader;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import app.cache.key.ObjectSignature;
import app.decode.DecoderOptions;

import glide.mediastore.MediaStoreUtil;
import glide.mediastore.UriFetchers;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.Options;

public class MediaStoreUriLoader implements ModelLoader<Uri, ParcelFileDescriptor> {

    public final Context appContext;

    public MediaStoreUriLoader(Context context) {
        // Stores the application context so that the loader does not keep the Context it was
        // given.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public LoadData<ParcelFileDescriptor> buildLoadData(Uri model, int width, int height, Options options) {
        // Both checks must pass. A supported size with any DURATION other than -1 still gives
        // null, which leaves the request to other loaders.
        if (MediaStoreUtil.isSupportedSize(width, height) && isOriginalSizeRequested(options)) {
            return new LoadData<>(new ObjectSignature(model), UriFetchers.buildMediaStoreFetcher(appContext, model));
        }
        return null;
    }

    @Override
    public boolean handles(Uri uri) {
        return MediaStoreUtil.isMediaStoreUri(uri);
    }

    // Only true when the option is explicitly set to -1.
    public final boolean isOriginalSizeRequested(Options options) {
        Long duration = (Long) options.get(DecoderOptions.DURATION);
        // The null check runs first so that unboxing an absent value cannot throw a
        // NullPointerException.
        return duration != null && duration == -1L;
    }

    /** The default factory for {@link MediaStoreUriLoader}s. */
    public static class Factory implements ModelLoaderFactory<Uri, ParcelFileDescriptor> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new MediaStoreUriLoader(context);
        }

        @Override
        public void teardown() {}
    }
}
