/*
 * Adds an assetSource factory on the ImageSource companion that null-checks its arguments and
 * builds an AssetImageSource from a context and asset name.
 */
package image.source;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public abstract class AssetSourceFactoryKt {
    public static final AssetImageSource assetSource(ImageSource.Companion receiver, Context pContext, String pAssetFileName) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(pContext, "context");
        Intrinsics.checkNotNullParameter(pAssetFileName, "assetFileName");
        return new AssetImageSource(pContext, pAssetFileName);
    }
}
