package image.source;

import android.content.Context;

import pi.Intrinsics;

public abstract class AssetSourceFactoryKt {
    /**
     * The receiver only enables the ImageSource.COMPANION call form and is used for nothing beyond
     * its null check.
     */
    public static final AssetImageSource assetSource(ImageSource.Companion receiver, Context pContext, String pAssetFileName) {
        Intrinsics.g(receiver, "<this>");
        Intrinsics.g(pContext, "context");
        Intrinsics.g(pAssetFileName, "assetFileName");
        return new AssetImageSource(pContext, pAssetFileName);
    }
}
