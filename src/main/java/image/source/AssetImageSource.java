/*
 * Provides image bytes from an app's packaged assets: the asset name is kept with a Context,
 * turned into a cache key at construction, and opened through the AssetManager as an okio Source
 * on each openSource call. Equality and hashing use the context and the name.
 */
package image.source;

import okio.Source;
import okio.Okio;

import android.content.Context;

import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

public final class AssetImageSource implements ImageSource {
    public final Context context;
    public final String assetFileName;
    public final String key;

    public AssetImageSource(Context pContext, String pAssetFileName) {
        Intrinsics.checkNotNullParameter(pContext, "context");
        Intrinsics.checkNotNullParameter(pAssetFileName, "assetFileName");
        context = pContext;
        assetFileName = pAssetFileName;
        // The key is the asset name under the Android asset URI prefix, so sources for the same
        // name share a key even when their contexts differ.
        key = "file:///android_asset/" + pAssetFileName;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public Source openSource() {
        try {
            InputStream stream = this.context.getAssets().open(this.assetFileName);
            Intrinsics.checkNotNullExpressionValue(stream, "open(...)");
            // Each call opens a new asset stream; the returned Source owns it and the caller must
            // close it.
            return Okio.source(stream);
        } catch (Throwable throwable) {
            // Asset open errors such as IOException leave here unwrapped; the throw keeps the
            // compiler treating this branch as ending.
            throw rethrow(throwable);
        }
    }

    @Override
    public String toString() {
        return "AssetImageSource('" + this.assetFileName + "')";
    }

    @Override
    public int hashCode() {
        return (context.hashCode() * 31) + assetFileName.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AssetImageSource.class != obj.getClass()) {
            return false;
        }
        AssetImageSource assetImageSource = (AssetImageSource) obj;
        if (!Intrinsics.areEqual(this.context, assetImageSource.context) || !Intrinsics.areEqual(this.assetFileName, assetImageSource.assetFileName)) {
            return false;
        }
        return true;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
