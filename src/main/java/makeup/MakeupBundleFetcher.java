/*
 * Returns the StickerFileLoader's Flow for a bundle file name. It neither collects that Flow nor
 * handles its errors, so the caller must collect it to receive anything.
 */
package makeup;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import app.galroro.StickerFileLoader;

public final class MakeupBundleFetcher {

    public final StickerFileLoader downloader;

    public MakeupBundleFetcher(StickerFileLoader downloader) {

        Intrinsics.checkNotNullParameter(downloader, "downloader");
        this.downloader = downloader;
    }

    public final kotlinx.coroutines.flow.Flow fetchBundle(Context context, String makeupBundleFileName) {

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(makeupBundleFileName, "makeupBundleFileName");

        return downloader.loadStickerFile(context, makeupBundleFileName);
    }
}
